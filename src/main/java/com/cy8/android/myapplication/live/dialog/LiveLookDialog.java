/*
 * A bottom dialog that lists the viewers of one live room with the same 20-row paging and refresh
 * handling as the goods list. For a non-anchor user it also loads that user's rank in the room
 * into a bottom bar, where a gift button opens a reusable reward dialog. Sending a gift refreshes
 * the viewer list and adds the gift price to the shown total. Tapping a viewer posts a
 * UserInfoEvent on the EventBus for the viewer's id and does not act on it here.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.home.dialog.RewardDialog;
import com.cy8.android.myapplication.live.adapter.LiveGiftAdapter;
import com.cy8.android.myapplication.live.data.LivePeopleBean;
import com.cy8.android.myapplication.live.data.UserInfoEvent;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveLookDialog extends BaseDialog {

    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_my_ticket)
    TextView tvMyTicket;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;
    private LiveGiftAdapter mAdapter;
    /**
     * true means the next load fetches offset 0 and replaces the list; false means it appends;
     * setEnd and onSuccess read it too.
     */
    public boolean isRefresh = true;
    Context context;
    /**
     * The viewer count passed in, shown once in the header and not updated by the list loads.
     */
    private int ticket;
    int live_id;
    /**
     * When true, the bottom bar is hidden and the rank request is never sent, so the gift button
     * gets no listener.
     */
    private boolean isAnchor;

    public LiveLookDialog(@NonNull Context context, int live_id, int ticket, boolean isAnchor) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.ticket = ticket;
        this.live_id = live_id;
        this.isAnchor = isAnchor;
    }

    @Override
    protected void initView() {
        viewBottom.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        tvTicket.setText("观看人数" + ticket + "人");
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableOverScrollDrag(true);//开启越界拖动（仿苹果效果）
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before loading so the offset and setEnd treat this as a load-more.
                isRefresh = false;
                loadListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                loadListData();
            }
        });


        mAdapter = new LiveGiftAdapter(context, false);
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LivePeopleBean item = mAdapter.getItem(position);
            // Only the viewer's id is carried; whatever subscribes to UserInfoEvent decides what
            // to show.
            EventBus.getDefault().post(new UserInfoEvent(item.id));
        });

        // autoRefresh returns false here, so the first page is requested directly with isRefresh
        // still true.
        if (autoRefresh()) {
            refreshLayout.autoRefresh();
        } else {
            loadListData();
        }
        if (!isAnchor) {
            anchorUserRank();
        }

    }

    /**
     * Requests one page of viewers; the offset is the adapter's current size on load-more, for
     * example 20 after one full page, and 0 on refresh.
     */
    private void loadListData() {
        Map<String, Object> map = new HashMap<>();

        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", mAdapter.getData().size());
        }
        map.put("limit", 20);
        map.put("live_id", live_id);

        RetrofitClient.createApi(ApiStore.class).viewer(map)
                .compose(RxHelper.<List<LivePeopleBean>>handleResult())
                .doOnError(throwable -> finishLoad())
                .subscribe(new BaseObserver<List<LivePeopleBean>>(null) {

                    @Override
                    protected void onSuccess(List<LivePeopleBean> data) {
                        // setEnd runs before the data is applied, so the indicators close even for
                        // an empty page.
                        setEnd(data);
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                            // The empty view is attached only after a successful refresh, so it is
                            // not there until the first page arrives; it is inflated again on
                            // every refresh.
                            mAdapter.setHeaderAndEmpty(true);
                            View view = LayoutInflater.from(context).inflate(R.layout.empty_list, null);
                            ImageView img_empty_list = view.findViewById(R.id.img_empty_list);
                            img_empty_list.setImageResource(BaseCore.emptyImg);
                            mAdapter.setEmptyView(view);
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                });
    }

    /**
     * Running total shown in the bottom bar; it starts from the server's total_ticket and grows
     * with each gift sent in this dialog.
     */
    int totalTicket;

    /**
     * Fetches the current user's rank entry for this room and fills the avatar, name and total,
     * and only then wires up the gift button.
     */
    private void anchorUserRank() {
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", live_id);

        RetrofitClient.createApi(ApiStore.class).anchorUserRank(map)
                .compose(RxHelper.<LivePeopleBean>handleResult())
                .compose(RxHelper.<LivePeopleBean>requestWithDlg(context, false))
                .subscribe(new BaseObserver<LivePeopleBean>(null) {

                    @Override
                    protected void onSuccess(LivePeopleBean data) {
                        // The avatar is only loaded when its URL is non-empty, so the placeholder
                        // in the layout stays otherwise.
                        if (!TextUtils.isEmpty(data.avatar)) {
                            GlideUtil.loadImage(ivHead, data.avatar, context);
                        }
                        // total_ticket is a string in the bean and is parsed to an int so later
                        // gift prices can be added to it.
                        totalTicket = Integer.parseInt(data.total_ticket);
                        tvUserName.setText(data.name);

                        tvMyTicket.setText(totalTicket + " BD");

                        // The gift button has no listener until this response arrives.
                        tvGift.setOnClickListener(view -> {
                            // The reward dialog is created on the first tap and reused after that,
                            // so its callback is registered once.
                            if(rewardDialog==null){
                                // -1 is passed as the first argument, with the live id as a
                                // string.
                                rewardDialog = new RewardDialog(context,-1,""+live_id);
                                rewardDialog.setCallback(new BaseCallback<GiftBean>() {
                                    @Override
                                    public void response(GiftBean giftBean) {
                                        // After a gift, the list is reloaded from offset 0 and the
                                        // total grows by the gift price; for example, 120 plus a
                                        // price of 30 shows "150 BD".
                                        isRefresh = true;
                                        refreshLayout.autoRefresh();
                                        totalTicket += giftBean.getPrice();
                                        tvMyTicket.setText(totalTicket +" BD");
                                    }
                                });
                            }
                            rewardDialog.show();
                        });


                    }
                });
    }

    /**
     * Stays null until the gift button is first tapped.
     */
    RewardDialog rewardDialog;


    /**
     * Same rules as the goods list: an empty refresh disables load-more; a page of fewer than 20
     * rows marks no more data; a full page of 20 leaves paging open.
     */
    public void setEnd(List<?> data) {
        if (EmptyUtils.isEmpty(data)) {//没有更多数据的时候
            if (isRefresh) {
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {
                if (data.size() < 20) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.setNoMoreData(false);
                    finishLoad();
                }
            } else {
                if (data.size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    finishLoad();
                }
            }

        }
    }

    /**
     * Closes both the header and the footer, whichever started the request.
     */
    public void finishLoad() {
        refreshLayout.finishRefresh();//刷新完成
        refreshLayout.finishLoadMore();//加载更多完成
    }

    public boolean autoRefresh() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_look;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
