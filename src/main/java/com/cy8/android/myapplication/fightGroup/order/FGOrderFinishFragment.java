/*
 * Shows a paged list of finished group-buy orders. BaseListFragment drives the flow: getAdapter
 * builds the adapter, and loadListData fetches pages of 20 from finishOrders, replacing the list
 * on refresh or appending otherwise. Tapping a row opens FGFinishOrderDetailActivity with that
 * row's bean.
 */
package com.cy8.android.myapplication.fightGroup.order;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.FGFinishOrderDetailActivity;
import com.cy8.android.myapplication.fightGroup.adapter.FGOrderFinishAdapter;
import com.cy8.android.myapplication.fightGroup.data.FGOrderFinishBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FGOrderFinishFragment extends BaseListFragment {

    public static FGOrderFinishFragment getInstance() {
        FGOrderFinishFragment fragment = new FGOrderFinishFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private FGOrderFinishAdapter mAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // getAdapter doubles as the setup hook, so the base title bar is hidden here rather than
        // in a separate view setup.
        titlebar.setVisibility(View.GONE);
        mAdapter = new FGOrderFinishAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> FGFinishOrderDetailActivity.start(mActivity, mAdapter.getItem(position)));
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // The offset is 0 on refresh, otherwise the current item count. For example, with 40 rows
        // shown the next request asks for offset 40 and limit 20.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(FGApiStore.class).finishOrders(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<FGOrderFinishBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FGOrderFinishBean> list) {
                        // Every page is passed to setEnd before the adapter changes. A refresh
                        // then replaces all rows, while load-more appends.
                        setEnd(list);
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // The base failure handling runs first, then finishLoad ends the pending
                        // refresh or load-more so the list does not stay in a loading state.
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });
    }

    /**
     * Called in place of an eager load because needLazyload returns true; it only calls initUi.
     */
    @Override
    protected void firstLoad() {
        initUi();
    }


    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }
}
