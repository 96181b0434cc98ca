/*
 * Runs the checkout for a set of selected auction cart items. Start-up fetches the user's assets
 * and default address. Once an address is known, affirm() loads the priced item lines and shows
 * the total. The confirm button opens a pay-type dialog, then a confirmation dialog; the chosen
 * type becomes a server pay_type, and buy() posts the order and hands the response to the matching
 * payment route. Results come back through the PayResultListener callbacks, onActivityResult and
 * onNewIntent. The fields addressBean, isShowAgreement and isCheck together decide whether the
 * confirm button is enabled.
 */
package com.cy8.android.myapplication.luckyAuction;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
import com.cy8.android.myapplication.luckyAuction.adapter.CartPayGoodsAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCarPayBean;
import com.cy8.android.myapplication.luckyAuction.data.CartPayRequest;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartPayActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    @BindView(R.id.position_tx)
    TextView positionTx;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Stays null until a default address with non-empty text arrives or the address screen returns
     * one; buy() reads its id, so ordering is only reachable once it is set.
     */
    private AddressBean addressBean;
    /**
     * Filled asynchronously by getMyAssets(); showPayDialog() refuses to open until it has
     * arrived.
     */
    private MyFightGroupData fightGroupData;
    /**
     * Cart ids from the launching intent; affirm() sends them as "id", and their count, not the
     * item quantities, is shown in the total label.
     */
    private List<Integer> selected;
    private CartPayGoodsAdapter mAdapter;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.tv_total_txt)
    TextView tvTotalTxt;
    /**
     * Request code that onActivityResult matches to read the UnionPay "pay_result" extra.
     */
    public static final int UNION_CODE = 10;
    /**
     * Agreement checkbox state, toggled by ivCheck; it only affects the confirm button when
     * isShowAgreement is true.
     */
    private boolean isCheck = false;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.view_agreement)
    LinearLayout viewAgreement;
    private ApiConfig config;
    private boolean isShowAgreement = false;
    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, List<Integer> selected) {
        Intent intent = new Intent(context, CartPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected", (Serializable) selected);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        config = KsstoreSp.getConfig();
        base_title.setDefalutTtitle("确认订单");
        selected = (List<Integer>) getIntent().getSerializableExtra("selected");
        mAdapter = new CartPayGoodsAdapter();
        mAdapter.bindToRecyclerView(rvGoods);
        // Registration is undone in onDestroy; without that removal the listener holder would keep
        // this activity reachable.
        PayListenerUtils.getInstance(this).addListener(this);
        // Only the exact, case-sensitive value "on" shows the agreement row; any other value hides
        // it and lets the confirm button ignore the checkbox.
        if (config.getLuck_auction().getSgAgreementSwitch().equals("on")) {
            viewAgreement.setVisibility(View.VISIBLE);
            isShowAgreement = true;
        } else {
            viewAgreement.setVisibility(View.GONE);
            isShowAgreement = false;
        }
    }

    @Override
    public void initData() {
        getMyAssets();
        initAddress();
    }

    /**
     * With no address it asks the server for the default address and disables confirm; otherwise
     * it fills the address fields and re-derives the button state.
     */
    private void initAddress() {
        if (addressBean == null) {
            getDefaultAddress();
            tvConfirm.setEnabled(false);
        } else {
            checkStatus();
            positionLl.setVisibility(View.VISIBLE);
            positionTx.setVisibility(View.GONE);
            tvName.setText(addressBean.getName());
            tvPhone.setText(addressBean.getPhone());
            tvArea.setText(addressBean.getArea());
            tvAddress.setText(addressBean.getAddress());
        }
    }

    private void getMyAssets() {
        RetrofitClient.createApi(FGApiStore.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData data) {
                        fightGroupData = data;
                    }
                });
    }

    /**
     * The address is accepted only if it is non-null and its address text is non-empty. On
     * acceptance initAddress() now takes its non-null branch and affirm() loads the item lines.
     * Until an address exists, the goods list and total stay empty.
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class)
                .getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(AddressBean addressBean) {
                        if (addressBean == null) {
                            tvConfirm.setEnabled(false);
                            return;
                        }
                        if (StringUtils.isEmpty(addressBean.getAddress())) {
                            tvConfirm.setEnabled(false);
                            return;
                        }
                        // The qualified name is needed because the callback parameter shadows the
                        // field.
                        CartPayActivity.this.addressBean = addressBean;
                        initAddress();
                        affirm(selected);
                    }
                });
    }

    /**
     * Confirm is enabled only when an address is set and either the agreement row is hidden or its
     * box is checked; for example, address set, row shown and box unchecked leaves it disabled.
     */
    private void checkStatus() {
        if (addressBean == null) {
            tvConfirm.setEnabled(false);
        } else {
            if (isShowAgreement) {
                if (isCheck) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            } else {
                tvConfirm.setEnabled(true);
            }
        }
    }


    @Override
    public void initListener() {
        llAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The chosen address comes back in onActivityResult under resultCode 1000 as the
                // "addressBean" extra.
                AddressManageActivity
                        .toAdressManageActivity(mActivity, true, addressBean);
            }
        });

        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showPayDialog();
            }
        });

        ivCheck.setOnClickListener(v -> {
            isCheck = !isCheck;
            if (isCheck) {
                ivCheck.setImageResource(R.drawable.ic_friend_check);
            } else {
                ivCheck.setImageResource(R.drawable.ic_friend_uncheck);
            }
            // The button state is re-derived after every toggle, so unchecking disables confirm
            // again right away.
            checkStatus();
        });

        tvAgreement.setOnClickListener(v -> {
            // The URL is read fresh from KsstoreSp, not from the config field cached in initUi.
            WebActivity.startToWEBActivity(mActivity, KsstoreSp
                    .getConfig().getLuck_auction().getSpell_group_agreement(), "");
        });
    }

    /**
     * Builds the order body from the adapter's current lines (id and remark), so it reflects
     * whatever affirm() last loaded. The dialog is offered types 4, 1, 2 and 7.
     */
    private void showPayDialog() {
        if(fightGroupData == null) {
            ToastUtils.show("未知异常，请退出后重试");
            return;
        }
        List<CartPayRequest> cart = new ArrayList<>();
        for (AuctionCarPayBean auctionCarPayBean : mAdapter.getData()) {
            cart.add(new CartPayRequest(auctionCarPayBean.id, auctionCarPayBean.remark));
        }
        fightGroupData.payType = 1;
        PayTypeDialog dialog = new PayTypeDialog(mActivity, fightGroupData);
        dialog.setPayTypes(4, 1, 2, 7);
        dialog.setOnClick(type -> {

            CommonTipDialog commonTipDialog = new CommonTipDialog(mActivity);
            commonTipDialog.setOnClick(() -> {
                // Any type not mapped below keeps 0, which buy() treats as paid immediately on
                // success.
                int index = 0;
                // Mapping example: type 2 with the spell_group sandPay_aliPay switch "on" gives 5,
                // which buy() routes to the Sand cashier. With the switch off it gives 2, which
                // goes through PayUtils instead. Type 7 always gives 4.
                switch (type) {
                    case 1: // 微信支付
                        if (config.getSpell_group().getSandPay_WeChat().equals("on")) {
                            index = 6;
                        } else {
                            index = 3;
                        }
                        break;
                    case 2: // 支付宝支付
                        if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                            //杉德支付
                            index = 5;
                        } else {
                            index = 2;
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                    case 6:
                        break;
                    case 5:
                        break;
                    case 7:
                        index = 4;
                        break;
                }
                // The cart list is sent as a single JSON string in the "cart_ids" field.
                buy(index, new Gson().toJson(cart));
            });
            commonTipDialog.show();
            commonTipDialog.setInfoTxt("确定去支付吗？");
            commonTipDialog.setGiveUpTxt("取消");
            commonTipDialog.setContinueTxt("确定");

        });
        dialog.show();

    }

    /**
     * Posts the order and dispatches on payType. On success, 0 finishes at once; 2 calls PayUtils
     * with 2 and 3 calls it with 1, so PayUtils uses its own numbering. Types 4 and 5 open the
     * Sand cashier with the JSON of sand_result, and 6 opens sand_str_result in a web page.
     */
    private void buy(int payType, String cartIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("cart_ids", cartIds);
        map.put("pay_type", payType);
        map.put("address_id", addressBean.getId());

        // Agreement is always sent as "1", even when the agreement row is hidden.
        map.put("agreement", "1");
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .cartPay(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);
                    }

                    @Override
                    protected void onSuccess(CashCollectionBean data) {
                        if (payType == 0) {
                            // The same event, message and finish sequence as onPaySuccess, used
                            // here because no external payment step follows.
                            EventBus.getDefault().post(new KSEventBusBean.AuctionAddCartEvent());
                            showMessage("支付成功");
                            finish();
                        } else if (payType == 2) {
                            // Called before each static pay call; its return value is not used.
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, data);
                        } else if (payType == 3) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(1, data);
                        } else if (payType == 4 || payType == 5) {
                            //杉德
                            String result = new Gson().toJson(data.getSand_result());
                            PayUtil.CashierPay(mActivity, result);
                        } else if (payType == 6) {
                            WebActivity.startToWEBActivity(mActivity, data.getSand_str_result(), "");
                        }

                    }
                });

    }

    /**
     * Asks the server to price the selected ids, with the address id when one is set. It replaces
     * the adapter data and recomputes the total from the returned list.
     */
    private void affirm(List<Integer> selected) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", selected);
        if (addressBean != null) {
            map.put("address_id", addressBean.getId());
        }
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .affirm(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<AuctionCarPayBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AuctionCarPayBean> list) {
                        mAdapter.setNewData(list);
                        double totalPrice = 0;
                        for (AuctionCarPayBean auctionCarPayBean : list) {
                            // group_price is a string, so a non-numeric value throws
                            // NumberFormatException here.
                            double price = Double.valueOf(auctionCarPayBean.skus.group_price) * auctionCarPayBean.shareDiscount;
                            // Shipping is added once per line, not once per unit: price "10.00",
                            // shareDiscount 0.8, num 2 and trans_fee 5 give 10*0.8 = 8, then 8*2 +
                            // 5 = 21.
                            totalPrice += price * auctionCarPayBean.num + auctionCarPayBean.trans_fee;
                        }
                        // The count uses selected.size(), so three ids show 3 whatever their
                        // quantities are.
                        tvTotalTxt.setText("共" + selected.size() + "件，合计：");
                        tvPrice.setText(StringUtils.format2(totalPrice));
                    }

                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cart_pay;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // If the returned address is null, initAddress() falls back to fetching the default
        // address, and re-pricing waits for that fetch.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();
            if (addressBean != null) {
                affirm(selected);
            }
        } else if (resultCode == RESULT_OK) {
            String msg = "";
            switch (requestCode) {
                case UNION_CODE:
                    // 银联
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String result = bundle.getString("pay_result");
                    Log.i(TAG, "result:" + result);
                    if (result != null) {
                        // The status string is compared case-insensitively. Only "success" leaves
                        // msg empty, which posts the refresh event and finishes without a dialog.
                        if (result.equalsIgnoreCase("success")) {
                            msg = "";
                            EventBus.getDefault().post(new KSEventBusBean.AuctionAddCartEvent());
                        } else if (result.equalsIgnoreCase("fail")) {
                            // 支付失败，可以提示用户
                            msg = "支付失败";
                        } else if (result.equalsIgnoreCase("cancel")) {
                            msg = "用户取消支付";
                        } else {
                            msg = "支付异常";
                        }
                    } else {
                        msg = "支付异常";
                    }

                    // An empty msg marks success; every other outcome shows the message in a
                    // dialog and keeps the screen open.
                    if (StringUtils.isEmpty(msg)) {
                        finish();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(msg);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    break;
                case 100:
                    // A non-empty token id takes priority and launches the WeChat mini program.
                    // Otherwise a non-empty trade number starts UnionPay, and with neither nothing
                    // happens.
                    OrderInfo info = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (info != null) {
                        if (!TextUtils.isEmpty(info.getTokenId())) {
                            startWxpay(mActivity, info);
                        } else if (!TextUtils.isEmpty(info.getTradeNo())) {
                            startUnionpay(mActivity, info.getTradeNo());
                        }
                    }
                    break;
            }
        }
    }

    public static void startUnionpay(Context context, String tn) {
        // Starts UnionPay with the trade number tn and mode "00", passing null for the two
        // preceding arguments.
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    public static void startWxpay(Context context, OrderInfo info) {
        Log.e("111", info.toString());
        // The app is registered with its id before the request is sent through the same API
        // instance.
        String appId = info.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        //初始化一个WXLaunchMiniProgramReq.Req
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //填小程序原始id
        req.userName = info.getGhOriId();
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        //填后台获取到的pathUrl信息
        req.path = info.getPathUrl() + "token_id=" + info.getTokenId();
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a URI whose payCode query parameter is exactly "2" counts as success; any other
        // value or a missing URI leaves the screen as it is.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + payCode);
            if ("2".equals(payCode)) {
                EventBus.getDefault().post(new KSEventBusBean.AuctionAddCartEvent());
                showMessage("支付成功");
                finish();
            }

        }
    }

    @Override
    public void onPaySuccess() {
        EventBus.getDefault().post(new KSEventBusBean.AuctionAddCartEvent());
        showMessage("购买成功");
        finish();
    }

    @Override
    public void onPayError() {
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initUi.
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
