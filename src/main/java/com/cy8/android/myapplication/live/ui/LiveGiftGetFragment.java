/*
 * Lists gift records for one live stream in a paged list built on BaseListFragment. getInstance
 * stores the stream name in the fragment arguments. getAdapter reads the name back, hides the
 * title bar and installs a LiveGiftGetAdapter. loadListData requests one page from liveGiftLogs,
 * and tapping a row posts a UserInfoEvent with that record's from_user_id on the default EventBus.
 */
package com.cy8.android.myapplication.live.ui;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.live.adapter.LiveGiftGetAdapter;
import com.cy8.android.myapplication.live.data.GiftGetBean;
import com.cy8.android.myapplication.live.data.UserInfoEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播礼物fragment
 */
public class LiveGiftGetFragment extends BaseListFragment {

    private LiveGiftGetAdapter mAdapter;
    private String stream_name;


    /**
     * The stream name goes into the arguments Bundle so it is still there if the system recreates
     * the fragment.
     */
    public static LiveGiftGetFragment getInstance(String stream_name) {
        LiveGiftGetFragment fragment = new LiveGiftGetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("stream_name", stream_name);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // stream_name and mAdapter are assigned only in this method, so both loadListData and the
        // click listener in initListener depend on it having run first.
        stream_name = getArguments().getString("stream_name");
        titlebar.setVisibility(View.GONE);
        mAdapter = new LiveGiftGetAdapter();
        recyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The tapped row's from_user_id is broadcast rather than handled here, so any EventBus
        // subscriber for UserInfoEvent decides what to show.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                EventBus.getDefault().post(new UserInfoEvent(mAdapter.getItem(position).from_user_id)));
    }

    @Override
    public void loadListData() {


        Map<String, Object> params = new HashMap<>();
        //服务端的分页
        params.put("limit", DEFAULT_PAGE_SIZE);
        params.put("stream_name", stream_name);
        // Paging is offset-based: a refresh starts at 0, and a later page starts at the number of
        // rows already loaded. For example, 20 loaded rows request rows from offset 20 on.
        params.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        //liveGiftLogs
        RetrofitClient.createApi(ApiStore.class)
                .liveGiftLogs(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GiftGetBean>>(rxManager) {

                    @Override
                    protected void onSuccess(List<GiftGetBean> data) {
                        setEnd(data);
                        // A refresh replaces the rows and a later page appends them, after setEnd
                        // has seen the returned page.
                        if (isRefresh) {
                            mAdapter.setNewData(data);

                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String failedMsg, int failedAction) {
                        super.onFailure(failedMsg, failedAction);
                        // After the base failure handling, this path calls finishLoad, which the
                        // success path does not call directly.
                        finishLoad();
                    }
                });

    }


}
