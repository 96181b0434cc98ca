/*
 * Shows the user's travel-card membership status and the card tiers on sale, and lets them buy or
 * renew a tier through one of several payment routes. initUi sets up the horizontal tier list and
 * registers for payment SDK callbacks, and initData loads the status and tiers into vipData, which
 * setUI renders. Either buy button goes through showBuy, which needs a selected tier and the
 * user's assets (fightGroupData, fetched lazily) before showDialog lets them pick a pay type that
 * routes to openMember or sandOpenMember. Success can arrive through PayResultListener callbacks,
 * a deep-link intent or onActivityResult, and each ends in paySuccess, which reloads the page
 * after a short delay. vipData must already be loaded before any of these paths read its status.
 */
package com.cy8.android.myapplication.fightGroup;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.databinding.ActivityTravelCardBinding;
import com.cy8.android.myapplication.fightGroup.adapter.TravelCardAdapter;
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
 * Implements PayResultListener so the shared PayListenerUtils registry can report payment SDK
 * results here; registration happens in initUi and is undone in onDestroy.
 */
public class TravelCardActivity extends BaseActivity implements PayResultListener {
    private ActivityTravelCardBinding mBinding;
    public static void start(Context context) {
        context.startActivity(new Intent(context, TravelCardActivity.class));
    }
    @Override
    public void initUi() {
        // config must be read before any pay dialog opens, because showDialog reads its
        // spell-group switches without a null check.
        config= KsstoreSp.getConfig();
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mBinding.recyclerView.setLayoutManager(manager);
        // In this horizontal list only the first item gets a 16dp left inset, and every item gets
        // a 6dp right gap, so items are spaced without a double margin at the start.
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = (int) ScreenUtils.dp2Px(mActivity, 16f);

                }
                outRect.right = (int) ScreenUtils.dp2Px(mActivity, 6f);
            }
        });
        mAdapter = new TravelCardAdapter(mActivity);
        mAdapter.bindToRecyclerView(mBinding.recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        // The list starts with no items; setUI replaces it once travel_index returns a non-empty
        // tier list.
        mAdapter.setNewData(null);
        // A tap only records the selected position; showBuy and the pay routes later read the tier
        // through getItem(getSelectPosition()).
        mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.setSelectPosition(position));


        // 增加SDK回调
        PayListenerUtils.getInstance(this).addListener(this);


        // Pulling to refresh reruns the full page load; bindRefresh in initData ties the request
        // to this layout.
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());

        // Load-more is switched off by marking the list as having no more data, since the whole
        // page comes from a single request.
        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();

    }

    private TravelCardAdapter mAdapter;
    private ApiConfig config;
    /**
     * Null until the first travel_index success; setUI, openMember and paySuccess all dereference
     * it.
     */
    private FightGroupVIPData vipData;

    @Override
    public void initData() {
        // Fetches the membership status and tiers; on success the response is cached in vipData
        // before setUI renders it.
        RetrofitClient.createApi(FGApiStore.class).travel_index()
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
     * Status 0 shows the open labels and hides the status badge, 1 shows the active badge with
     * over_time, and 2 shows the expired badge with over_days. Any other value leaves the previous
     * texts in place. The tier list is replaced only when non-empty, so an empty response keeps
     * the old items.
     */
    private void setUI() {

        if (vipData.status == 0) {
            mBinding.tvStatusBtn.setText("去开通");
            mBinding.tvStatusTxt.setVisibility(View.GONE);
            mBinding.tvExplainTxt.setText("每日玩转幸运购专区");
            mBinding.tvUnlock.setText("立即开通");
        } else {
            if (vipData.status == 1) {
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("生效中");
                mBinding.tvExplainTxt.setText("您的畅行卡将于" + vipData.over_time + "到期");
                mBinding.tvUnlock.setText("立即续费");
            } else if (vipData.status == 2) {
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("已失效");
                mBinding.tvExplainTxt.setText("亲，您的畅行卡已过期" + vipData.over_days + "天啦~");
                mBinding.tvUnlock.setText("立即续费");
            }
        }

        if (vipData.member_goods != null && vipData.member_goods.size() > 0) {
            mAdapter.setNewData(vipData.member_goods);
        }

        mBinding.tvTipTxt.setText(vipData.member_string);


    }

    @Override
    public void initListener() {
        mBinding.icReturn.setOnClickListener(v -> finish());

        // Both buy buttons share showBuy; NoDoubleClickListener keeps a quick second tap from
        // starting a second purchase flow.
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
                TravelBuyRecordActivity.start(mActivity);
            }
        });
    }

    /**
     * If the adapter has no item at the selected position, for example before tiers have loaded,
     * the page is reloaded instead of opening a dialog. Otherwise assets are fetched once and
     * cached, then the pay dialog opens.
     */
    private void showBuy() {
        if (mAdapter.getItem(mAdapter.getSelectPosition()) == null) {
            initData();
        }else {
            if (fightGroupData == null) {
                getMyAssets(true);
            } else {
                showDialog();
            }
        }

    }

    private void showDialog() {
        // payType is reset to 0 on the cached fightGroupData each time, so the dialog opens with
        // no route preselected from an earlier attempt.
        fightGroupData.payType = 0;
        PayTypeDialog dialog = new PayTypeDialog(mActivity, fightGroupData);
        // The pay-type dialog reports the chosen type as i, and a confirmation dialog must be
        // accepted before any order is created.
        dialog.setOnClick(i -> {
            CommonTipDialog commonDialog = new CommonTipDialog(mActivity);
            commonDialog.setOnClick(() -> {
                // Types 4 and 6 always take the direct route and close the pay-type dialog.
                // For 2 and 1, the sand route is used only when the matching config switch is
                // exactly "on". Type 7 always uses sand, and any other value does nothing after
                // confirmation.
                if (i == 4 || i == 6) {
                    openMember(i,mAdapter.getItem(mAdapter.getSelectPosition()).id);
                    dialog.dismiss();
                } else {
                    if (i == 2) {
                        if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                            sandOpenMember(i,mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        } else {
                            openMember(i,mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }
                    } else if (i == 1) {
                        if (config.getSpell_group().getSandPay_WeChat().equals("on")) {
                            sandOpenMember(i,mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        } else {
                            openMember(i,mAdapter.getItem(mAdapter.getSelectPosition()).id);
                        }
                    } else if (i == 7) {
                        sandOpenMember(i,mAdapter.getItem(mAdapter.getSelectPosition()).id);
                    }
                }
            });
            commonDialog.show();
            commonDialog.setInfoTxt("确定去支付吗？");
            commonDialog.setGiveUpTxt("取消");
            commonDialog.setContinueTxt("确定");
        });
        dialog.show();
    }

    /**
     * Cached result of lucky(): fetched on the first buy attempt and refreshed after a direct
     * payment completes.
     */
    private MyFightGroupData fightGroupData;

    /**
     * With isShow true the pay dialog opens as soon as assets arrive; with false the cache is only
     * refreshed, as after openMember succeeds.
     */
    private void getMyAssets(boolean isShow) {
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
     * Creates a sand-route order for the selected tier behind a loading dialog. For pay type 1 the
     * returned string is opened in WebActivity. Any other type, here 2 or 7, has its sand_result
     * serialized to JSON and handed to PayUtil's cashier.
     */
    private void sandOpenMember(int pay_type, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("member_goods_id",id);
        map.put("pay_type",pay_type);
        RetrofitClient.createApi(FGApiStore.class)
                .travelSandOpenMember(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        if (pay_type == 1) {
                            WebActivity.startToWEBActivity(mActivity, bean.getSand_str_result(), "");
                        } else {
                            String bizOrder = new Gson().toJson(bean.getSand_result());
                            PayUtil.CashierPay(mActivity, bizOrder);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Creates a direct order for the selected tier. Types 1 and 2 hand the returned bean to
     * PayUtils to start the payment. Any other type, here 4 or 6, is treated as settled as soon as
     * the request succeeds.
     */
    private void openMember(int pay_type, int memberId) {
        Map<String,Object> map = new HashMap<>();
        map.put("pay_type",pay_type);
        map.put("member_goods_id",memberId);

        RetrofitClient.createApi(FGApiStore.class)
                .travelOpenMember(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        if (pay_type == 1) {
                            // getInstance(mActivity) is called for its effect before the static
                            // pay call, and its return value is unused.
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(1, bean);
                        } else if (pay_type == 2) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, bean);
                        } else {
                            // vipData.status still holds the status from before this purchase, so
                            // 0 gives the opened message and anything else the renewed message.
                            // The page and the cached assets are then both reloaded.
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
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);

                    }
                });
    }
    /**
     * A payment return can arrive as a new intent carrying a URI. Only payCode "2" counts as
     * success; other codes and a missing parameter are ignored, and the constant-first equals
     * handles null.
     */
    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        Uri uri =  data.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + payCode);
            if ("2".equals(payCode)){
                paySuccess();
            }
        }
    }


    /**
     * Request code for the UnionPay result checked in onActivityResult.
     */
    public static final int UNION_CODE = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode);

        // A result with no Intent is ignored, and only RESULT_OK is handled below.
        if(data == null){
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == UNION_CODE) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                // pay_result is compared case-insensitively, so "SUCCESS" also succeeds. Success
                // leaves msg empty, so no alert is shown after paySuccess. Fail, cancel, any other
                // value or null each set a message shown in an alert.
                String result = extras.getString("pay_result");
                Log.i(TAG, "result:" + result);
                String msg = "";
                if (result != null) {
                    if (result.equalsIgnoreCase("success")) {
                        msg = "";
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
            } else if (requestCode == 100) {
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                        startWxpay(mActivity, orderInfo);
                    } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                        startUnionpay(mActivity, orderInfo.getTradeNo());
                    }
                }
            }
        }
    }

    /**
     * Static so it needs only a Context; the trade number from the order is passed as the
     * transaction number for UnionPay's assistant.
     */
    public static void startUnionpay(Context activity, String tnNumber) {
        // 将从后台获取的流水号在此处调起银联进行支付，启动UPPayAssistEx类调用银联支付功能
        UPPayAssistEx.startPay(activity, null, null, tnNumber, "00");
    }

    /**
     * The app id is registered before the request is sent. The path is pathUrl joined directly to
     * "token_id=", so pathUrl must already end with its separator: "pages/pay?" plus token "abc"
     * gives "pages/pay?token_id=abc". A non-numeric mini-program type makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static void startWxpay(Context activity, OrderInfo orderInfo) {
        Log.e("111",orderInfo.toString());
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();// 拉起小程序页面的可带参路径
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void onPaySuccess() {
        paySuccess();
    }

    /**
     * Shows the opened or renewed message based on the pre-payment status, then posts one reused
     * MyRunnable to reload the page after 800 ms.
     */
    private void paySuccess() {
        if (vipData.status==0){
            showMessage("开通成功");
        }else {
            showMessage("续费成功");
        }
        if (myRunnable == null) {
            myRunnable = new MyRunnable(this);
        }
        UIHandler.get().postDelayed(myRunnable, 800);
    }

    private MyRunnable myRunnable;
    /**
     * Static, holding only a weak reference, so a queued reload does not keep a finished activity
     * alive; if the activity is gone, run does nothing.
     */
    private static class MyRunnable implements Runnable {

        private final WeakReference<TravelCardActivity> mLiveWeakReference;

        private MyRunnable(TravelCardActivity activity) {
            this.mLiveWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            TravelCardActivity activity = mLiveWeakReference.get();
            if (activity != null) {
                activity.initData();
            }

        }
    }
    /**
     * Errors and cancels only show a message; no order or page state is reloaded.
     */
    @Override
    public void onPayError() {
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }




    /**
     * Unregisters the SDK listener added in initUi so the shared registry stops calling this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消监听SDK回调
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    /**
     * Offsets the content under the status bar using the fl_bar view, with keyboard handling
     * disabled.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Layout inflated through data binding in initUi.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_card;
    }
}
