/*
 * Shows a two-column grid of live rooms loaded page by page from the liveList endpoint, optionally
 * filtered by category id and search keyword. The base list fragment drives it: getAdapter reads
 * the category id and builds the adapter, then loadListData builds the query and either replaces
 * or appends the rows. search stores a keyword and sets a one-shot flag, so the next successful
 * load tells the registered LoadSuccess listener whether anything matched. reset either saves the
 * current rows into mList or puts a copy of the saved rows back.
 */
package com.cy8.android.myapplication.live.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.live.adapter.LiveListAdapter;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播列表
 */
public class LiveListFragment extends BaseListFragment{

    /**
     * Category from the arguments bundle; getInt yields 0 when the key is absent, and 0 sends no
     * category filter.
     */
    private int id;
    private LiveListAdapter mAdapter;
    /**
     * Snapshot of adapter rows kept by reset(true) and restored by reset(false).
     */
    private List<LiveRoomBean> mList = new ArrayList<>();
    /**
     * Set by search and cleared after the first successful load reports to the listener.
     */
    public boolean isSearch = false;
    public LoadSuccess loadSuccessInterface;
    /**
     * Once set, it is sent with every later load, including pagination; an empty value stops
     * sending it.
     */
    private String keyword;

    public static LiveListFragment getInstance(int id){
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new FastGridLayoutManager(mActivity,2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false,2,2);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        base_view.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);
        // id is read here, so it is only valid after the base class has asked for the adapter; it
        // expects the instance to come from getInstance.
        id = getArguments().getInt("id");
        mAdapter = new LiveListAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveRoomBean bean = mAdapter.getItem(position);
            LiveRoomActivity.start(mActivity,bean.user_id);
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String,Object> map = new HashMap<>();
        map.put("limit",DEFAULT_PAGE_SIZE);
        if(id != 0){
            map.put("live_category_id",id);
        }
        // A refresh starts at 0; otherwise the offset is the number of rows already shown, so with
        // 20 rows on screen the next page starts at 20.
        map.put("offset",isRefresh ? 0 : mAdapter.getData().size());
        if(!TextUtils.isEmpty(keyword)){
            map.put("keyword",keyword);
        }
        RetrofitClient.createApi(ApiStore.class)
                .liveList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveRoomBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LiveRoomBean> list) {
                        setEnd(list);
                        if(isRefresh){
                            mAdapter.setNewData(list);
                        }else{
                            mAdapter.addData(list);
                        }
                        if(isSearch && loadSuccessInterface != null){
                            if(list.size() > 0){
                                loadSuccessInterface.success();
                            }else{
                                loadSuccessInterface.empty();
                            }
                            // Cleared here so later pagination loads do not call the listener
                            // again.
                            isSearch = false;
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // isSearch is not reset on failure, so the listener fires on the next
                        // successful load instead.
                        finishLoad();
                    }
                });
    }

    /**
     * Hands the adapter a new list rather than mList itself, so the saved snapshot stays separate
     * from the adapter's rows.
     */
    public void reset(boolean save){
        if(save){
            mList.clear();
            mList.addAll(mAdapter.getData());
        }else{
            List<LiveRoomBean> list = new ArrayList<>();
            list.addAll(mList);
            mAdapter.setNewData(list);
        }
    }

    /**
     * An empty keyword clears the filter but does not reload the list.
     */
    public void search(String keyword){
        this.keyword = keyword;
        if(!TextUtils.isEmpty(keyword)){
            isSearch = true;
            isRefresh = true;
            loadListData();
        }
    }

    public interface LoadSuccess{
        void success();
        void empty();
    }

    public void setLoadSuccessInterface(LoadSuccess loadSuccessInterface) {
        this.loadSuccessInterface = loadSuccessInterface;
    }
}
