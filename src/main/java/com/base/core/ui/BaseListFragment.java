/*
 * Gives list screens a RecyclerView with pull-to-refresh and load-more (SmartRefreshLayout), all
 * fed by one abstract loadListData. onViewCreated finds the views and wires the listener, which
 * sets isRefresh before each load. initUi sets up the layout manager, decoration, adapter and
 * empty view, then loads the first page. The subclass passes each page it gets back to setEnd,
 * which stops the spinner and decides whether load-more stays open. isRefresh is the state shared
 * by the listener, loadListData and setEnd: true means the first page, false means a following
 * one.
 */
package com.base.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.widget.BaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 列表 Fragment 基类: 布局中 titlebar、base_view、base_smart(SmartRefreshLayout)、base_list(RecyclerView);
 * 下拉刷新 isRefresh=true, 上拉加载 isRefresh=false, 都调用 loadListData. initUi 装好列表后立即加载第一页.
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    /**
     * setEnd treats any page shorter than this as the last one.
     */
    public static final int DEFAULT_PAGE_SIZE = ConstantConfig.DEFAULT_PAGE_SIZE;
    public BaseTitleBar titlebar;
    public View base_view;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView imgEmpty;
    /**
     * Written before every loadListData call; setEnd reads it to tell an empty first page from an
     * empty later page.
     */
    public boolean isRefresh = true;
    /**
     * Kept separately because setShowEmptyImg may run before initUi creates imgEmpty; initUi then
     * applies the stored value.
     */
    private boolean showEmptyImg = true;

    @Override
    public int getContentLayout() {
        return R.layout.core_list;
    }

    public abstract BaseQuickAdapter getAdapter();

    public abstract void loadListData();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must run before the listener is set, because refreshLayout is null until it is looked up
        // here.
        findListViews();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                isRefresh = true;
                loadListData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                isRefresh = false;
                loadListData();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    private void findListViews() {
        titlebar = rootView.findViewById(R.id.titlebar);
        if (titlebar == null) {
            titlebar = new BaseTitleBar(getContext());
        }
        base_view = rootView.findViewById(R.id.base_view);
        if (base_view == null) {
            base_view = new View(getContext());
        }
        // These two have no fallback, so the layout must contain base_smart and base_list.
        refreshLayout = rootView.findViewById(R.id.base_smart);
        recyclerView = rootView.findViewById(R.id.base_list);
    }

    @Override
    public void initUi() {
        // Looked up again here, so initUi does not depend on onViewCreated having run first.
        findListViews();
        recyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        BaseQuickAdapter adapter = getAdapter();
        // Binds only when the adapter is not already on this list, so an adapter instance reused
        // across initUi calls is not bound twice.
        if (adapter.getRecyclerView() != recyclerView) {
            adapter.bindToRecyclerView(recyclerView);
        }
        // Passing the list as parent gives correct layout params; false leaves attaching to the
        // adapter's empty view.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list, recyclerView, false);
        imgEmpty = emptyView.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(BaseCore.emptyImg);
        imgEmpty.setVisibility(showEmptyImg ? View.VISIBLE : View.GONE);
        adapter.setEmptyView(emptyView);
        // Resets the flag so the first load counts as a refresh, even if a load-more ran earlier.
        isRefresh = true;
        loadListData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /**
     * 每页数据回来后调用(在放进适配器之前): 结束刷新/加载; 空页或不足一页时没有更多
     */
    public void setEnd(List<T> data) {
        // With n rows returned: n == 0 ends loading, n < DEFAULT_PAGE_SIZE shows "no more", n ==
        // DEFAULT_PAGE_SIZE keeps load-more open.
        if (EmptyUtils.isEmpty(data)) {
            if (isRefresh) {
                // An empty first page turns load-more off so no footer shows; finishLoad stops the
                // refresh spinner.
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else {
                // An empty later page leaves the rows already loaded and marks the footer as
                // finished.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            canShowMore();
            return;
        }
        // Turned back on because an earlier empty refresh may have switched it off.
        refreshLayout.setEnableLoadMore(true);
        if (data.size() < DEFAULT_PAGE_SIZE) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
            canShowMore();
        } else {
            // Clears the "no more" state left by an earlier short page, so load-more works again
            // after a refresh.
            refreshLayout.setNoMoreData(false);
            finishLoad();
        }
    }

    public void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    //列表为空时是否显示空页面图片
    public void setShowEmptyImg(boolean show) {
        // Applies at once only if initUi has already built the empty view.
        showEmptyImg = show;
        if (imgEmpty != null) {
            imgEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    //列表已到底, 可显示其他内容(如推荐)
    public void canShowMore() {
    }
}
