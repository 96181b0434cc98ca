/*
 * Shows the detail page of one lucky box and sells it as a single or five-count purchase. initUi
 * reads the box id from the launching Intent and fetches the detail into mBean. That response
 * fills the header, the price buttons, the overlapping participant avatars and a two-column goods
 * grid, while initData separately fetches the user's lucky value. A buy tap opens a pay-type
 * dialog, then a confirmation, then buy(), which posts the order and hands the returned payment
 * data to the channel code chosen in pay(). Results come back through the PayResultListener
 * callbacks, onNewIntent with a payCode query parameter, or onActivityResult, and a success on any
 * of them opens the dialog leading to the order list.
 */
package com.cy8.android.myapplication.luckyBox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
import com.cy8.android.myapplication.luckyBox.adapter.LuckyBoxDetailAdapter;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxDetailBean;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxLuckyValueBean;
import com.cy8.android.myapplication.luckyBox.dialog.LuckyBoxValueTipsDialog;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with PayListenerUtils in initUi and removed in onDestroy, so the three pay callbacks
 * below are tied to that span of the activity's life.
 */
public class LuckyBoxDetailActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_box)
    SVGAImageView ivBox;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.view_head)
    LinearLayout viewHead;
    @BindView(R.id.view_center)
    ConstraintLayout viewCenter;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tips_2)
    TextView tvTips2;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_title)
    ConstraintLayout viewTitle;
    @BindView(R.id.tv_buy_1)
    TextView tvBuy1;
    @BindView(R.id.tv_buy_2)
    TextView tvBuy2;
    @BindView(R.id.iv_lucky_value)
    ImageView ivLuckyValue;
    @BindView(R.id.tv_lucky_value_txt)
    TextView tvLuckyValueTxt;
    @BindView(R.id.tv_lucky_value)
    TextView tvLuckyValue;
    @BindView(R.id.view_lucky_value)
    ConstraintLayout viewLuckyValue;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;

    /**
     * True once the title bar has been tinted after scrolling down; lets the scroll listener skip
     * repainting on every later scroll event until the page is back at the top.
     */
    private boolean showBgColor = false;

    private LuckyBoxDetailAdapter mAdapter;

    /**
     * Box id from the launching Intent, -1 when the extra is absent; buy() sends this value as
     * goods_id, not any id inside mBean.
     */
    private int id = -1;

    /**
     * Both extras are read in initUi: id selects the box to load, and title fills the bar until
     * the detail response replaces it with the box name.
     */
    public static void start(Context context, int id, String title) {
        Intent intent = new Intent(context, LuckyBoxDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Size of the first participant avatar, 18dp square.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(18),
            DensityUtil.dp2px(18));
    /**
     * Size for every later avatar; getDetail gives it a -7dp left margin so each avatar overlaps
     * the previous one, and this single instance is shared by all of them.
     */
    private LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(18),
            DensityUtil.dp2px(18));

    /**
     * Last detail response; null until getDetail succeeds, and pay() refuses to start while it is
     * null.
     */
    private LuckyBoxDetailBean mBean;
    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_box_detail;
    }

    /**
     * Remote switches read once in initUi; pay() checks its spell-group flags to pick the pay_type
     * code.
     */
    private ApiConfig config;
    @Override
    public void initUi() {
        config = KsstoreSp.getConfig();
        // Hides the shared base title; this screen shows tvTitle inside viewTitle instead, which
        // the scroll listener tints.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        final String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        mAdapter = new LuckyBoxDetailAdapter();
        baseList.setAdapter(mAdapter);
        baseList.setLayoutManager(getLayoutManager());
        baseList.addItemDecoration(getItemDecoration());
        // The id must be set before getDetail and buy use it; with no extra, -1 is requested.
        id = getIntent().getIntExtra("id", -1);
        getDetail(id);
        // Paired with removeListener in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    public void initData() {
        // The lucky value loads independently of the detail request started in initUi, so the two
        // responses can arrive in either order.
        lucky();
    }

    @Override
    public void initListener() {
        imgReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Tints once when leaving the top: a move from scrollY 0 to 40 sets the color and
                // the flag, further scrolling with the flag set does nothing, and only a return to
                // exactly 0 clears the background and the flag.
                if (scrollY > 0 && !showBgColor) {
                    showBgColor = true;
                    viewTitle.setBackgroundColor(Color.parseColor("#663689F1"));
                } else if (scrollY == 0){
                    showBgColor = false;
                    viewTitle.setBackground(null);
                }
            }
        });
        tvBuy1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // count becomes num in the order; the labels built in getDetail show price for
                // this button and price*5 for the other.
                pay(1);
            }
        });
        tvBuy2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pay(5);
            }
        });
    }

    /**
     * Requests the box detail and on success fills every price, name and count field from it.
     * Failures go to BaseObserver's default handling, and mBean stays null, so buying stays
     * blocked.
     */
    private void getDetail (int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitClient.createApi(LuckyBoxApi.class)
                .luck_blind_box_detail(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<LuckyBoxDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(LuckyBoxDetailBean bean) {
                        mBean = bean;
                        mAdapter.setNewData(bean.goods);
                        tvMoney.setText(StringUtils.format2(bean.price));
                        tvTitle.setText(bean.name);
                        tvName.setText(bean.name);
                        tvPrice.setText(bean.title);
                        // sales_volume is formatted by StringUtils.getWStr before being wrapped in
                        // the participant-count text.
                        tvCount.setText("已参与" + StringUtils.getWStr(bean.sales_volume) + "人");
                        tvBuy1.setText("¥ " + StringUtils.format2(bean.price) + "  一发入魂");
                        // The five-pack price is computed on the client, e.g. a price of 10 is
                        // labelled with format2(50).
                        tvBuy2.setText("¥ " + StringUtils.format2(bean.price * 5) + "  五连绝世");
                        // Clears avatars from any earlier response before adding the new ones.
                        viewHead.removeAllViews();
                        layoutParams1.setMargins(DensityUtil.dp2px(-7), 0, 0, 0);
                        // Shows at most 10 avatars: 3 users give 3, 25 users give 10.
                        int len = bean.join_users.size();
                        if (bean.join_users.size() > 10) len = 10;
                        for (int i = 0; i < len; i++) {
                            RoundedImageView imageView = new RoundedImageView(mActivity);
                            imageView.setOval(true);
                            // Each avatar starts with the plain params; from the second one on
                            // they are replaced by layoutParams1, so only the first sits flush at
                            // the left.
                            imageView.setLayoutParams(layoutParams);
                            GlideUtil.loadImageUser(mActivity,bean.join_users.get(i),imageView);
                            if (i > 0) {
                                imageView.setLayoutParams(layoutParams1);
                            }
                            viewHead.addView(imageView);
                        }
                    }

                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);
                    }
                });
    }

    /**
     * Fetches the lucky value and shows it as text. The lucky-value area gets its click handler
     * only inside the success callback, so the tips dialog always receives the loaded data.
     */
    private void lucky() {
        RetrofitClient.createApi(LuckyBoxApi.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<LuckyBoxLuckyValueBean>(rxManager) {
                    @Override
                    protected void onSuccess(LuckyBoxLuckyValueBean data) {
                        tvLuckyValue.setText(data.lucky + "");
                        viewLuckyValue.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                new LuckyBoxValueTipsDialog(mActivity, data).show();
                            }
                        });
                    }
                });
    }

    /**
     * Two dialogs stand between the tap and the order: the pay-type picker, limited to types 1, 2
     * and 7, then a confirmation whose OK runs buy().
     */
    private void pay(int count) {
        if (mBean == null) {
            ToastUtils.show("未知异常，请退出后重试");
            return;
        }
        PayTypeDialog dialog = new PayTypeDialog(mActivity, null);
        dialog.setPayTypes(1, 2, 7);
        dialog.setOnClick(payType -> {
            CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
            tipDialog.setOnClick(new CommonTipDialog.OnClick() {
                @Override
                public void onClick() {
                    // Maps the picker's type to the pay_type code that buy() sends and later
                    // switches on: 1 becomes 4 when the SandPay WeChat switch is "on", otherwise
                    // 1. 2 becomes 3 when the SandPay Alipay switch is "on", otherwise 0. 7
                    // becomes 2, and any other value keeps 0.
                    int spc = 0;
                    switch (payType) {
                        case 1:
                            if (config.getSpell_group().getSandPay_WeChat().equals("on")) {
                                spc = 4;
                            } else {
                                spc = 1;
                            }
                            break;
                        case 2:
                            if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                                spc = 3;
                            } else {
                                spc = 0;
                            }
                            break;
                        case 7:
                            spc = 2;
                            break;
                    }
                    buy(spc, count);
                }
            });
            tipDialog.show();
            tipDialog.setInfoTxt("确定去支付吗？");
            tipDialog.setGiveUpTxt("取消");
            tipDialog.setContinueTxt("确定");
        });
        dialog.show();
    }

    /**
     * Posts the order with num, the launch id and the pay_type code behind a loading dialog, then
     * routes the returned CashCollectionBean by that same code.
     */
    private void buy(int type, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("num", num);
        params.put("goods_id", id);
        params.put("pay_type", type);
        RetrofitClient.createApi(LuckyBoxApi.class)
                .buy(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        // Example: a WeChat pick with the SandPay switch off sends pay_type 1 and
                        // lands in case 1, which calls PayUtils.pay(1, bean); with the switch on
                        // it sends 4 and opens sand_str_result in a WebActivity.
                        switch (type) {
                            case 0:
                                // The returned instance is discarded; getInstance runs with this
                                // activity just before the static pay call in both branches.
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(2, bean);
                                break;
                            case 1:
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(1, bean);
                                break;
                            case 2:
                            case 3:
                                // Codes 2 and 3 both go to the cashier SDK with sand_result
                                // serialized to JSON.
                                String sand_result = new Gson().toJson(bean.getSand_result());
                                PayUtil.CashierPay(mActivity, sand_result);
                                break;
                            case 4:
                                WebActivity.startToWEBActivity(mActivity, bean.getSand_str_result(), "");
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);
                    }
                });
    }

    /**
     * Offers the order list after a purchase; confirming opens LuckyBoxOrderActivity, and all
     * three result routes call this on success.
     */
    private void buySuccessDialog() {
        CommonTipDialog dialog = new CommonTipDialog(mActivity);
        dialog.show();
        dialog.setInfoTxt("订单购买成功是否前往拆箱");
        dialog.setContinueTxt("去拆箱");
        dialog.setOnClick(new CommonTipDialog.OnClick() {
            @Override
            public void onClick() {
                LuckyBoxOrderActivity.starter(mActivity);
            }
        });
        dialog.setGiveUpTxt("取消");
    }

    /**
     * Handles an Intent delivered to this existing activity. Only a data URI whose payCode query
     * parameter equals "2" counts as success; any other value or a missing URI is ignored without
     * a message.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //获得通过此URL跳转进此APP的完整URL
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + payCode);
            if ("2".equals(payCode)) {
                showMessage("支付成功");
                buySuccessDialog();
            }
        }
    }

    /**
     * Request code matched in onActivityResult for the UnionPay result.
     */
    public static final int UNION_CODE = 10;
    /**
     * 支付完成回调
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode);
        // Without a data Intent neither branch can read a result, so nothing is shown.
        if (data == null) {
            return;
        }
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UNION_CODE:
                    // 银联
                    Bundle bundle = data.getExtras();
                    if (null == bundle)
                        return;
                    String result = bundle.getString("pay_result");
                    Log.i(TAG, "result:" + result);
                    // msg stays empty only for "success", so the check below returns before the
                    // alert: success opens the order dialog, and every other outcome, including a
                    // missing pay_result, shows an alert.
                    String msg = "";
                    if (result != null) {
                        if (result.equalsIgnoreCase("success")) {
                            buySuccessDialog();
                        } else if (result.equalsIgnoreCase("fail")) {
                            msg = "支付失败";
                        } else if (result.equalsIgnoreCase("cancel")) {
                            msg = "用户取消支付";
                        } else {
                            msg = "支付异常";
                        }
                    } else {
                        msg = "支付异常";
                    }
                    if (StringUtils.isEmpty(msg)) return;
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
                    break;
                // Code 100 carries an OrderInfo. A non-empty tokenId starts the WeChat
                // mini-program path, otherwise a non-empty tradeNo starts UnionPay, and if both
                // are empty nothing happens.
                case 100:
                    OrderInfo result1 = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (result1 != null) {
                        // 微信
                        if (!TextUtils.isEmpty(result1.getTokenId())) {
                            startWxpay(mActivity, result1);
                        }
                        // 银联
                        else if (!TextUtils.isEmpty(result1.getTradeNo())) {
                            startUnionpay(mActivity, result1.getTradeNo());
                        }
                    }
            }
        }
    }

    /**
     * 统一 银联支付
     *
     * @param activity 活动
     * @param tn       tn
     */
    public static void startUnionpay(Context activity, String tn) {
        // tn is the trade number taken from OrderInfo.getTradeNo in onActivityResult.
        UPPayAssistEx.startPay(activity, null, null, tn, "00");
    }


    /**
     * 微信小程序 支付
     *
     * @param activity  活动
     * @param orderInfo 订单信息
     */
    public static void startWxpay(Context activity, OrderInfo orderInfo) {
        Log.e("111", orderInfo.toString());
        String WECHAT_APPID = orderInfo.getWxAppId();
        // The app id comes from the order, and registerApp is called with it before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, WECHAT_APPID);
        msgApi.registerApp(WECHAT_APPID);
        //jump to mini program
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始ID
        req.userName = orderInfo.getGhOriId();
        //路径数据，拼接token_id
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // miniProgramType must be a decimal integer string; anything else throws
        // NumberFormatException here, before the request is sent.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        msgApi.sendReq(req);
    }

    /**
     * Listener callback registered in initUi; success opens the order dialog and also shows a
     * short message.
     */
    @Override
    public void onPaySuccess() {
        buySuccessDialog();
        showMessage("购买成功");
    }

    @Override
    public void onPayError() {
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    /**
     * 获取网格布局管理器
     *
     * @return layoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns for the goods grid set up in initUi.
        return new FastGridLayoutManager(mActivity, 2);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initUi, so pay callbacks are no longer routed to this
        // activity.
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
