/*
 * Shows a paged list of records for one entry type, opened from an item on the balance screen. The
 * type, an optional start date and the screen title arrive as intent extras. getAdapter reads
 * them, sets the title bar and starts with an empty adapter, so loadListData, which uses type and
 * startTime, depends on it having run first. Each load asks for 20 records: a refresh starts at
 * offset 0 and replaces the list, and a load-more starts after the records shown and appends.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.fightGroup.adapter.FGTxtRecordAdapter;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼团收益的订单记录
 */

public class FGOrderRecordActivity extends BaseListActivity {

    private FGTxtRecordAdapter mAdapter;

    private String type;

    private String startTime;

    private String title;

    /**
     * type is the entry's type string, startTime is the formatted date from the balance screen,
     * and title is shown in the title bar.
     */
    public static void start(Context context, String type, String startTime, String title) {
        Intent intent = new Intent(context, FGOrderRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("startTime", startTime);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public FGTxtRecordAdapter getAdapter() {
        // The extras are copied into fields here, before any loadListData call reads them.
        type = getIntent().getStringExtra("type");
        startTime = getIntent().getStringExtra("startTime");
        title = getIntent().getStringExtra("title");
        titlebar.setDefalutTtitle(title);
        mAdapter = new FGTxtRecordAdapter(mActivity);
        // Starts with an empty list until the first page arrives.
        mAdapter.setNewData(null);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            // The offset is the number of records already shown, so after one full page of 20 the
            // next request uses offset 20.
            map.put("offset", mAdapter.getData().size());
        }
        map.put("type", type);
        // When startTime is null or empty, the request has no startTime key at all.
        if (!StringUtils.isEmpty(startTime))
            map.put("startTime", startTime);
        RetrofitClient.createApi(FGApiStore.class).luckyLog(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LuckyLogBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LuckyLogBean> data) {
                        // setEnd gets the raw page before it replaces or extends the list.
                        setEnd(data);
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }

    @Override
    public boolean greyTitle() {
        return true;
    }
}
