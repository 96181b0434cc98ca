/*
 * Shows the lucky-auction membership screen and lets the user pay to open or renew a membership.
 * initUi sets up the package and benefit lists, pull-to-refresh and the pay-result listener;
 * initData loads the member data into vipData and setUI draws it. Buying runs showBuy, then
 * getMyAssets when no asset data is loaded yet, then showDialog with a pay-type choice and a
 * confirmation, and ends in openMember or sandOpenMember. Payment outcomes arrive through the
 * PayResultListener callbacks, onNewIntent or onActivityResult, and a success reloads the data
 * after a delay. setUI, openMember and paySuccess read vipData.status, which is set only by a
 * successful initData.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cy8.android.myapplication.databinding.ActivityAuctionVipBinding;
import com.cy8.android.myapplication.fightGroup.adapter.FightGroupVIPBenefitAdapter;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionVIPAdapter;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.qiniu.shortvideo.app.utils.UIHandler;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AuctionVipActivity extends BaseActivity implements PayResultListener {
    /**
     * Created on the first paySuccess and reused for every later delayed reload.
     */
    private MyRunnable myRunnable;

    /**
     * Holds the activity only weakly, so a pending delayed post does not keep a closed screen
     * alive; if the activity has been collected, run does nothing.
     */
    private static class MyRunnable implements Runnable {
        private final WeakReference<AuctionVipActivity> mLiveWeakReference;

        private MyRunnable(AuctionVipActivity activity) {
            mLiveWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            AuctionVipActivity activity = mLiveWeakReference.get();
            if (activity != null) {
                activity.initData();
            }
        }
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AuctionVipActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 银联支付的请求码
     */
    public static final int UNION_CODE = 10;

    private ActivityAuctionVipBinding mBinding;
    private FightGroupVIPBenefitAdapter mBenefitAdapter;
    private AuctionVIPAdapter mAdapter;
    /**
     * Last member_index response; null until the first successful initData.
     */
    private FightGroupVIPData vipData;
    /**
     * Read once in initUi; its spell-group switches decide whether WeChat and Alipay payments use
     * sandOpenMember.
     */
    private ApiConfig config;

    @Override
    public void initUi() {
        config = KsstoreSp.getConfig();
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());
        // Membership packages scroll horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first package gets a 16dp left gap and every package a 6dp right gap, so
                // three packages lay out as 16dp, A, 6dp, B, 6dp, C, 6dp.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = (int) ScreenUtils.dp2Px(mActivity, 16);
                }
                outRect.right = (int) ScreenUtils.dp2Px(mActivity, 6);
            }
        });
        mAdapter = new AuctionVIPAdapter(mActivity);
        mAdapter.bindToRecyclerView(mBinding.recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        // Both lists start empty and are filled by setUI.
        mAdapter.setNewData(null);
        // A tap only records the chosen position; showBuy and showDialog read the selected package
        // from it later.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
        });

        mBenefitAdapter = new FightGroupVIPBenefitAdapter(mActivity);
        mBenefitAdapter.bindToRecyclerView(mBinding.rvBenefit);
        mBenefitAdapter.setHeaderAndEmpty(true);
        mBenefitAdapter.setNewData(null);
        // Registers for onPaySuccess, onPayError and onPayCancel; onDestroy removes the
        // registration again.
        PayListenerUtils.getInstance(this).addListener(this);

        // Pull-to-refresh reruns initData, and load-more is closed off because the page has a
        // single request.
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void initData() {
        // Fetches the member data; bindRefresh ties the request to the refresh layout, and on
        // success the data is stored and drawn. showBuy and the delayed post in paySuccess also
        // call it.
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .member_index()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(mBinding.smartRefreshLayout))
                .subscribe(new BaseObserver<FightGroupVIPData>(rxManager) {
                    @Override
                    protected void onSuccess(FightGroupVIPData data) {
                        vipData = data;
                        setUI();
                    }
                });
    }

    private void setUI() {
        //{0未开通1正常2过期}
        switch (vipData.status) {
            case 0:
                mBinding.tvExplainData.setVisibility(View.INVISIBLE);
                mBinding.tvStatusBtn.setText("去开通");
                mBinding.tvStatusTxt.setVisibility(View.GONE);
                mBinding.tvExplainTxt.setText("开通会员畅享更多幸运好权益");
                mBinding.tvUnlock.setText("立即开通");
                break;
            case 1:
                mBinding.tvExplainData.setVisibility(View.VISIBLE);
                mBinding.tvExplainData.setText("您的会员将于" + vipData.over_time + "到期");
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("生效中");
                mBinding.tvExplainTxt.setText("NO:" + vipData.member_no);
                mBinding.tvUnlock.setText("立即续费");
                break;
            case 2:
                mBinding.tvExplainData.setVisibility(View.VISIBLE);
                mBinding.tvExplainData.setText("您的会员已于" + vipData.over_time + "到期");
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("已失效");
                mBinding.tvExplainTxt.setText("亲，你已经失去特权" + vipData.over_days + "天啦~");
                mBinding.tvUnlock.setText("立即续费");
                break;
        }
        // The benefit list and its heading are hidden together when the server sends no benefits.
        if (vipData.member_config != null && vipData.member_config.size() > 0) {
            mBenefitAdapter.setNewData(vipData.member_config);
            mBinding.rvBenefit.setVisibility(View.VISIBLE);
            mBinding.tvPowerTxt.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvBenefit.setVisibility(View.GONE);
            mBinding.tvPowerTxt.setVisibility(View.GONE);
        }

        // Packages are replaced only when the response has some, so an empty list keeps the
        // packages already shown.
        if (vipData.member_goods != null && vipData.member_goods.size() > 0) {
            mAdapter.setNewData(vipData.member_goods);
        }
    }

    @Override
    public void initListener() {
        mBinding.icReturn.setOnClickListener(v -> {
            finish();
        });

        // Both the unlock button and the status button start the same purchase flow;
        // NoDoubleClickListener filters out quick repeated taps.
        mBinding.tvUnlock.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                showBuy();
            }

        });
        mBinding.tvStatusBtn.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                showBuy();
            }

        });
        mBinding.ivMore.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                AuctionVipRecordActivity.start(mActivity);
            }

        });
    }

    /**
     * With no package at the selected position (for example the list never loaded), this reloads
     * and returns, so the user must tap again. With no asset data, getMyAssets(true) loads it and
     * opens the dialog itself.
     */
    private void showBuy() {
        if (mAdapter.getItem(mAdapter.getSelectPosition()) == null) {
            initData();
            return;
        }
        if (fightGroupData == null) {
            getMyAssets(true);
            return;
        }
        showDialog();
    }

    private void showDialog(){
        // payType on the shared asset data is set back to 1 every time before the pay-type dialog
        // is built from it.
        fightGroupData.payType = 1;
        PayTypeDialog dialog = new PayTypeDialog(mActivity, fightGroupData);
        // The chosen pay type goes through a confirmation dialog before any order is placed.
        dialog.setOnClick(payType -> {
            CommonTipDialog dialog_ = new CommonTipDialog(mActivity);
            dialog_.setOnClick(() -> {
                // Types 4 and 6 always use openMember; types 1 and 2 use the sand route only when
                // their config switch is "on"; type 7 always uses the sand route; any other type
                // places no order.
                if (payType == 4 || payType == 6) {
                    openMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                    dialog.show();
                } else
                    /*
                     * 微信支付（1） 支付宝支付(2)
                     * */
                    if (payType == 1) {//微信
                        if (config.getSpell_group().getSandPay_WeChat().equals("on")) {
                            sandOpenMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        } else {
                            openMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }
                    } else if (payType == 2) {//支付宝
                        if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                            sandOpenMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        } else {
                            openMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }
                    } else if (payType == 7) {
                        sandOpenMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                    }
            });
            // The dialog texts are set after show.
            dialog_.show();
            dialog_.setInfoTxt("确定去支付吗？");
            dialog_.setGiveUpTxt("取消");
            dialog_.setContinueTxt("确定");
        });
        dialog.show();
    }
    /**
     * Asset data from the lucky endpoint; null until getMyAssets succeeds, so showBuy loads it on
     * demand.
     */
    private MyFightGroupData fightGroupData;

    /**
     * With is true the pay dialog opens once the data arrives; with false, as after a completed
     * payment, the data is only refreshed.
     */
    private void getMyAssets(boolean is) {
        RetrofitClient.createApi(FGApiStore.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData myFightGroupData) {
                        fightGroupData = myFightGroupData;
                        if (is) showDialog();
                    }

                });
    }

    /**
     * 开通会员(新)
     */
    private void sandOpenMember(int type, int memberGoodsId) {
        // Places the order with the package id and pay type. For WeChat (1) the returned
        // sand_str_result is opened in a web page; for every other type the sand_result object is
        // turned into JSON and handed to PayUtil.CashierPay.
        Map<String, Object> map = new HashMap<>();
        map.put("member_goods_id", memberGoodsId);//会员权益ID
        map.put("pay_type", type);//支付方式
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .sandOpenMember(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {

                    @Override
                    protected void onSuccess(CashCollectionBean realNameBean) {
                        if (type == 1) {
                            WebActivity.startToWEBActivity(mActivity, realNameBean.getSand_str_result(), "");
                        } else {
                            String sand_result = new Gson().toJson(realNameBean.getSand_result());
                            PayUtil.CashierPay(mActivity, sand_result);
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);


                    }

                });
    }

    /**
     * 开通会员
     */
    private void openMember(int type, int memberGoodsId) {
        // Places the order through the regular endpoint. WeChat (1) and Alipay (2) responses go to
        // PayUtils to start the payment; for any other type the successful response counts as a
        // finished purchase.
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", type);
        map.put("member_goods_id", memberGoodsId);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .openMember(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean realNameBean) {
                        if (type == 1) {
                            PayUtils instance = PayUtils.getInstance(mActivity);
                            instance.pay(1, realNameBean);
                        } else if (type == 2) {
                            PayUtils instance = PayUtils.getInstance(mActivity);
                            instance.pay(2, realNameBean);
                        } else {
                            // The message uses the status from before the reload, so a first
                            // purchase says opened and any later one says renewed; then the member
                            // and asset data are reloaded.
                            if (vipData.status==0){
                                showMessage("开通成功");
                            }else {
                                showMessage("续费成功");
                            }
                            initData();
                            getMyAssets(false);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);


                    }

                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A return link with payCode "2" counts as paid; any other code, a missing code or no URI
        // is ignored.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + payCode);
            if ("2".equals(payCode)) {
                paySuccess();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode);
        // Results without an intent are dropped, and only RESULT_OK results are handled below.
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UNION_CODE:
                    /**
                     * 支付控件返回字符串:success、fail、cancel
                     * 分别代表支付成功，支付失败，支付取消
                     */
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String result = bundle.getString("pay_result");
                    Log.i(TAG, "result:" + result);
                    // msg stays empty only on success, which returns without a dialog; failure,
                    // cancel, an unknown or a missing result each shows an alert.
                    String msg = "";
                    if (result != null) {
                        if (result.equalsIgnoreCase("success")) {
                            paySuccess();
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
                    if (StringUtils.isEmpty(msg)) {
                        return;
                    }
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
                // Request code 100 brings an OrderInfo: with a token id it opens the WeChat mini
                // program, otherwise with a trade number it starts UnionPay, and with neither it
                // does nothing.
                case 100:
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo != null) {
                        if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                            //调起微信支付宝百川跳转小程序
                            startWxpay(mActivity, orderInfo);
                        } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                            //调起银联支付
                            startUnionpay(mActivity, orderInfo.getTradeNo());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Only the trade number varies between calls; the merchant id and the preceding argument are
     * passed as null.
     */
    public static void startUnionpay(Context context, String tradeNo) {
        /**
         * @param context 上下文
         * @param merchantId 商户ID
         * @param tRequestID 订单号,每次请求必须变更
         * @param xml 字符串
         * @param serverModel 服务器环境，00：生产环境；01：测试环境
         **/

        UPPayAssistEx.startPay(context, null, null, tradeNo, "00");
    }

    /**
     * Launches a WeChat mini program with the app id and the original id from the order. The path
     * is pathUrl followed directly by "token_id=" and the token, so pathUrl "pages/pay?" with
     * token "abc" gives "pages/pay?token_id=abc". A miniProgramType that is not numeric makes
     * parseInt throw.
     */
    public static void startWxpay(Context context, OrderInfo orderInfo) {
        Log.e("111", orderInfo.toString());
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType()); //可选打开指定版本，0-正式版，1-测试版，2-体验版
        api.sendReq(req);
    }

    @Override
    public void onPaySuccess() {
        paySuccess();
    }

    /**
     * Shows the opened or renewed message, then reloads the member data 800 ms later on the UI
     * handler through the weakly held runnable.
     */
    private void paySuccess() {
        if (vipData.status==0){
            showMessage("开通成功");
        }else {
            showMessage("续费成功");
        }
        if (myRunnable == null) myRunnable = new MyRunnable(this);
        UIHandler.get().postDelayed(myRunnable, 800);
    }

    @Override
    public void onPayError() {
        // Failure and cancel only show a message; the member data is not reloaded.
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addListener call in initUi.
        PayListenerUtils.getInstance(this).removeListener(this);
    }
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auction_vip;
    }
}
