/*
 * Shows the goods of one flash-sale session, with a horizontal strip for picking the session and
 * an hour/minute/second countdown. When isRefresh is set, loadListData calls seckill(), which
 * reloads the sessions, marks the one at selectIndex, sets up the countdown from its status and
 * then requests the first goods page for it. Load-more pages go straight to getSecGoodsList with
 * the id of currentBean. A Timer ticks once a second on the UI thread and requests a refresh when
 * the countdown reaches zero. Tapping a goods row opens its detail page, and tapping a child view
 * of a row fetches the detail and opens order confirmation.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.SecGoodsAdapter;
import com.cy8.android.myapplication.mall.adapter.SecListItemAdapter;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.SecGoodsBean;
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.cy8.android.myapplication.mall.data.SeckillBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.example.common.utils.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 秒杀商品列表
 */
public class SecGoodsListActivity extends BaseListActivity {

    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sessions)
    RecyclerView rv_sessions;

    private SecGoodsAdapter secGoodsAdapter;
    private SecListItemAdapter limitItemAdapter;//时间选择
    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_min)
    TextView tv_time_min;
    @BindView(R.id.tv_time_sec)
    TextView tv_time_sec;
    @BindView(R.id.tv_limit_time)
    TextView tv_limit_time;
    /**
     * Position in limitItemAdapter's data of the highlighted session. It is kept across refreshes,
     * and seckill() resets it to 0 when the new session list is too short for it.
     */
    private int selectIndex = 0;//选择的时间下表
    private Timer codeTimer;
    @BindView(R.id.view_count_down)
    LinearLayout view_count_down;
    /**
     * Seconds left, copied from startSecs or endSecs of currentBean and lowered by one on each
     * timer tick.
     */
    private int countdown = 0;
    /**
     * Session whose goods are listed. It is set by seckill() on each non-empty response and read
     * by load-more, so later pages stay on the same session id.
     */
    private SeckillBean currentBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SecGoodsListActivity.class));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Besides building and returning the goods adapter, this sets the title and wires the
        // session strip, so these views are used here.
        tvTitle.setText("争分夺秒");
        TransparentBar(titlebar);
        secGoodsAdapter =new SecGoodsAdapter();
        limitItemAdapter = new SecListItemAdapter();
        rv_sessions.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_sessions.setAdapter(limitItemAdapter);
        limitItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the session that is already selected does nothing. Moving from 0 to 2 clears
            // item 0's flag, sets item 2's, stores 2 and requests a refresh so seckill() reloads
            // the goods for the new session.
            if (position == selectIndex)
                return;
            limitItemAdapter.getItem(selectIndex).isSelect = false;
            limitItemAdapter.getItem(position).isSelect = true;
            limitItemAdapter.notifyDataSetChanged();
            selectIndex = position;
            refreshLayout.autoRefresh();
        });

        // A tap on the whole row only opens the detail page with sku_id and tb_id. A child-view
        // click skips the detail page and orders via getSecGoodsDetail.
        secGoodsAdapter.setOnItemClickListener((adapter, view, i) ->{

            SecGoodsBean secGoodsBean = secGoodsAdapter.getItem(i);
            SecGoodsDetailActivity.start(mActivity,secGoodsBean.sku_id,secGoodsBean.tb_id,"");
        } );
        secGoodsAdapter.setOnItemChildClickListener((adapter, view, i) ->{
            SecGoodsBean secGoodsBean = secGoodsAdapter.getItem(i);
            getSecGoodsDetail(secGoodsBean.tb_id,secGoodsBean.sku_id);
        } );

        return secGoodsAdapter;
    }

    @Override
    public void loadListData() {
        // A refresh does not call getSecGoodsList directly, because seckill() calls it once a
        // session is known. Load-more reads currentBean.id, so it depends on an earlier refresh
        // having set currentBean.
        if (isRefresh){
            seckill();
        }else {
            getSecGoodsList(currentBean.id);
        }
    }
    private  void getSecGoodsList(int secId) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("id", secId);
        // With 20 items already loaded, a load-more asks for offset 20. A refresh starts again at
        // 0.
        params.put("offset", isRefresh ? 0 : secGoodsAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class)
                .spuSecKillList(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<SecGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SecGoodsBean> recommendBeans) {
                        // The end state is updated before the empty check. An empty refresh result
                        // clears the previous items from the adapter.
                        setEnd(recommendBeans);
                        if (isRefresh) {
                            if (EmptyUtils.isEmpty(recommendBeans)) {
                                secGoodsAdapter.setNewData(new ArrayList<>());
                                return;
                            }
                            secGoodsAdapter.setNewData(recommendBeans);
                        } else {
                            secGoodsAdapter.addData(recommendBeans);
                        }
                    }
                });

    }

    //秒杀时间段
    private void seckill() {
        RetrofitClient.createApi(ApiStore.class)
                .supSeckill()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<SeckillBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<SeckillBean> seckillBeans) {
                        // The flag is set before setNewData so the strip draws the highlight. If
                        // selectIndex is 3 but only 2 sessions return, the first session is
                        // selected instead.
                        if (seckillBeans.size() > 0) {
                            if (seckillBeans.size() > selectIndex) {
                                seckillBeans.get(selectIndex).isSelect = true;
                            } else {
                                selectIndex = 0;
                                seckillBeans.get(0).isSelect = true;
                            }

                        }
                        limitItemAdapter.setNewData(seckillBeans);
                        //没有场次时不再取当前场次
                        if (seckillBeans.isEmpty()) {
                            // With no session, getSecGoodsList is not called, so the refresh
                            // indicator is closed here.
                            refreshLayout.finishRefresh();
                            return;
                        }
                        currentBean = seckillBeans.get(selectIndex);
                        // Status 0 counts down to the start and status 1 to the end. Both show the
                        // countdown and draw the first value before the timer starts. Status 2
                        // stops the timer and hides the countdown. Any other value leaves the
                        // countdown as it was, and goods are requested in every case.
                        switch (currentBean.status) {
                            case 0://未开始
                                countdown = currentBean.startSecs;
                                view_count_down.setVisibility(View.VISIBLE);
                                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                                tv_limit_time.setText("距开始还剩");
                                startTimer();
                                break;
                            case 1://进行中
                                countdown = currentBean.endSecs;
                                view_count_down.setVisibility(View.VISIBLE);
                                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                                tv_limit_time.setText("距结束还剩");
                                startTimer();
                                break;
                            case 2://已结束
                                stopTimer();
                                tv_limit_time.setText("已结束");
                                view_count_down.setVisibility(View.GONE);
                                break;
                        }
                        //请求商品
                        getSecGoodsList(currentBean.id);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Closes the refresh indicator, since no goods request follows a failed
                        // session request.
                        super.onFailure(message, code);
                        refreshLayout.finishRefresh();
                    }
                });

    }


    //获取商品详情后进入确认订单
    private void getSecGoodsDetail(int tbId,int skuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("tb_id", tbId);
        params.put("sku_id", skuId);
        RetrofitClient.createApi(ApiStore.class)
                .getSecGoodsDetail(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SecGoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(SecGoodsDetailBean secGoodsDetailBean) {
                        // The order is built with a quantity of 1, no address and the first SKU of
                        // the spu, so the detail must carry at least one SKU. The tb_id and price
                        // are passed alongside the order.
                        GoodOrderBean goodOrderBean= new GoodOrderBean();
                        goodOrderBean.setAmount(1);
                        goodOrderBean.setGoodsDetailBean(secGoodsDetailBean.spus);
                        goodOrderBean.setSelectSku((Sku) secGoodsDetailBean.spus.getSkus().get(0));
                        goodOrderBean.setAddressBean(null);
                        SecOrderSureActivity.toOrderSureActivity(mActivity,goodOrderBean,secGoodsDetailBean.tb_id,secGoodsDetailBean.price,"");
                    }
                });

    }

    @Override
    public void initListener() {
        // The back arrow closes the screen.
        img_return.setOnClickListener(v -> {
            finish();
        });
    }

    private void startTimer() {
        // A running timer is cancelled first, so repeated refreshes do not stack tickers that
        // would lower countdown several times a second.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread with no initial delay, so the first decrement
                // happens at once. The decrement and view updates are posted to the UI thread.
                runOnUiThread(() -> {
                    countdown--;
                    TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                    // Starting from 2, the first tick shows 1 and the second shows 0. The second
                    // tick then requests a refresh so the session status is reloaded, for example
                    // from not started to in progress, and stops this timer.
                    if (countdown <= 0) {
                        refreshLayout.autoRefresh();
                        stopTimer();
                    }
                });

            }
        }, 0, 1000);
    }

    private void stopTimer() {
        // Cancelling and clearing the reference means a second call does nothing and startTimer
        // creates a fresh Timer.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so no more updates are posted to this screen's views after it is
        // destroyed.
        stopTimer();
    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent and turns on the keyboard handling option for this
        // screen.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        // Layout holding the title bar, session strip, countdown views and goods list.
        return R.layout.activity_sec_list;
    }

}
