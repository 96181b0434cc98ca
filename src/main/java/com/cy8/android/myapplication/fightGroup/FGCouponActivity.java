/*
 * Lists buyable coupons for one of two categories held in couponType, lets the user set per-item
 * counts in the adapter, shows a running total, and places an order through one of four request
 * methods chosen by category and pay type. Count edits post a debounced message 1 to mHandler,
 * which recomputes the total. Switching tabs clears the list and posts message 2, which reloads
 * through initData. Order responses go on to PayUtils, WebActivity, PayUtil.CashierPay or an
 * upload screen, and results return through onActivityResult, onNewIntent, or the
 * PayResultListener callbacks registered in initUi and removed in onDestroy.
 */
package com.cy8.android.myapplication.fightGroup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.adapter.CouponAdapter;
import com.cy8.android.myapplication.fightGroup.data.CouponBean;
import com.cy8.android.myapplication.fightGroup.data.CouponRequestBean;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
import com.cy8.android.myapplication.luckyAuction.AuctionCouponUploadActivity;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.gson.Gson;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FGCouponActivity extends BaseActivity implements PayResultListener {


    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_buy_to_fg)
    TextView tvBuyToFg;
    @BindView(R.id.tv_buy_to_auction)
    TextView tvBuyToAuction;
    @BindView(R.id.view_buy_to_fg)
    View viewBuyToFg;
    @BindView(R.id.view_buy_to_auction)
    View viewBuyToAuction;

    /**
     * Holds the CouponBean items whose counts feed both the total and the order request. It is
     * created in initUi, so it is null before that, which the buy click and the handler check for.
     */
    private CouponAdapter mAdapter;
    /**
     * couponType  1：拼团优惠券  2：拍卖优惠券
     */
    private int couponType = 1;
    /**
     * Read once in initUi. Its spell_group switches decide whether pay types 1 and 2 take the sand
     * request path.
     */
    private ApiConfig config;

    /**
     * Passes no extras, so the screen always opens on couponType 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FGCouponActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initUi() {
        base_title.setDefalutTtitle("优惠券", R.drawable.ic_message_more, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The record screen gets 0 for couponType 1 and 1 for the other category.
                FGCouponRecordActivity.start(mActivity, "", couponType == 1 ? 0 : 1);
            }
        });

        config = KsstoreSp.getConfig();

        // The adapter calls this on every count change. Removing any pending message 1 before
        // posting a new one collapses rapid edits into one total recalculation, 200 ms after the
        // last edit.
        mAdapter = new CouponAdapter(() -> {
            mHandler.removeMessages(1);
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessageDelayed(msg, 200);
        });
        mAdapter.bindToRecyclerView(baseList);
        // Registers for the onPay* callbacks below; the matching removal is in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    public void initData() {
        // Both branches differ only in the API interface. The total is reset to 0.00 because the
        // new list replaces the items it was summed from, and bindRefresh ties the refresh spinner
        // to the request.
        if (couponType == 1) {
            RetrofitClient.createApi(FGApiStore.class)
                    .couponList()
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.bindRefresh(smartRefreshLayout))
                    .subscribe(new BaseObserver<List<CouponBean>>(rxManager) {
                        @Override
                        protected void onSuccess(List<CouponBean> list) {
                            tvAmount.setText("0.00");
                            mAdapter.setNewData(list);
                        }
                    });
        } else {
            RetrofitClient.createApi(LuckyAuctionApi.class)
                    .couponList()
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.bindRefresh(smartRefreshLayout))
                    .subscribe(new BaseObserver<List<CouponBean>>(rxManager) {
                        @Override
                        protected void onSuccess(List<CouponBean> list) {
                            tvAmount.setText("0.00");
                            mAdapter.setNewData(list);
                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending total and reload messages so neither touches views or starts a request
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads whichever category couponType currently selects.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mAdapter == null) {
                    return;
                }
                // Only items with a positive count go into the request. For example, counts 0, 2
                // and 3 give two CouponRequestBean entries.
                List<CouponRequestBean> list = new ArrayList<>();
                for (CouponBean item : mAdapter.getData()) {
                    if (item.getCount() > 0) {
                        list.add(new CouponRequestBean(item.getGoods_id(), item.getCount()));
                    }
                }
                // With no positive counts the user is prompted and no pay dialog opens.
                if (list.size() <= 0) {
                    showMessage("请输入购买数量");
                    return;
                }

                PayTypeDialog dialog = new PayTypeDialog(mActivity, null);
                // The pay type is chosen first, then a confirm dialog appears. The list is turned
                // into JSON only after the user confirms.
                dialog.setOnClick(payType -> {
                    CommonTipDialog dialog1 = new CommonTipDialog(mActivity);
                    dialog1.setOnClick(() -> {
                        String json = new Gson().toJson(list);
                        // Pay types 1 and 2 use the sand methods only when their config switch
                        // equals "on", and the plain methods otherwise. Type 7 always uses the
                        // sand methods, and every other type uses the plain ones. Each path then
                        // picks the group or auction variant by couponType.
                        switch (payType) {
                            case 1:
                                if (config.getSpell_group().getSandPay_WeChat().equals("on")) {
                                    if (couponType == 1) {
                                        sandCreateOrder(payType, json);
                                    } else {
                                        sandCreateOrderAuction(payType, json);
                                    }
                                } else {
                                    if (couponType == 1) {
                                        createOrder(payType, json);
                                    } else {
                                        createOrderAuction(payType, json);
                                    }
                                }
                                break;

                            case 2:
                                if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                                    if (couponType == 1) {
                                        sandCreateOrder(payType, json);
                                    } else {
                                        sandCreateOrderAuction(payType, json);
                                    }
                                } else {
                                    if (couponType == 1) {
                                        createOrder(payType, json);
                                    } else {
                                        createOrderAuction(payType, json);
                                    }
                                }
                                break;

                            case 7:
                                if (couponType == 1) {
                                    sandCreateOrder(payType, json);
                                } else {
                                    sandCreateOrderAuction(payType, json);
                                }
                                break;

                            default:
                                if (couponType == 1) {
                                    createOrder(payType, json);
                                } else {
                                    createOrderAuction(payType, json);
                                }
                                break;
                        }
                    });
                    dialog1.show();
                    dialog1.setInfoTxt("确定去支付吗？");
                    dialog1.setGiveUpTxt("取消");
                    dialog1.setContinueTxt("确定");
                });
                dialog.show();
            }
        });
        // Tapping the tab that is already selected returns early, so no reload or clearing
        // happens.
        tvBuyToFg.setOnClickListener(view -> {
            if (couponType == 1) {
                return;
            }
            couponType = 1;
            changeBg();
        });
        tvBuyToAuction.setOnClickListener(view -> {
            if (couponType == 2) {
                return;
            }
            couponType = 2;
            changeBg();
        });
    }

    /**
     * Styles the selected tab with a visible indicator, the 333333 color, 16 size and bold text,
     * and styles the other tab with 999999, 14 and default text. It then resets the list and
     * schedules a reload.
     */
    private void changeBg() {
        if (couponType == 1) {
            viewBuyToAuction.setVisibility(View.GONE);
            tvBuyToAuction.setTextColor(getResources().getColor(R.color.color_999999));
            viewBuyToFg.setVisibility(View.VISIBLE);
            tvBuyToFg.setTextColor(getResources().getColor(R.color.color_333333));
            tvBuyToFg.setTextSize(16);
            tvBuyToAuction.setTextSize(14);
            tvBuyToFg.setTypeface(Typeface.DEFAULT_BOLD);
            tvBuyToAuction.setTypeface(Typeface.DEFAULT);
        } else {
            viewBuyToFg.setVisibility(View.GONE);
            tvBuyToFg.setTextColor(getResources().getColor(R.color.color_999999));
            viewBuyToAuction.setVisibility(View.VISIBLE);
            tvBuyToAuction.setTextColor(getResources().getColor(R.color.color_333333));
            tvBuyToFg.setTextSize(14);
            tvBuyToAuction.setTextSize(16);
            tvBuyToFg.setTypeface(Typeface.DEFAULT);
            tvBuyToAuction.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Clearing now means items and counts from the old category cannot be bought under the new
        // couponType during the 500 ms wait.
        mAdapter.setNewData(new ArrayList<>());
        tvAmount.setText("0.00");
        // Removing a pending message 2 first means rapid tab toggling loads only once, for the
        // final category.
        mHandler.removeMessages(2);
        Message msg = new Message();
        msg.what = 2;
        mHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Sends pay_type and the JSON goods list with a progress dialog. On success, types 1 and 2 go
     * to PayUtils.pay with the returned CashCollectionBean. Any other type opens the upload screen
     * with the order id, but only when bank_result is non-null.
     */
    private void createOrder(int type, String json) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", type);
        map.put("arrGoods", json);
        RetrofitClient.createApi(FGApiStore.class)
                .createOrder(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {

                    @Override
                    protected void onSuccess(CashCollectionBean cashCollection) {
                        if (type == 1) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(1, cashCollection);
                        } else if (type == 2) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, cashCollection);
                        } else {
                            if (cashCollection.getBank_result() != null) {
                                FGCouponUploadActivity.start(mActivity, cashCollection.getOrder_id());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Same flow as createOrder, but against LuckyAuctionApi, and it opens
     * AuctionCouponUploadActivity for types other than 1 and 2.
     */
    private void createOrderAuction(int type, String json) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", type);
        map.put("arrGoods", json);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .createOrder(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {

                    @Override
                    protected void onSuccess(CashCollectionBean cashCollection) {
                        if (type == 1) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(1, cashCollection);
                        } else if (type == 2) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, cashCollection);
                        } else {
                            if (cashCollection.getBank_result() != null) {
                                AuctionCouponUploadActivity.start(mActivity, cashCollection.getOrder_id());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Sends the same two fields to the sand endpoint. Pay type 1 opens the returned
     * sand_str_result in WebActivity; any other type turns sand_result back into JSON and passes
     * it to PayUtil.CashierPay.
     */
    private void sandCreateOrder(int payType, String json) {
        Map<String, Object> map = new HashMap<>();
        map.put("arrGoods", json);
        map.put("pay_type", payType);
        RetrofitClient.createApi(FGApiStore.class)
                .sandCreateOrder(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {

                    @Override
                    protected void onSuccess(CashCollectionBean cashCollection) {
                        if (payType == 1) {
                            WebActivity.startToWEBActivity(mActivity, cashCollection.getSand_str_result(), "");
                        } else {
                            String json = new Gson().toJson(cashCollection.getSand_result());
                            PayUtil.CashierPay(mActivity, json);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Auction counterpart of sandCreateOrder with the same success handling, against
     * LuckyAuctionApi.
     */
    private void sandCreateOrderAuction(int payType, String json) {
        Map<String, Object> map = new HashMap<>();
        map.put("arrGoods", json);
        map.put("pay_type", payType);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .sandCreateOrder(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {

                    @Override
                    protected void onSuccess(CashCollectionBean cashCollection) {
                        if (payType == 1) {
                            WebActivity.startToWEBActivity(mActivity, cashCollection.getSand_str_result(), "");
                        } else {
                            String json = new Gson().toJson(cashCollection.getSand_result());
                            PayUtil.CashierPay(mActivity, json);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Handles a relaunch carrying a data URI. Only a payCode query value of "2" shows success; any
     * other value, or no URI, is logged or ignored without a message.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri notifyUri = intent.getData();
        if (notifyUri != null) {
            final String payCode = notifyUri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + payCode);
            if ("2".equals(payCode)) {
                showMessage("支付成功");
            }
        }
    }

    /**
     * Returns early when data is null or the result is not RESULT_OK, so cancelled screens show
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode);
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 10 matches UNION_CODE. pay_result is compared ignoring case, so
                // "SUCCESS" counts as success, and a null or unknown value keeps the default error
                // text.
                case 10: {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String result = bundle.getString("pay_result");
                    Log.i(TAG, "result:" + result);
                    String resultInfo = "支付异常";
                    if (null != result) {
                        if (result.equalsIgnoreCase("success")) {
                            resultInfo = "支付成功";
                        } else if (result.equalsIgnoreCase("fail")) {
                            resultInfo = "支付失败";
                        } else if (result.equalsIgnoreCase("cancel")) {
                            resultInfo = "用户取消支付";
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(resultInfo);
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                }
                // Reads an OrderInfo, a type from the same package as PayUtil. A non-empty token
                // id takes priority and starts the mini-program path; otherwise a non-empty trade
                // number starts startUnionpay. If both are empty, nothing happens.
                case 100:
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                        startWxpay(mActivity, orderInfo);
                    } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                        startUnionpay(mActivity, orderInfo.getTradeNo());
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Passes only the trade number and mode to UPPayAssistEx.
     */
    public static void startUnionpay(Context context, String tradeNo) {
        // "00"：生产环境
        String mod = "00";
        UPPayAssistEx.startPay(context, null, null, tradeNo, mod);
    }

    /**
     * Registers the app id from orderInfo, then launches a mini program built from its fields.
     */
    public static void startWxpay(Context context, OrderInfo orderInfo) {
        Log.e("111", orderInfo.toString());
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // 将该app注册到微信
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();  // 小程序原始ID
        // The token is appended directly with no separator, so pathUrl must already end in "?" or
        // "&". For example, "pages/pay?" with token "abc" gives "pages/pay?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // Integer.parseInt throws NumberFormatException if the value is null or not numeric, so
        // the request is never sent.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());  // miniprogramType 表示小程序的类型，从orderInfo.getMiniProgramType()获取
        api.sendReq(req);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fight_group_my_coupon;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    /**
     * Reached through the listener registered in initUi.
     */
    @Override
    public void onPaySuccess() {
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
     * Message 1 recomputes the total from the adapter and message 2 reloads the list; both are
     * posted with a delay so repeated posts can be cancelled. The handler is built without a
     * Looper argument, so it uses the creating thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Guards against a missing adapter or an unbound amount view.
                    if (mAdapter == null || tvAmount == null) {
                        break;
                    }
                    double allPrice = 0;
                    for (CouponBean item : mAdapter.getData()) {
                        if (item.getCount() <= 0) {
                            continue;
                        }
                        // Each positive line adds count times price through DoubleUtil.mul. For
                        // example, 3 at 9.9 plus 2 at 5 sums to 39.7 before format2.
                        double price = DoubleUtil.mul(Double.valueOf(item.getCount()), Double.valueOf(item.getPrice()));
                        allPrice = allPrice + price;
                    }
                    tvAmount.setText(StringUtils.format2(allPrice));
                    break;
                case 2:
                    initData();
                    break;
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Same value as the request code handled by the first case in onActivityResult.
     */
    public static final int UNION_CODE = 10;

}
