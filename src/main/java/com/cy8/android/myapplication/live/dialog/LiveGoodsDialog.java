/*
 * A bottom-anchored dialog that shows the goods on sale in one live room as a paged list backed by
 * a pull-to-refresh layout. Each pull-down or load-more sets isRefresh and then calls
 * loadListData, which requests pages of 20 for live_id. On success, setEnd first settles the
 * refresh and load-more indicators, and then the page either replaces or extends the adapter data.
 * The order and service buttons open other screens and do not touch the list.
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
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.live.adapter.LiveGoodsAdapter;
import com.cy8.android.myapplication.live.data.LiveRoomGoodsBean;
import com.cy8.android.myapplication.mall.order.OrderActivity;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.example.common.widgets.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveGoodsDialog extends BaseDialog {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_service)
    TextView tv_service;
    private LiveGoodsAdapter mAdapter;
    /**
     * Mode flag shared by the listener, loadListData, setEnd and onSuccess: true means fetch from
     * offset 0 and replace the list, false means append the next page; it starts true so the first
     * load is a refresh.
     */
    public boolean isRefresh = true;

    private Context context;
    /**
     * Sent as "live_id" with every page request, so the list only holds goods for this room.
     */
    private int live_id;

    public LiveGoodsDialog(@NonNull Context context,int live_id) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.live_id = live_id;
    }

    @Override
    protected void initView() {

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableOverScrollDrag(true);//开启越界拖动（仿苹果效果）
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before loading because both the offset and the way setEnd and onSuccess
                // handle the response read this flag.
                isRefresh = false;

                loadListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                loadListData();
            }
        });


        mAdapter = new LiveGoodsAdapter();
        mAdapter.setHeaderAndEmpty(true);
        // The empty view is inflated without a parent, and its image is swapped for
        // BaseCore.emptyImg before it is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_list, null);
        ImageView img_empty_list = view.findViewById(R.id.img_empty_list);
        img_empty_list.setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(view);
        // The adapter is bound before the first load so that a fast response can already be shown.
        mAdapter.bindToRecyclerView(recyclerView);


        // autoRefresh returns false in this class, so the first page is fetched directly while
        // isRefresh is still true, giving offset 0 without animating the refresh header.
        if (autoRefresh()) {
            refreshLayout.autoRefresh();
        } else {
            loadListData();
        }

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The item's goods_id opens the detail screen, and an empty string is passed as the
            // third argument.
            WindowGoodsDetailActivity.start(context,mAdapter.getItem(position).goods_id,"");
        });

        tv_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // NoDoubleClickListener filters rapid repeated taps; the order screen is opened
                // with 0.
                OrderActivity.startOrderActivity(context,0);
            }
        });

        tv_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                CommonContrl.toKefu(context);
            }
        });

    }

    /**
     * Builds one page request of 20 rows; only the offset depends on the mode, so paging rests on
     * the adapter's current size matching what the server already returned.
     */
    private void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("live_id", live_id);
        // Example: with 40 goods shown, a load-more sends offset 40 and limit 20, while a refresh
        // always sends offset 0.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class).sellGoods(map)
                .compose(RxHelper.<List<LiveRoomGoodsBean>>handleResult())
                .subscribe(new BaseObserver<List<LiveRoomGoodsBean>>(null) {

                    @Override
                    protected void onSuccess(List<LiveRoomGoodsBean> data) {
                        // setEnd runs before the data is applied, so the indicators are closed
                        // also on an empty page.
                        setEnd(data);
                        if (isRefresh) {
                            // An empty refresh clears the list shown.
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String error, int code) {
                        super.onFailure(error, code);
                        // Closes both indicators after the base failure handling, so a failed
                        // request does not leave the header or footer spinning.
                        finishLoad();
                    }
                });
    }


    /**
     * Settles the layout from the size of one page against the page size of 20. For a refresh, an
     * empty page disables load-more; 7 rows close the refresh and mark no more data; 20 rows clear
     * that mark. For a load-more, an empty page or fewer than 20 rows ends paging; a full page
     * just closes the footer.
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
            // Any non-empty page turns load-more back on, since an earlier empty refresh may have
            // disabled it.
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {
                if (data.size() < 20) {
                    refreshLayout.finishRefresh();
                    // Fewer than 20 rows on a refresh means the first page is also the last, so
                    // the footer shows no-more-data at once.
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // A full first page clears any no-more-data state left from earlier paging, so
                    // load-more can run again after a refresh.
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
     * Closes both the refresh header and the load-more footer, which covers whichever of the two
     * started the request.
     */
    public void finishLoad() {
        refreshLayout.finishRefresh();//刷新完成
        refreshLayout.finishLoadMore();//加载更多完成
    }

    /**
     * Returns false here, so initView loads directly; since it is public and not final, a subclass
     * could return true to start with an animated refresh.
     */
    public boolean autoRefresh() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_goods;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
