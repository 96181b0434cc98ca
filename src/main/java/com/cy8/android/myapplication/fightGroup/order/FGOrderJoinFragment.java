/*
 * Lists the user's group-buy orders filtered by a status passed in the arguments, and lets the
 * user claim red packets from them. The status chooses the server status filter; for -2 it also
 * shows a red-packet header, whose count is fetched from lucky() on every refresh. Claiming a
 * packet, for one order or for all of them, shows a ReceivePacketDialog and then reloads from
 * offset 0. A ReceiveRedPacket event triggers the same reload. mList keeps a second copy of the
 * loaded orders; CountDownThread ticks it down once a second and signals mHandler to refresh the
 * adapter's text.
 */
package com.cy8.android.myapplication.fightGroup.order;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.FightGroupVIPActivity;
import com.cy8.android.myapplication.fightGroup.adapter.FGOrderAdapter;
import com.cy8.android.myapplication.fightGroup.data.FGOrderBean;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.data.ReceiveRedPacketBean;
import com.cy8.android.myapplication.fightGroup.dialog.ReceivePacketDialog;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FGOrderJoinFragment extends BaseListFragment {

    /**
     * The status is stored in the arguments and read back in getAdapter. -2 and 1 are
     * special-cased there; any other value falls into the default filter.
     */
    public static FGOrderJoinFragment getInstance(int status) {
        FGOrderJoinFragment fragment = new FGOrderJoinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private FGOrderAdapter mAdapter;
    private int status;
    /**
     * Set in getAdapter and sent as the "status" parameter of every orders request. It stays null
     * until getAdapter has run.
     */
    private int[] statusArray;
    /**
     * Handed to the adapter's constructor and appended with each loaded page. CountDownThread also
     * reads it and changes its items.
     */
    private List<FGOrderBean> mList = new ArrayList<>();
    /**
     * Taken from the lucky() response and passed on to the details screen. It stays 0 unless
     * getPacketNum succeeds, which only happens when status is -2.
     */
    private int adSwitch = 0;


    @BindView(R.id.view_open_packet)
    LinearLayout view_open_packet;

    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_draw)
    TextView tv_draw;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Reads the status here, so getAdapter must run before loadListData. Otherwise status
        // stays 0 and statusArray stays null.
        status = getArguments().getInt("status");
        titlebar.setVisibility(View.GONE);
        // Mapping: -2 sends [-1] plus red_packet_status=1 and shows the packet header, 1 sends
        // [1], and anything else sends [-1, -2].
        if (status == -2) {
            view_open_packet.setVisibility(View.VISIBLE);
            statusArray = new int[]{-1};
        } else if (status == 1) {
            statusArray = new int[]{1};
        } else {
            statusArray = new int[]{-1, -2};
        }
        mAdapter = new FGOrderAdapter(status, mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> FGOrderDetailsActivity.start(mActivity, mAdapter.getItem(position).getId(), status, adSwitch));
        // A tap on tv_open_packet claims the packet of that row's order. A tap on tv_order_number
        // copies the order number to the clipboard.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_open_packet) {
                if (KsstoreSp.getUserBean().isSpell_group_vip()) {
                    receiveRedPacket(mAdapter.getItem(position).getId());
                } else {
                    receiveRedPacket(mAdapter.getItem(position).getId());
                }
            } else if (view.getId() == R.id.tv_order_number) {
                StringUtils.copyText(mActivity, mAdapter.getItem(position).getOrder_no());
            }
        });
        // Claim-all: a VIP user with at least one loaded row claims with -1, a VIP user with no
        // rows gets a toast, and a non-VIP user gets a dialog whose confirm action opens
        // FightGroupVIPActivity.
        tv_draw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (KsstoreSp.getUserBean().isSpell_group_vip()) {
                    if (mAdapter.getData().size() > 0) {
                        receiveRedPacket(-1);
                    } else {
                        showMessage("暂无可领取红包");
                    }
                } else {
                    CommonTipDialog dialog = new CommonTipDialog(mActivity);
                    dialog.setOnClick(() -> FightGroupVIPActivity.start(mActivity));
                    dialog.show();
                    dialog.setInfoTxt("开通自动卡\n可一键领取红包哦～");
                    dialog.setGiveUpTxt("再想想");
                    dialog.setContinueTxt("去开通");
                }
            }
        });
        return mAdapter;
    }

    /**
     * Fetches the header data. bindRefresh ties the request to the pull-to-refresh layout, and the
     * header text appends an upgrade prompt for users who are not VIP.
     */
    private void getPacketNum() {
        RetrofitClient.createApi(FGApiStore.class).lucky()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(refreshLayout))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData data) {
                        adSwitch = data.ad_switch;
                        if (KsstoreSp.getUserBean().isSpell_group_vip()) {
                            tv_num.setText("您当前有" + data.red_packet_num + "个红包待领取");
                        } else {
                            tv_num.setText("您当前有" + data.red_packet_num + "个红包待领取，开通自动卡");
                        }
                    }
                });

    }

    /**
     * -1 stands for all packets: the map is then sent empty, with no order_id. After a successful
     * claim the result dialog is shown and the list reloads from offset 0 by setting isRefresh.
     */
    private void receiveRedPacket(int order_id) {
        Map<String, Object> map = new HashMap<>();
        if (order_id != -1) {
            map.put("order_id", order_id);
        }
        RetrofitClient.createApi(FGApiStore.class).receiveRedPacket(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ReceiveRedPacketBean>(rxManager) {
                    @Override
                    protected void onSuccess(ReceiveRedPacketBean bean) {
                        new ReceivePacketDialog(mActivity, bean).show();
                        isRefresh = true;
                        loadListData();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }


    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);//	每次加载多少条数据
        // For -2 the request is narrowed to orders with red_packet_status 1.
        if (status == -2) {
            map.put("red_packet_status", 1);
        }
        map.put("status", statusArray);
        if (isRefresh) {
            map.put("offset", 0);
            // The packet count is refreshed only on a full refresh, and only when the header is
            // shown.
            if (status == -2) {
                getPacketNum();
            }
        } else {
            // Load-more continues from the adapter's current item count.
            map.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(FGApiStore.class).orders(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<FGOrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FGOrderBean> list) {
                        setEnd(list);
                        // On refresh mList is cleared only when status is 1; every successful page
                        // is then appended to mList below.
                        if (isRefresh) {
                            if (status == 1) {
                                mList.clear();
                            }
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        mList.addAll(list);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });
    }

    /**
     * Stopped through its stopThread flag in onDestroy. The loop sees the flag at its next check.
     */
    private CountDownThread countDownThread;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownThread != null) {
            countDownThread.stopThread = true;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Message
     * what=1, sent by CountDownThread, asks the adapter to redraw its text.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Drops the update once the host activity is gone or finishing. isDestroyed is
                // checked only on API 17 and up, where that method exists.
                if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                    return;
                }
                mAdapter.notifyText();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A claim made elsewhere reloads this list from offset 0 as well.
     */
    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        if (bean instanceof KSEventBusBean.ReceiveRedPacket) {
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    protected void firstLoad() {
        initUi();
    }

    @Override
    public void initListener() {

    }

    /**
     * Shares the layout used by FGOrderFinishFragment.
     */
    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }

    /**
     * Once a second, lowers close_seconds by 1 for every order in mList that has at least 1 left,
     * so a value of 3 goes 2, 1, 0 and then stays at 0. After each pass it sends what=1 to
     * mHandler.
     */
    private class CountDownThread implements Runnable {
        boolean stopThread = false;

        @Override
        public void run() {
            while (!stopThread) {
                try {
                    // An empty list ends the loop on its own by setting the flag and returning.
                    if (mList.size() <= 0) {
                        stopThread = true;
                        return;
                    }
                    Thread.sleep(1000);
                    for (int i = 0; i < mList.size(); i++) {
                        int close_seconds = mList.get(i).getClose_seconds();
                        if (close_seconds >= 1) {
                            mList.get(i).setClose_seconds(--close_seconds);
                        }
                    }
                    MyLogUtils.e("2222长度：" + mList.size());
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
