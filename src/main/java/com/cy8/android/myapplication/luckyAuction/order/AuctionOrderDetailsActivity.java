/*
 * Shows one auction order fetched by its id, fills status-dependent sections, and lets the user
 * pay again for an unpaid order through several payment channels. initUi reads the id and
 * registers this activity as a payment listener. initData then fires the detail request and the
 * balance request independently. The detail result drives setData, whose adapter-built buttons
 * open showPayDialog, which maps the chosen channel to a server pay_type for buy. Payment results
 * come back through onActivityResult, onNewIntent or the PayResultListener callbacks, and each
 * success route ends in paySuccess, which broadcasts a refresh and reloads the details.
 */
package com.cy8.android.myapplication.luckyAuction.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionOrderAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuctionOrderDetailsActivity extends BaseActivity implements PayResultListener {
    /**
     * Request code that onActivityResult checks before reading the pay_result string from the
     * returned extras.
     */
    public static final int UNION_CODE = 10;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status_tip)
    TextView tvStatusTip;
    @BindView(R.id.view_pay_type)
    RelativeLayout viewPayType;
    @BindView(R.id.view_pay_time)
    RelativeLayout viewPayTime;
    @BindView(R.id.view_send_time)
    RelativeLayout viewSendTime;
    @BindView(R.id.view_take_time)
    RelativeLayout viewTakeTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time_txt)
    TextView tvPayTimeTxt;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_take_time)
    TextView tvTakeTime;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;

    /**
     * The id travels as the int extra "orderId", which initUi reads back with a default of 0.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, AuctionOrderDetailsActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    /**
     * Stays 0 when the extra is absent, and 0 is then sent as order_id by getDetails.
     */
    private int orderId;
    /**
     * Null until the first detail response arrives, which is why both click handlers in
     * initListener return early on null.
     */
    private AuctionOrderDetailBean orderBean;
    /**
     * Read once in initUi; showPayDialog reads its spell-group switches to choose between channel
     * variants.
     */
    private ApiConfig config;
    /**
     * Null until the balance request succeeds; showPayDialog refuses to open until it is set.
     */
    private MyFightGroupData fightGroupData;

    @Override
    public void initUi() {
        config = KsstoreSp.getConfig();
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        base_title.setDefalutTtitle("订单详情");
        orderId = getIntent().getIntExtra("orderId", 0);
        // Registration lets onPaySuccess, onPayError and onPayCancel reach this screen; onDestroy
        // removes it so the listener list stops referring to a finished activity.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    public void initData() {
        // The two requests run independently and either may finish first, so a pay tap made before
        // the balance arrives hits the null check in showPayDialog.
        getDetails();
        getMyAssets();    //余额
    }

    //获取详情
    private void getDetails() {
        // getDetails is also called from paySuccess, so the screen re-renders from the server
        // after every successful payment.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        RetrofitClient.createApi(LuckyAuctionApi.class).auctionOrderDetails(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionOrderDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionOrderDetailBean entity) {
                        // Stored before setData because setData and the click handlers all read
                        // this field.
                        orderBean = entity;
                        setData();
                    }

                    @Override
                    protected void onFailure(String message, int errCode) {
                        super.onFailure(message, errCode);
                    }
                });
    }

    //拼团余额
    private void getMyAssets() {
        RetrofitClient.createApi(FGApiStore.class).lucky()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData entity) {
                        fightGroupData = entity;
                    }
                });
    }

    private void setData() {
        // Status -2 is a cancelled order and 0 awaits payment. Status 2 branches further on
        // express_status. Any other status leaves the four time rows as the layout defines them,
        // while the shared fields below are still filled.
        switch (orderBean.getStatus()) {
            case -2:
                viewPayType.setVisibility(View.GONE);
                viewPayTime.setVisibility(View.GONE);
                viewSendTime.setVisibility(View.GONE);
                viewTakeTime.setVisibility(View.GONE);
                tvStatusTip.setText("订单已取消");
                ivStatus.setImageResource(R.drawable.ic_fg_order_finish);
                ViewTools.setDrawableRight(tvStatusTip, 0, mActivity);
                break;
            case 0:  //待支付
                viewPayType.setVisibility(View.GONE);
                viewPayTime.setVisibility(View.GONE);
                viewSendTime.setVisibility(View.GONE);
                viewTakeTime.setVisibility(View.GONE);
                tvStatusTip.setText("请立即付款");
                ivStatus.setImageResource(R.drawable.ic_fg_order_receipt);
                ViewTools.setDrawableRight(tvStatusTip, 0, mActivity);
                break;
            case 2:
                viewPayType.setVisibility(View.VISIBLE);
                viewPayTime.setVisibility(View.VISIBLE);
                viewSendTime.setVisibility(View.GONE);
                viewTakeTime.setVisibility(View.GONE);
                tvPayTime.setText(orderBean.getPaid_at());
                // Express status 1 means waiting for shipment. Status 2 adds the ship time, and
                // any other value such as 3 also adds the receipt time. Both of those branches
                // turn the tip into a logistics link, which the tip click handler opens for 2 or
                // 3.
                if (orderBean.getExpress_status() == 1) {
                    tvStatusTip.setText("请耐心等待商家发货");
                    ivStatus.setImageResource(R.drawable.ic_fg_order_shipped);
                    ViewTools.setDrawableRight(tvStatusTip, 0, mActivity);
                } else if (orderBean.getExpress_status() == 2) {
                    tvStatusTip.setText("查看物流");
                    ivStatus.setImageResource(R.drawable.ic_fg_order_receipt);
                    // The right arrow marks the tip as tappable; passing 0 in the other branches
                    // clears any drawable left from an earlier render.
                    ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
                    viewSendTime.setVisibility(View.VISIBLE);
                    tvSendTime.setText(orderBean.getShip_time());
                } else {
                    tvStatusTip.setText("查看物流");
                    ivStatus.setImageResource(R.drawable.ic_fg_order_finish);
                    ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
                    viewSendTime.setVisibility(View.VISIBLE);
                    tvSendTime.setText(orderBean.getShip_time());
                    viewTakeTime.setVisibility(View.VISIBLE);
                    tvTakeTime.setText(orderBean.getReceipt_time());
                }
                break;
        }
        tvStatus.setText(orderBean.getStatus_text());
        tvOrderNo.setText(orderBean.getOrder_no());
        tvCreateTime.setText(orderBean.getCreated_at());
        tvPayType.setText(orderBean.getPay_text());
        OrderBean.ReceivingAddressBean address = orderBean.getAddress();
        tvAddressName.setText(address.getName());
        tvAddressPhone.setText(address.getPhone());
        // Area and street are joined with no separator; for example, area "A区" plus address "1号"
        // shows "A区1号".
        tvAddress.setText(address.getArea() + address.getAddress());
        // The adapter helper builds the action buttons for this order; its pay callback hands the
        // bean to showPayDialog.
        AuctionOrderAdapter.initButton(llDeal, orderBean, mActivity, rxManager, bean -> showPayDialog(bean));
        // Only the first picture is used as the cover, so the response is expected to carry at
        // least one entry in pics.
        GlideUtil.loadImageKs(mActivity, orderBean.getPics().get(0), imgCover);
        tvGoodsName.setText(orderBean.getName());
        tvPrice.setText("¥" + orderBean.getPrice());
        tvActualPay.setText(orderBean.getPay_amount());
        tvNum.setText("x" + orderBean.getNum());
        tvGoodType.setText(orderBean.getSku_attrs_str());
        tvYunfei.setText("¥" + orderBean.getTrans_fee());
    }

    @Override
    public void initListener() {
        tvOrderNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean == null) return;
                // The success toast appears only when copyClipboard reports true.
                if (DeviceUtils.copyClipboard(orderBean.getOrder_no(), mActivity)) {
                    showMessage("复制成功");
                }
            }
        });
        tvStatusTip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean == null) {
                    return;
                }
                // Navigation happens only for paid orders whose express status is 2 or 3; with
                // status 1 the tip reads as a waiting message and a tap does nothing.
                if (orderBean.getStatus() == 2) {
                    if (orderBean.getExpress_status() == 2 ||
                            orderBean.getExpress_status() == 3) {
                        //跳转物流页面
                        AuctionGiftLogisticActivity.starter(mActivity,
                                orderBean.getId(), orderBean.getExpress_no(), orderBean.getExpress_name());
                    }
                }
            }
        });
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }


    /**
     * Shared end point for every success route: the zero-amount repay, the UnionPay result, the
     * deep-link return and the listener callback.
     */
    private void paySuccess() {
        showMessage("支付成功");
        // Posts an order refresh event and reloads this screen's own details.
        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
        getDetails();
    }

    private void showPayDialog(AuctionOrderDetailBean bean) {
        // Without the balance data the pay-type dialog cannot be built, so the user is told to
        // leave and retry.
        if (fightGroupData == null) {
            ToastUtils.show("未知异常，请退出后重试");
            return;
        }
        fightGroupData.payType = 1;

        PayTypeDialog dialog = new PayTypeDialog(mActivity, fightGroupData);
        // Channel codes 4, 1, 2 and 7 are offered; the confirm step below translates the chosen
        // one into the pay_type sent to the server.
        dialog.setPayTypes(4, 1, 2, 7);
        dialog.setOnClick(selectPayType -> {
            CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
            tipDialog.setOnClick(() -> {
                // Mapping: 1 gives 6 when SandPay_WeChat is "on", otherwise 3. 2 gives 5 when
                // SandPay_aliPay is "on", otherwise 2. 7 gives 4. Any other selection, such as 4,
                // keeps 0, and buy treats 0 as needing no client-side payment step. For example,
                // choosing 1 with the WeChat switch "on" sends pay_type 6.
                int type = 0;
                switch (selectPayType) {
                    case 1://微信
                        // The comparison with "on" is case-sensitive, so any other spelling
                        // selects the direct WeChat route.
                        if (config.getSpell_group().getSandPay_WeChat().equals("on")) {
                            type = 6;
                        } else {
                            type = 3;
                        }
                        break;
                    case 2://支付宝
                        if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                            type = 5;
                        } else {
                            type = 2;
                        }
                        break;
                    case 7:
                        type = 4;
                        break;
                }
                // buy runs only after the user confirms in the tip dialog; cancelling it sends
                // nothing.
                buy(bean, type);
            });
            tipDialog.show();
            tipDialog.setInfoTxt("确定去支付吗？");
            tipDialog.setGiveUpTxt("取消");
            tipDialog.setContinueTxt("确定");
        });
        dialog.show();
    }

    private void buy(AuctionOrderDetailBean bean, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", bean.getId());
        map.put("pay_type", type);
        // The agreement flag is sent as the string "1" on every repay call.
        map.put("agreement", "1");

        RetrofitClient.createApi(LuckyAuctionApi.class).repay(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean cashCollectionBean) {
                        // Uses the pay_type captured from the call. Type 0 finishes at once. Types
                        // 2 and 3 hand the response to PayUtils with channel codes 2 and 1. Types
                        // 4 and 5 pass sand_result to the cashier. Type 6 opens sand_str_result in
                        // a web page. Outcomes for every type except 0 arrive later through the
                        // result callbacks.
                        switch (type) {
                            case 0: //0元购
                                paySuccess();
                                break;
                            case 2: //支付宝
                                // getInstance receives the activity before the static pay call;
                                // its return value is not used.
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(2, cashCollectionBean);
                                break;
                            case 3: //微信
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(1, cashCollectionBean);
                                break;
                            case 5:
                            case 4:
                                // Gson turns the sand_result object into the JSON string that
                                // CashierPay takes.
                                String result = new Gson().toJson(cashCollectionBean.getSand_result());
                                PayUtil.CashierPay(mActivity, result);
                                break;
                            case 6:
                                WebActivity.startToWEBActivity(mActivity, cashCollectionBean.getSand_str_result(), "");
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(String message, int errCode) {
                        super.onFailure(message, errCode);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling here, so an OK result that carries no data is ignored.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == UNION_CODE) {
                /*
                 * 支付控件返回字符串:success、fail、cancel
                 *      分别代表支付成功，支付失败，支付取消
                 */
                Bundle bundle = data.getExtras();
                if (null == bundle) {
                    return;
                }
                String result = bundle.getString("pay_result");
                Log.i(TAG, "result:" + result);
                // The message starts as the generic error, and only "success" clears it. A null or
                // unrecognised result therefore shows "支付异常", while "cancel" shows "用户取消支付".
                String info = "支付异常";
                if (null != result) {
                    if (result.equalsIgnoreCase("success")) {
                        // 结果result为"success"代表支付成功
                        info = "";
                    } else if (result.equalsIgnoreCase("fail")) {
                        // 结果result为"fail"代表支付失败
                        info = "支付失败";
                    } else if (result.equalsIgnoreCase("cancel")) {
                        info = "用户取消支付";
                    }
                }

                // An empty message is the success signal; every other outcome gets an alert with a
                // single dismiss button.
                if (StringUtils.isEmpty(info)) {
                    paySuccess();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(info);
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            } else if (requestCode == 100) {
                OrderInfo orderInfo= (OrderInfo) data.getSerializableExtra("orderInfo");
                if (orderInfo!=null){
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())){
                        startWxpay(mActivity,orderInfo);
                    }else {
                        if (!TextUtils.isEmpty(orderInfo.getTradeNo())){
                            startUnionpay(mActivity, orderInfo.getTradeNo());
                        }
                    }
                }
            }
        }
    }

    public static void startUnionpay(Context context, String tn) {
        // tn is the trade number taken from the cashier's OrderInfo; the two middle arguments are
        // passed as null.
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    public static void startWxpay(Context context, OrderInfo orderInfo) {
        IWXAPI api;
        String appid = orderInfo.getWxAppId();
        api = WXAPIFactory.createWXAPI(context, appid);
        // The app id from the order is registered before any request is sent through this API
        // instance.
        api.registerApp(appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // "token_id=" is appended directly to the path, so any "?" or "&" separator must already
        // be at the end of pathUrl.
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // parseInt throws NumberFormatException when the mini program type string is not numeric.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The return from a payment page arrives as a new intent whose URI carries payCode. Only
        // "2" counts as success, and any other value or a missing URI is ignored apart from the
        // log.
        Uri uri = intent.getData();
        if (uri != null) {
            String status = uri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + status);
            if ("2".equals(status)) {
                paySuccess();
            }
        }
    }

    @Override
    public void onPaySuccess() {
        paySuccess();
    }

    @Override
    public void onPayError() {
        // Error and cancel only show a message and do not reload the order, so the screen keeps
        // the state it had before payment.
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initUi, so no later payment result reaches this
        // instance.
        PayListenerUtils.getInstance(this).removeListener(this);
    }


    @Override
    public void initImmersionBar() {
        // fl_bar serves as the status bar spacer, and keyboard adjustment is turned off for this
        // screen.
        ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auction_order_details;
    }
}
