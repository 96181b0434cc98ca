/*
 * Shows a bottom dialog with a ticket total and a ranking of users for one live session, fetched
 * twenty at a time. Pull-to-refresh and load-more both go through loadListData. isRefresh chooses
 * between restarting at offset 0 and appending after the rows already shown. setEnd then uses the
 * page size to decide whether more pages can follow and stops the indicators. Tapping a row posts
 * a UserInfoEvent with that user's id.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.adapter.LiveGiftAdapter;
import com.cy8.android.myapplication.live.data.LivePeopleBean;
import com.cy8.android.myapplication.live.data.UserInfoEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveGiftRankDialog extends BaseDialog {

    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LiveGiftAdapter mAdapter;
    /**
     * Set by the listener before each request and read again in onSuccess and setEnd. It decides
     * both the offset sent and whether the result replaces the list or extends it.
     */
    public boolean isRefresh = true;

    /**
     * Shown unchanged with a " BD" suffix, so 120 becomes "120 BD".
     */
    private int ticket;
    private int live_id;

    private Context context;

    public LiveGiftRankDialog(Context context, int live_id, int ticket) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.ticket = ticket;
        this.live_id = live_id;
    }

    @Override
    protected void initView() {
        tvTicket.setText(ticket + " BD");
        // Load-more triggers only once the list fills the view. setEnd later turns it on or off
        // after each page.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                loadListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                loadListData();
            }
        });

        mAdapter = new LiveGiftAdapter(context, true);
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new UserInfoEvent(mAdapter.getItem(position).id));
        });
        // autoRefresh() returns false, so the first page is fetched directly with isRefresh still
        // true, without going through the refresh header.
        if (autoRefresh()) {
            refreshLayout.autoRefresh();
        } else {
            loadListData();
        }
    }

    private void loadListData() {
        Map<String, Object> map = new HashMap<>();

        if (isRefresh) {
            map.put("offset", 0);
        } else {
            // The offset is the number of rows already held. For example, after two full pages it
            // is 40, so the next page starts at row 40.
            map.put("offset", mAdapter.getData().size());
        }

        map.put("limit", 20);
        map.put("live_id", live_id);
        RetrofitClient.createApi(ApiStore.class).anchorUserRankList(map)
                .compose(RxHelper.handleResult())
                .doOnError(throwable -> finishLoad())
                .subscribe(new BaseObserver<List<LivePeopleBean>>(null) {
                    @Override
                    protected void onSuccess(List<LivePeopleBean> list) {
                        setEnd(list);
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                            // The empty view is attached only on refresh. An empty first page
                            // therefore shows the empty image, while an empty later page leaves
                            // the list unchanged.
                            mAdapter.setHeaderAndEmpty(true);
                            View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_list, null);
                            ImageView emptyImg = emptyView.findViewById(R.id.img_empty_list);
                            emptyImg.setImageResource(BaseCore.emptyImg);
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            mAdapter.addData(list);
                        }
                    }
                });
    }


    /**
     * Pages hold 20 rows. An empty refresh turns load-more off, and an empty load-more marks no
     * more data. A short page, say 13 rows, ends paging, while a full page of 20 keeps load-more
     * open.
     */
    public void setEnd(List<?> list) {
        if (EmptyUtils.isEmpty(list)) {
            if (isRefresh) {
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        if (isRefresh) {
            if (list.size() < 20) {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // A full first page clears any earlier no-more-data state, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                finishLoad();
            }

        } else {
            if (list.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                finishLoad();
            }
        }
    }


    /**
     * Stops both indicators, because callers such as the error path do not track which one is
     * running.
     */
    public void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    //自动刷新
    public boolean autoRefresh() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_gift_rank;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
