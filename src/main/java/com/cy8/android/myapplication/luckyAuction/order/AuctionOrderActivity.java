/*
 * Order list screen with six tabs, plus the repayment flow for an unpaid order. initUi builds one
 * AuctionOrderFragment per tab index, from 0 to 5, in a ViewPager. It opens on the index given to
 * starter and registers this activity as a pay-result listener, which onDestroy removes. initData
 * loads asset data into fightGroupData, which showPayDialog needs before it shows anything. A
 * ShowPayDialogEvent opens a pay-type dialog and then a confirm dialog; the chosen option becomes
 * a pay_type, repay is called, and the response goes to the matching payment path. Success from a
 * listener callback, an activity result or a payCode in a new intent always ends in paySuccess.
 */
package com.cy8.android.myapplication.luckyAuction.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.indicator.TabUtils;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class AuctionOrderActivity extends BaseActivity implements PayResultListener{
    /**
     * Request code whose result onActivityResult treats as a bank-card payment outcome, read from
     * the pay_result extra.
     */
    public static final int UNION_CODE = 10;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    private CommonPagerAdapter pagerAdapter;
    /**
     * Tab titles; their order must match the fragment indices 0 to 5 added in initUi.
     */
    List<String> item;
    private List<Fragment> fragments = new ArrayList<>();
    private int position;
    /**
     * Disposed and cleared in onDestroy when it is non-null.
     */
    public Disposable mDisposable;
    /**
     * Null until getMyAssets succeeds; while it is null, showPayDialog only shows an error toast.
     */
    private MyFightGroupData fightGroupData;
    /**
     * Read once in initUi; the pay-type mapping in showPayDialog reads its spell_group switches.
     */
    private ApiConfig config;


    /**
     * position picks the opening tab: 0 is the first title, 5 the last.
     */
    public static void starter(Context context, int position) {
        Intent intent = new Intent(context, AuctionOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_order;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initUi() {
        config = KsstoreSp.getConfig();
        item = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成", "售后");
        base_title.setDefalutTtitle("幸运订单");
        position = getIntent().getIntExtra("position", 0);
        // A limit of 6 covers every other page on either side, so all six fragments stay alive
        // while tabs are switched.
        vpOrder.setOffscreenPageLimit(6);
        // Each index matches the title at the same place in item, for example index 1 with the
        // second title.
        fragments.add(AuctionOrderFragment.getInstance(0));
        fragments.add(AuctionOrderFragment.getInstance(1));
        fragments.add(AuctionOrderFragment.getInstance(2));
        fragments.add(AuctionOrderFragment.getInstance(3));
        fragments.add(AuctionOrderFragment.getInstance(4));
        fragments.add(AuctionOrderFragment.getInstance(5));
        // Binds the indicator to vpOrder, so tapping a title and swiping pages stay in step.
        TabUtils.getOrderTab(mActivity, tabs, item, vpOrder);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // false skips the scroll animation; ViewPager clamps an index outside 0 to 5 to the
        // nearest valid page.
        vpOrder.setCurrentItem(position, false);
        // Must stay paired with removeListener in onDestroy, or pay callbacks would still reach a
        // destroyed activity.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    public void onEvent(EventBusBean evenBean) {
        // The base class handles the event first; only the pay-dialog event gets extra handling
        // here.
        super.onEvent(evenBean);
        if (evenBean instanceof KSEventBusBean.ShowPayDialogEvent) {
            showPayDialog(((KSEventBusBean.ShowPayDialogEvent) evenBean).detailBean);
        }
    }

    @Override
    public void initData() {
        getMyAssets();
    }

    /**
     * On failure fightGroupData keeps its old value, null on first load, so later pay attempts
     * stop at the guard in showPayDialog.
     */
    private void getMyAssets() {
        RetrofitClient.createApi(FGApiStore.class).lucky().compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData res) {
                        fightGroupData = res;
                    }
                });
    }
    /**
     * Posts RefreshOrder on the default EventBus so that subscribers can reload their order lists.
     */
    private void paySuccess() {
        showMessage("支付成功");
        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
    }

    /**
     * 主动支付
     */
    private void showPayDialog(AuctionOrderDetailBean bean) {
        if (fightGroupData == null) {
            ToastUtils.show("未知异常，请退出后重试");
            return;
        }
        fightGroupData.payType = 1;
        PayTypeDialog payTypeDialog = new PayTypeDialog(mActivity, fightGroupData);
        // Offers options 4, 1, 2 and 7. Any option value that the switch below has no case for
        // keeps pay_type 0.
        payTypeDialog.setPayTypes(4, 1, 2, 7);
        payTypeDialog.setOnClick(payType -> {
            CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
            tipDialog.setOnClick(() -> {
                // 将弹窗选项换算为接口的 pay_type
                int payTypes = 0;
                // Worked mapping: option 1 gives 6 when sandPay_WeChat is "on" and 3 otherwise;
                // option 2 gives 5 when sandPay_aliPay is "on" and 2 otherwise; option 7 gives 4;
                // option 0 gives 0.
                switch (payType) {
                    case 0:
                        break;
                    case 1:
                        payTypes = 6;
                        if (!config.getSpell_group().getSandPay_WeChat().equals("on")) {
                            payTypes = 3;
                        }
                        break;
                    case 2:
                        payTypes = 2;
                        if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                            payTypes = 5;
                        }
                        break;
                    case 7:
                        payTypes = 4;
                        break;
                }
                // Runs only after the user confirms in the tip dialog; cancelling sends nothing.
                buy(bean, payTypes);
            });
            tipDialog.show();
            tipDialog.setInfoTxt("确定去支付吗？");
            tipDialog.setGiveUpTxt("取消");
            tipDialog.setContinueTxt("确定");
        });
        payTypeDialog.show();
    }

    /**
     * Sends order_id, the mapped pay_type and agreement "1" to repay, then switches on the same
     * type to decide how to finish.
     */
    private void buy(AuctionOrderDetailBean bean, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", bean.getId());
        params.put("pay_type", type);
        params.put("agreement", "1");
        RetrofitClient.createApi(LuckyAuctionApi.class).repay(params).compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean result) {
                        // 0 counts as paid at once; 2 and 3 go to PayUtils with channels 2 and 1;
                        // 4 and 5 go to the cashier as JSON; 6 opens a web page.
                        switch (type) {
                            case 0:
                                paySuccess();
                                break;
                            case 2:
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(2, result);
                                break;
                            case 3:
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(1, result);
                                break;
                            case 4:
                            case 5:
                                // Gson turns the sand_result object into a JSON string, which is
                                // the form CashierPay takes.
                                String json = new Gson().toJson(result.getSand_result());
                                PayUtil.CashierPay(mActivity, json);
                                break;
                            case 6:
                                WebActivity.startToWEBActivity(mActivity, result.getSand_str_result(), "");
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read, so the method returns even if the result was
        // RESULT_OK.
        if (data == null) {
            return;
        }
        // Any other result code, such as a cancelled screen, is ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Outcome mapping: "success" in any letter case leaves msg empty and leads to
                // paySuccess. "fail" and "cancel" get their own texts. Any other value, or none,
                // shows the generic error.
                case UNION_CODE: // 银联返回值
                    // A missing extras Bundle ends handling with no message.
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String result = bundle.getString("pay_result");
                    Log.i(TAG, "result:" + result);
                    String msg = "";
                    if (result != null) {
                        if (result.equalsIgnoreCase("success")) {
                            msg = "";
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
                    // An empty msg is the only success signal; every failure text shows in a
                    // dialog with one dismiss button.
                    if (StringUtils.isEmpty(msg)) {
                        paySuccess();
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
                // A non-empty tokenId is checked first, so an OrderInfo with both a tokenId and a
                // trade number opens the mini program. With neither, nothing happens.
                case 100:
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo != null) {
                        if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                            startWxpay(mActivity, orderInfo);
                        } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                            startUnionpay(mActivity, orderInfo.getTradeNo());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 唤起银联支付页面
     */
    public static void startUnionpay(Context context, String tn) {
        // Static, so any caller with a Context can start the bank-card payment with a trade number
        // tn.
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    /**
     * 唤起小程序
     */
    public static void startWxpay(Context context, OrderInfo orderInfo) {
        Log.e("111",orderInfo.toString());
        // The same appId from orderInfo is used both to create the API object and to register it.
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId); // init IWXAPI
        api.registerApp(appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id
        // The path is a plain concatenation, so getPathUrl must already end in "?" or "&"; for
        // example "pages/pay?" and token "abc" give "pages/pay?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId(); // 拉起的小程序页面的可带参路径
        // parseInt throws NumberFormatException if getMiniProgramType is null or not a number.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Payment results can return as a data URI on a new intent; an intent without data is
        // ignored.
        Uri uri = intent.getData();
        if (uri != null) {
            String payResult = uri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + payResult);
            // Only payCode "2" counts as success; "2".equals also covers a missing parameter
            // without throwing.
            if ("2".equals(payResult)) {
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
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run when no subscription was ever stored.
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // Ends the registration made in initUi.
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void initListener() {

    }
}
