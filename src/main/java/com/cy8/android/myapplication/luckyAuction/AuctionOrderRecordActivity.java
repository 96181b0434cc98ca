/*
 * Shows a paged list of lucky-log records for one type, optionally limited by a start time, under
 * a title supplied by the caller. start packs type, startTime and title into intent extras.
 * getAdapter reads them back into fields and sets the title bar. loadListData sends them with
 * limit and offset to the luckyLog endpoint, then replaces the adapter's rows on a refresh or
 * appends to them otherwise.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.fightGroup.adapter.FGTxtRecordAdapter;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionOrderRecordActivity extends BaseListActivity {

    private FGTxtRecordAdapter mAdapter;
    private String type;
    private String startTime;
    private String title;

    public static void start(Context context, String type, String startTime, String title) {
        Intent intent = new Intent(context, AuctionOrderRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("startTime", startTime);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public FGTxtRecordAdapter getAdapter() {
        // The type and startTime fields that loadListData sends are filled only here, so they stay
        // null until the adapter has been created.
        type = getIntent().getStringExtra("type");
        startTime = getIntent().getStringExtra("startTime");
        title = getIntent().getStringExtra("title");
        titlebar.setDefalutTtitle(title);
        mAdapter = new FGTxtRecordAdapter(mActivity);
        mAdapter.setNewData(null);
        return mAdapter;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            // Paging is by row count: after two full pages of 20 rows, the next request asks for
            // offset 40.
            params.put("offset", mAdapter.getData().size());
        }
        params.put("type", type);
        // startTime is sent only when non-empty, so a null or empty value leaves the key out of
        // the request entirely.
        if (!StringUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        RetrofitClient.createApi(LuckyAuctionApi.class).luckyLog(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LuckyLogBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LuckyLogBean> data) {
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
                        // Ends the loading state on failure; rows already in the adapter are kept.
                        finishLoad();
                    }
                });
    }
}
