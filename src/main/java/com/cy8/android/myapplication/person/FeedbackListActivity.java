/*
 * Shows the user's submitted feedback as a paged list built on BaseListActivity, which supplies
 * refreshLayout, titlebar, isRefresh and the setEnd and finishLoad helpers. getAdapter also styles
 * the screen and creates mAdapter, and loadListData reads mAdapter, so getAdapter must run first.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.HelpBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackListActivity extends BaseListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackListActivity.class));
    }

    private FeedbackAdapter mAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        refreshLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titlebar.setDefalutTtitle("我的反馈");
        mAdapter = new FeedbackAdapter();
        return mAdapter;
    }



    @Override
    public void loadListData() {
        // Pages by offset, 20 rows at a time. A refresh asks for offset 0, while a load-more
        // starts at the number of rows already shown, so 40 loaded rows give offset 40.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(ApiStore.class).feedbackList(map)
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<HelpBean>>(rxManager) {
            @Override
            protected void onSuccess(List<HelpBean> response) {
                // The page goes to setEnd before it is shown. A refresh then replaces the list and
                // a load-more appends to it.
                setEnd(response);
                if (isRefresh) {
                    mAdapter.setNewData(response);
                } else {
                    mAdapter.addData(response);
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                // On failure, finishLoad runs after the base failure handling and the adapter's
                // data stays unchanged.
                finishLoad();
            }
        });
    }




}
