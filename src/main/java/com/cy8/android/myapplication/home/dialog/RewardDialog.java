/*
 * Shows a bottom dialog for sending a gift, with gifts in a sideways-scrolling two-row grid and
 * the wallet balance. initView sets up the grid and starts two independent requests, one for the
 * gift list and one for the balance. Tapping a gift records it in the adapter and shows its price.
 * Confirming through a TipsDialog sends the gift. When liveId is empty it is sent as a video
 * reward using videoId. Otherwise it is sent as a live-room gift of one item. After a successful
 * send the callback gets the chosen gift. Only the live path also lowers the balance shown.
 */
package com.cy8.android.myapplication.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.adapter.RewardAdapter;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏弹窗
 */
public class RewardDialog extends BaseDialog {

    TextView tv_dashang;
    TextView tv_chongzhi;
    TextView tv_huodou;
    TextView tv_num;
    RecyclerView rv_gift;
    RewardAdapter adapter;
    /**
     * Used only on the video path, when liveId is empty.
     */
    int videoId;
    /**
     * Receives the selected gift after a send succeeds, on both paths. May be null, in which case
     * nothing is notified.
     */
    BaseCallback<GiftBean> callback;
    /**
     * Balance text from the wallet request. It stays null until that request returns and is
     * lowered locally after each live gift.
     */
    private String bdAmount;
    /**
     * Null or empty selects the video reward request. Any other value is sent as live_id.
     */
    private String liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口尺寸
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public RewardDialog(@NonNull Context context, int videoId, String liveId) {
        super(context, Gravity.BOTTOM);
        this.videoId = videoId;
        this.liveId = liveId;
    }

    @Override
    protected void initView() {
        tv_dashang = findViewById(R.id.tv_dashang);
        tv_chongzhi = findViewById(R.id.tv_chongzhi);
        tv_huodou = findViewById(R.id.tv_huodou);
        tv_num = findViewById(R.id.tv_num);
        rv_gift = findViewById(R.id.rv_gift);
        adapter = new RewardAdapter();
        // Spans of 2 on a horizontal grid give two rows that scroll sideways. Vertical scrolling
        // is turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_gift.setLayoutManager(gridLayoutManager);
        rv_gift.setAdapter(adapter);
        // Both requests in getGifts return asynchronously, so the list and the balance may fill in
        // after the dialog appears, in either order.
        getGifts();
        tv_chongzhi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter itself holds the selected index. A full refresh redraws the
                // highlight.
                RewardDialog.this.adapter.setPosition(position);
                RewardDialog.this.adapter.notifyDataSetChanged();
                // Shows the selected gift's price with a "BD" suffix, for example a price of 10
                // displays as "10BD".
                tv_num.setText(RewardDialog.this.adapter.getData().get(RewardDialog.this.adapter.getPosition()).getPrice() + "BD");
            }
        });
        tv_dashang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Position -1 is treated as no gift chosen, so a toast is shown and nothing is
                // sent.
                if (adapter.getPosition() == -1) {
                    ToastUtils.show("请选择打赏的礼物");
                    return;
                }
                TipsDialog dialog = new TipsDialog(context);
                dialog.show();
                dialog.setTitle("", "是否打赏该礼物？");
                dialog.setLeft("取消");
                dialog.setRight("确定");
                dialog.setListener(new TipsDialog.CommonListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        Map<String, Object> map = new HashMap<>();
                        // The video path sends the gift id and videoId with an empty JSON body.
                        if (StringUtils.isEmpty(liveId)) {
                            RetrofitClient.createApi(ApiStore.class).rewardVideo(adapter.getId(), videoId, JsonPostUtil.getNormalBody(map))
                                    .compose(RxHelper.handleResult())
                                    .compose(RxHelper.requestWithDlg(context, false))
                                    .subscribe(new BaseObserver<Object>(null) {
                                        @Override
                                        protected void onSuccess(Object baseBeans) {
                                            if (callback != null) {
                                                callback.response(adapter.getItem(adapter.getPosition()));
                                            }
                                            // Only the video path posts this refresh event.
                                            EventBus.getDefault().post(new KSEventBusBean.RefreshFlashExchange());
                                        }
                                    });
                        } else {
                            // The live path sends the live id, the gift id and a fixed count of 1
                            // in the body.
                            map.put("live_id", liveId);
                            map.put("reward_item_id", adapter.getId());
                            map.put("reward_item_count", 1);
                            RetrofitClient.createApi(ApiStore.class).sendGift(map).compose(RxHelper.handleResult())
                                    .compose(RxHelper.requestWithDlg(context, false))
                                    .subscribe(new BaseObserver<Object>(null) {
                                        @Override
                                        protected void onSuccess(Object baseBeans) {
                                            if (callback != null) {
                                                callback.response(adapter.getItem(adapter.getPosition()));

                                            }
                                            // The balance changes only once the wallet has loaded.
                                            // For example, "100" minus a price of 30 gives 70.0,
                                            // which is passed through StringUtils.for8, stored as
                                            // text, and shown via subToTwo.
                                            if (bdAmount != null) {
                                                bdAmount = StringUtils.for8(Double.parseDouble(bdAmount) - adapter.getPrice()) + "";
                                                tv_huodou.setText(ConvertUtils.subToTwo(bdAmount));
                                            }
                                        }
                                    });
                        }

                    }
                });
            }
        });
    }


    /**
     * Must be set before a send succeeds to be notified of it.
     */
    public void setCallback(BaseCallback<GiftBean> callback) {
        this.callback = callback;
    }

    /**
     * Fires two unrelated requests with no ordering between them. Each one fills its own view when
     * it returns.
     */
    public void getGifts() {
        RetrofitClient.createApi(ApiStore.class).getGifts()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GiftBean>>(null) {
                    @Override
                    protected void onSuccess(List<GiftBean> giftBeanList) {
                        adapter.setNewData(giftBeanList);
                    }
                });
        Map<String, Object> map = new HashMap<>();
        // Asks for the wallet with currency "bl". The balance returned becomes bdAmount.
        map.put("currency", "bl");
        RetrofitClient.createApi(ApiStore.class).getwallet(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<WalletBean>(null) {
            @Override
            protected void onSuccess(WalletBean walletBean) {
                // Overwrites any locally lowered balance if this response arrives after a gift has
                // been sent.
                bdAmount = walletBean.getBalance();
                tv_huodou.setText(ConvertUtils.subToTwo(bdAmount));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_reward;
    }
}
