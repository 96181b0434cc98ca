/*
 * Lists dynamic posts page by page, for one user or for everyone, and opens DynamicDetailActivity
 * when an item is tapped. getAdapter reads the user_id argument and builds the adapter, and
 * loadListData then requests pages using the current list size as the offset. A RefreshOrder
 * event, such as the one posted after a post is deleted, reloads the list from the start.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.message.adapter.DynamicAdapter;
import com.cy8.android.myapplication.message.data.DynamicBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态
 */
public class DynamicFragment extends BaseListFragment {

    private DynamicAdapter mAdapter;
    private int user_id;

    /**
     * Create the fragment through this method so the arguments bundle exists, because getAdapter
     * reads user_id from it; pass -1 to leave out the user filter.
     */
    public static DynamicFragment getInstance(int user_id) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", user_id);
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        user_id = getArguments().getInt("user_id");
        mAdapter = new DynamicAdapter(rxManager, getChildFragmentManager());
        // The tapped item's id becomes the dynamic_id extra of the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> DynamicDetailActivity.start(mActivity, ((DynamicBean) mAdapter.getItem(position)).id));
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> formData = new HashMap<>();
        formData.put("limit", DEFAULT_PAGE_SIZE);
        // Here the offset counts loaded items, unlike the id cursor used for comments: with 20
        // items loaded, the next request starts at 20, and a refresh sends 0.
        formData.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        // With -1 the user_id key is left out of the request entirely.
        if (user_id != -1) {
            formData.put("user_id", user_id);
        }
        RetrofitClient.createApi(ApiStore.class).dynamics(formData).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<DynamicBean>>(rxManager) {
            @Override
            protected void onSuccess(List<DynamicBean> data) {
                setEnd(data);

                if (isRefresh) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
            }
        });
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof KSEventBusBean.RefreshOrder) {
            // The refresh flag is set before loading so that the result replaces the list instead
            // of being appended.
            isRefresh = true;
            loadListData();
        }
    }
}
