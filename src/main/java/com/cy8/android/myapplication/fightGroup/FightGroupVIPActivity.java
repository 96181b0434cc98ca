/*
 * Runs the membership purchase page: it loads the member status, benefit list and member goods
 * from member_index, renders them, and lets the user buy or renew the selected goods item. Buying
 * runs showBuy, then getMyAssets when asset data is not cached, then showDialog, whose chosen pay
 * type goes to openMember or sandOpenMember by type and by ApiConfig flags. Payment results arrive
 * through the PayResultListener methods, onNewIntent and onActivityResult. A success marks the
 * stored UserBean as a member and reloads the page after a delay. Two switches change the auto-buy
 * and auto-auction settings, and only while the status is 1.
 */
package com.cy8.android.myapplication.fightGroup;

import android.app.Activity;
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
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.databinding.ActivityFightGroupVipBinding;
import com.cy8.android.myapplication.fightGroup.adapter.FightGroupVIPAdapter;
import com.cy8.android.myapplication.fightGroup.adapter.FightGroupVIPBenefitAdapter;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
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
import com.hjq.toast.ToastUtils;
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

/**
 * 幸运购购买开通会员
 */
public class FightGroupVIPActivity extends BaseActivity implements PayResultListener{
    /**
     * Request code that onActivityResult matches in order to read a "pay_result" string from the
     * returned extras.
     */
    public static final int UNION_CODE = 10;
    private ActivityFightGroupVipBinding mBinding;
    private FightGroupVIPAdapter mAdapter;
    private FightGroupVIPBenefitAdapter mBenefitAdapter;
    /**
     * Asset data from the lucky endpoint, fetched lazily by getMyAssets. showBuy checks it for
     * null to decide whether to load it before opening the pay type dialog, and showDialog passes
     * it to PayTypeDialog.
     */
    private MyFightGroupData fightGroupData;
    /**
     * Latest member_index response. It stays null until the first load succeeds, which is why both
     * switch handlers return early on null.
     */
    private FightGroupVIPData vipData;
    /**
     * Current auto-auction state. It is seeded from vipData.luck_auction.auto_status in setUI and
     * overwritten with the requested value when autoSwitch succeeds; 1 means on.
     */
    private int auctionSwitch = 0;
    private int auto_spell_switch_status, auto_spell_switch_status_auction;
    /**
     * Cached config whose spell-group sandPay flags decide, in showDialog, whether pay types 1 and
     * 2 go through sandOpenMember or openMember.
     */
    private ApiConfig config;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FightGroupVIPActivity.class));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fight_group_vip;
    }

    @Override
    public void initUi() {
        config = KsstoreSp.getConfig();
        auto_spell_switch_status = KsstoreSp.getConfig().getSpell_group().auto_spell_switch_status;
        auto_spell_switch_status_auction = KsstoreSp.getConfig().getLuck_auction().auto_spell_switch_status;

        mBinding = DataBindingUtil.setContentView(this, getContentLayout());

        // Horizontal list of member goods. The decoration gives only the first item a 16dp left
        // inset and every item a 6dp right gap, so the items sit 6dp apart.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0){
                    outRect.left = (int) ScreenUtils.dp2Px(mActivity, 16);
                }
                outRect.right = (int) ScreenUtils.dp2Px(mActivity, 6);
            }
        });
        mAdapter = new FightGroupVIPAdapter(mActivity);
        mAdapter.bindToRecyclerView(mBinding.recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        // Both lists start empty; setUI fills them once member_index returns.
        mAdapter.setNewData(null);
        // Tapping a goods item only moves the selection. showBuy and the pay confirmation later
        // read the item at getSelectPosition.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
        });

        mBenefitAdapter = new FightGroupVIPBenefitAdapter(mActivity);
        mBenefitAdapter.bindToRecyclerView(mBinding.rvBenefit);
        mBenefitAdapter.setHeaderAndEmpty(true);
        mBenefitAdapter.setNewData(null);

        // This registration is paired with removeListener in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
        // Pull-to-refresh reruns initData. Load-more is closed off at once because the page has no
        // paging.
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void initData() {
        // Fetches the member page; on success the response replaces vipData and setUI redraws
        // everything. It is also called from pull-to-refresh, from showBuy when nothing is
        // selected, from openMember for pay types outside 1 and 2, and from the delayed MyRunnable
        // after a payment success.
        RetrofitClient.createApi(FGApiStore.class)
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

    /**
     * Redraws the page from vipData, which must already be set. Status 0 gives the purchase layout
     * with both switch groups hidden, 1 the active layout with the expiry time and member number,
     * and 2 the expired layout with the days since expiry. Any other status leaves the header
     * texts as they were.
     */
    private void setUI(){
        // auctionSwitch is re-seeded on every load, so the server value replaces any local change.
        auctionSwitch = vipData.luck_auction.auto_status;
        switch (vipData.status){
            case 0:
                mBinding.tvExplainData.setVisibility(View.INVISIBLE);
                mBinding.tvStatusBtn.setText("去开通");
                mBinding.tvStatusTxt.setVisibility(View.GONE);
                mBinding.tvExplainTxt.setText("购买幸运购自动卡，开启自动购");
                mBinding.tvUnlock.setText("开通会员");
                mBinding.gpSwitch.setVisibility(View.GONE);
                mBinding.gpSwitchAuction.setVisibility(View.GONE);
                break;
            case 1:
                mBinding.tvExplainData.setVisibility(View.VISIBLE);
                mBinding.gpSwitch.setVisibility(View.VISIBLE);
                mBinding.gpSwitchAuction.setVisibility(View.VISIBLE);
                mBinding.tvExplainData.setText("您的会员将于" + vipData.over_time + "到期");
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("生效中");
                mBinding.tvExplainTxt.setText("NO:" + vipData.member_no);
                mBinding.tvUnlock.setText("立即续费");
                break;
            case 2:
                mBinding.tvExplainData.setText("您的会员已于" + vipData.over_time + "到期");
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("已失效");
                mBinding.tvExplainTxt.setText("亲，你已经失去特权" + vipData.over_days + "天啦~");
                mBinding.tvUnlock.setText("立即续费");
                break;
        }

        // The benefit list and its title are hidden when member_config is null or empty.
        if (vipData.member_config != null && vipData.member_config.size() > 0){
            mBenefitAdapter.setNewData(vipData.member_config);
        }else {
            mBinding.rvBenefit.setVisibility(View.GONE);
            mBinding.tvPowerTxt.setVisibility(View.GONE);
        }

        // Goods are replaced only when the list is non-empty, so an empty response keeps whatever
        // was shown before.
        if (vipData.member_goods != null && vipData.member_goods.size() > 0){
            mAdapter.setNewData(vipData.member_goods);
        }
    }

    /**
     * 支付
     */
    private void showBuy(){
        // A null item at the selected position, for example before any goods have loaded, triggers
        // a reload instead of a purchase.
        if (mAdapter.getItem(mAdapter.getSelectPosition()) == null){
            initData();
            return;
        }

        // The pay type dialog needs fightGroupData. On the first tap, getMyAssets(true) loads it
        // and opens the dialog from its success callback; later taps open the dialog directly with
        // the cached data.
        if (fightGroupData == null){
            getMyAssets(true);
        }else {
            showDialog();
        }
    }

    @Override
    public void initListener() {
        mBinding.icReturn.setOnClickListener(v -> {
            finish();
        });

        // The bottom button and the status button both start the same purchase flow.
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
                FGBuyVipRecordActivity.start(mActivity);
            }
        });

        mBinding.ivSwitch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (vipData == null){
                    return;
                }
                // This switch can only turn auto-buy off. With status 1 and auto_status 1 it calls
                // close_auto; with status 1 and any other auto_status it only shows a hint; status
                // 2 shows a membership hint; status 0 does nothing.
                switch (vipData.status){
                    case 1:
                        if (vipData.auto_status == 1){
                            close_auto();
                        }else {
                            ToastUtils.show("请前往幸运购，开启自动购");
                        }
                        break;
                    case 2:
                        ToastUtils.show("开通尊享会员享受权益");
                        break;
                }
            }
        });

        mBinding.ivSwitchAuction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (vipData == null){
                    return;
                }
                // Same status gate as the auto-buy switch, but this one works both ways after a
                // confirmation dialog.
                switch (vipData.status){
                    case 1:
                        String msg = "";
                        if (auctionSwitch == 1){
                            msg ="是否确认关闭自动拍？";
                        }else {
                            msg ="是否确认开启自动拍？";
                        }

                        CommonTipDialog dialog = new CommonTipDialog(mActivity);
                        dialog.setOnClick(() -> {
                            // The request carries the target state, the opposite of auctionSwitch:
                            // a value of 1 sends 0, while 0 or any other value sends 1.
                            if (auctionSwitch == 1){
                                close_auto_auction(0);
                            }else {
                                close_auto_auction(1);
                            }
                        });

                        dialog.show();
                        dialog.setInfoTxt(msg);
                        dialog.setGiveUpTxt("取消");
                        dialog.setContinueTxt("确定");
                        break;
                    case 2:
                        ToastUtils.show("开通尊享会员享受权益");
                        break;
                }
            }
        });
    }

    /**
     * 显示支付类型
     */
    private void showDialog(){
        // Resets payType to 0 on the cached fightGroupData object each time, before the object is
        // handed to PayTypeDialog.
        fightGroupData.payType = 0;
        PayTypeDialog dialog = new PayTypeDialog(mActivity, fightGroupData);
        // After a pay type is picked, a second confirmation dialog sends the order request. Every
        // branch buys the goods item that is selected at the moment of confirmation.
        dialog.setOnClick(payType -> {
            //显示支付窗口
            CommonTipDialog dialog1 = new CommonTipDialog(mActivity);
            dialog1.setOnClick(() -> {
                // Types 1 and 2 use sandOpenMember only when their config flag equals "on", and
                // openMember otherwise. Types 4 and 6 always use openMember and are the only ones
                // that dismiss the pay type dialog here. Type 7 always uses sandOpenMember, and
                // any other value does nothing.
                switch (payType){
                    case 1:
                        if (config.getSpell_group().getSandPay_WeChat().equals("on")){
                            sandOpenMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }else {
                            openMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }
                        break;
                    case 2:
                        if (config.getSpell_group().getSandPay_aliPay().equals("on")){
                            sandOpenMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }else {
                            openMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }
                        break;
                    case 4:
                    case 6:
                        openMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        dialog.dismiss();
                        break;
                    case 7:
                        sandOpenMember(payType, mAdapter.getItem(mAdapter.getSelectPosition()).id);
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

    /**
     * 获取幸运购资产信息
     */
    private void getMyAssets(boolean isShow) {
        // Loads the asset data into fightGroupData. isShow is true when called from showBuy, so
        // the pay type dialog opens once the data arrives. It is false after a completed purchase,
        // which only refreshes the cache.
        RetrofitClient.createApi(FGApiStore.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData data) {
                        fightGroupData = data;
                        if (isShow){
                            showDialog();
                        }
                    }
                });
    }

    /**
     * 开通会员
     */
    private void sandOpenMember(int payType, int member_goods_id) {
        // Builds the order request from the chosen goods id and pay type.
        Map<String, Object> map = new HashMap<>();
        map.put("member_goods_id", member_goods_id);
        map.put("pay_type", payType);

        RetrofitClient.createApi(FGApiStore.class)
                .sandOpenMember(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean data) {
                        // Pay type 1 opens the returned sand_str_result in a web page. Every other
                        // type serializes sand_result with Gson and passes that JSON to
                        // PayUtil.CashierPay. Nothing here marks the membership as paid.
                        if (payType == 1){
                            WebActivity.startToWEBActivity(mActivity, data.getSand_str_result(), "");
                        }else {
                            Gson gson = new Gson();
                            String str = gson.toJson(data.getSand_result());
                            PayUtil.CashierPay(mActivity, str);
                        }
                    }

                    @Override
                    protected void onFailure(String e, int code) {
                        super.onFailure(e, code);
                    }
                });
    }

    /**
     * 关闭自动购
     */
    private void close_auto(){
        // Turns auto-buy off. On success only the local auto_status and the switch icon change;
        // vipData is not reloaded.
        RetrofitClient.createApi(FGApiStore.class)
                .close_auto()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        vipData.auto_status = 0;
                        mBinding.ivSwitch.setImageResource(R.drawable.ic_fg_lucky_buy_switch_off);
                    }
                });
    }


    /**
     * 切换自动拍开关
     */
    private void close_auto_auction(int status){
        // status is the target state sent to autoSwitch, 0 or 1 as chosen in the switch handler.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);

        RetrofitClient.createApi(LuckyAuctionApi.class)
                .autoSwitch(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // auctionSwitch changes only after the server accepts the request, so a
                        // failed call leaves the icon and the next tap's prompt unchanged.
                        auctionSwitch = status;
                        mBinding.ivSwitchAuction.setImageResource(auctionSwitch == 1 ? R.drawable.ic_fg_lucky_buy_switch_on : R.drawable.ic_fg_lucky_buy_switch_off);

                        String info = auctionSwitch == 1 ? "开启成功，请前往幸运拍参与商品自动拍哦" : "关闭成功，系统将不再为您继续参与商品自动拍";
                        CommonTipDialog dialog = new CommonTipDialog(mActivity);
                        dialog.show();
                        dialog.setInfoTxt(info);
                        dialog.setOnlyOneBtn("知道了");
                    }
                });
    }

    /**
     * 开通会员
     */
    private void openMember(int payType, int member_goods_id) {
        // Takes the same inputs as sandOpenMember but posts them to openMember, and handles the
        // result differently.
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", payType);
        map.put("member_goods_id", member_goods_id);

        RetrofitClient.createApi(FGApiStore.class)
                .openMember(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean data) {
                        // Types 1 and 2 hand the returned order to PayUtils.pay, so no success is
                        // recorded here for them. Any other type is treated as already paid: the
                        // message depends on whether the status was 0, the stored user is flagged
                        // as a member, and both the page and the asset cache are reloaded. The
                        // asset reload uses isShow false, so no dialog reopens.
                        if (payType == 1){
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(payType, data);
                        }else if (payType == 2){
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, data);
                        }else {
                            if (vipData.status == 0){
                                showMessage("开通成功");
                            }else {
                                showMessage("续费成功");
                            }
                            UserBean userBean = KsstoreSp.getUserBean();
                            userBean.setSpell_group_vip(true);
                            KsstoreSp.saveUserBean(userBean);

                            initData();
                            getMyAssets(false);
                        }
                    }

                    @Override
                    protected void onFailure(String e, int code) {
                        super.onFailure(e, code);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A returning data URI is checked for a payCode query parameter, and only the exact value
        // "2" counts. For example, a URI ending in ?payCode=2 calls paySuccess, while a missing
        // parameter or any other value is ignored.
        Uri uri = intent.getData();
        if (uri != null) {
            String result = uri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + result);
            if ("2".equals(result)) {
                paySuccess();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "requestCode:" + requestCode);
        // Without an intent there is nothing to read, so both request codes return early.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case UNION_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String result = bundle.getString("pay_result");

                    Log.i(TAG, "result:" + result);
                    // 结果result表示支付的情况，成功如下
                    String msg = "支付异常";
                    if (result != null) {
                        if (result.equalsIgnoreCase("success")) {
                            msg = "";
                            paySuccess();
                        } else if (result.equalsIgnoreCase("fail")) {
                            msg = "支付失败";
                        } else if (result.equalsIgnoreCase("cancel")) {
                            msg = "用户取消支付";
                        }
                    }
                    if (StringUtils.isEmpty(msg)) {
                        return;
                    }
                    new AlertDialog.Builder(this)
                            .setMessage(msg)
                            .setInverseBackgroundForced(true)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
            // For request code 100, the returned OrderInfo decides the next step. A non-empty
            // token id takes priority and launches the mini program; otherwise a non-empty trade
            // number starts the UnionPay plugin. When both are empty, nothing happens.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                        //微信支付
                        startWxpay(mActivity, orderInfo);
                    } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                        //云闪付
                        startUnionpay(mActivity, orderInfo.getTradeNo());
                    }
                }
                break;
        }
    }

    /**
     * 银联支付
     * @param acty
     * @param tn
     */
    public static void startUnionpay(Context acty, String tn) {
        // Static, so it needs only a Context; tn is the trade number taken from OrderInfo.
        UPPayAssistEx.startPay(acty, null, null, tn, "00");

    }

    /**
     * Launches a WeChat mini program using the app id, original id, path and program type from
     * OrderInfo. The app is registered with the same id before the request is sent.
     */
    public static void startWxpay(Context mContext, OrderInfo orderInfo) {
        Log.e("111", orderInfo.toString());
        final String wxAPPID = orderInfo.getWxAppId(); //appId
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, wxAPPID);
        iwxapi.registerApp(wxAPPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // The token is appended directly, so getPathUrl must already end with its own separator.
        // For example, a path url of pages/pay? and token abc gives pages/pay?token_id=abc.
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // A non-numeric mini program type makes Integer.parseInt throw NumberFormatException
        // before sendReq is reached.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        iwxapi.sendReq(req);
    }

    @Override
    public void onPaySuccess() {
        paySuccess();
    }

    /**
     * Shared success path for every payment route. It reads vipData.status, so the page must have
     * loaded. It flags the stored user as a member and shows the opened or renewed message
     * depending on whether the status was 0. It then reloads the page 800 ms later through
     * MyRunnable.
     */
    private void paySuccess(){
        UserBean userBean = KsstoreSp.getUserBean();
        userBean.setSpell_group_vip(true);
        KsstoreSp.saveUserBean(userBean);

        if (vipData.status == 0){
            showMessage("开通成功");
        }else {
            showMessage("续费成功");
        }

        if (myRunnable == null){
            myRunnable = new MyRunnable(this);
        }
        UIHandler.get().postDelayed(myRunnable, 800);
    }

    @Override
    public void onPayError() {
        // Failure and cancel only show a message; vipData and the stored user are left as they
        // were.
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    /**
     * Created on the first success and reused for every later delayed post.
     */
    private MyRunnable myRunnable;

    /**
     * Static and holding only a WeakReference, so a pending delayed post does not keep the
     * activity reachable. If the activity has been collected, run does nothing.
     */
    private static class MyRunnable implements Runnable {

        private final WeakReference<FightGroupVIPActivity> mLiveWeakReference;

        private MyRunnable(FightGroupVIPActivity mLive) {
            mLiveWeakReference = new WeakReference<>(mLive);
        }

        @Override
        public void run() {
            FightGroupVIPActivity fightGroupVIPActivity = mLiveWeakReference.get();
            if (fightGroupVIPActivity != null) {
                fightGroupVIPActivity.initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that initUi registered.
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
