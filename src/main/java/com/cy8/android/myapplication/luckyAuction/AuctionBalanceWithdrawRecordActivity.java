/*
 * Shows a paged list of balance log entries for the record type passed to start, filtered from a
 * start time when one is given. getAdapter reads the extras, builds the adapter and sets the
 * title, and loadListData fetches each page for refresh and load-more.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.adapter.FGTxtIconRecordAdapter;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖余额提现记录
 */
public class AuctionBalanceWithdrawRecordActivity extends BaseListActivity {

    protected FGTxtIconRecordAdapter mAdapter;
    /**
     * Both are set from the intent in getAdapter. type picks the title and is sent as the log
     * filter.
     */
    protected String type, startTime;

    public static void start(Context mActivity, String type, String startTime) {
        Intent intent = new Intent(mActivity, AuctionBalanceWithdrawRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("startTime", startTime);
        mActivity.startActivity(intent);
    }

    @Override
    public FGTxtIconRecordAdapter getAdapter() {
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        type = getIntent().getStringExtra("type");
        startTime = getIntent().getStringExtra("startTime");
        mAdapter = new FGTxtIconRecordAdapter(mActivity);
        mAdapter.setNewData(null);
        // Known transfer and failure types get their own titles. Any other type, including the two
        // withdrawal types sent by the withdraw screen, gets the plain record title and shows each
        // entry's status.
        if (type.equals("shop:transfer:in")) {
            titlebar.setDefalutTtitle("商城收益转入记录");
        } else if (type.equals("shop:transfer")) {
            titlebar.setDefalutTtitle("转出记录");
        } else if (type.equals("balance:withdrawal:fail")) {
            titlebar.setDefalutTtitle("余额提现失败记录");
        } else if (type.equals("shop:withdrawal:fail")) {
            titlebar.setDefalutTtitle("商城收益提现失败");
        } else {
            titlebar.setDefalutTtitle("提现记录");
            mAdapter.setShowStatus(true);
        }
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        // Pages hold 20 entries. A refresh starts at offset 0, and load-more uses the count
        // already shown, e.g. 40 loaded entries request offset 40.
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", mAdapter.getData().size());
        }
        map.put("type", type);
        // startTime is sent only when non-empty. The withdraw screen passes an empty string, so
        // the filter is left out for it.
        if (!StringUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .luckyLog(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LuckyLogBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LuckyLogBean> luckyLogBeans) {
                        // setEnd receives the page before it is shown. A refresh replaces the
                        // data, and load-more appends to it.
                        setEnd(luckyLogBeans);
                        if (isRefresh) {
                            mAdapter.setNewData(luckyLogBeans);
                        } else {
                            mAdapter.addData(luckyLogBeans);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Stops the refresh or load-more indicator after the base failure handling
                        // runs.
                        finishLoad();
                    }
                });
    }
}
