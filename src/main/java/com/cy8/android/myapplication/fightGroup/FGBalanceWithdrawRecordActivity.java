/*
 * Balance withdrawal and transfer record list that reuses the auction record screen and swaps the
 * data source to FGApiStore.luckyLog. start passes the record type and an optional start time.
 * loadListData sends the inherited type and startTime values, pages through results 20 at a time,
 * and either replaces or appends the adapter data.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.cy8.android.myapplication.luckyAuction.AuctionBalanceWithdrawRecordActivity;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 幸运购余额提现、转账记录: the auction balance's record screen over FGApiStore.luckyLog
 */
public class FGBalanceWithdrawRecordActivity extends AuctionBalanceWithdrawRecordActivity {

    public static void start(Context mActivity, String type, String startTime) {
        Intent intent = new Intent(mActivity, FGBalanceWithdrawRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("startTime", startTime);
        mActivity.startActivity(intent);
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        // The offset is 0 on refresh, otherwise the count already shown: with 40 items loaded, the
        // next page starts at 40.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        map.put("type", type);
        // startTime is sent only when it is non-empty, so otherwise no start filter goes with the
        // request.
        if (!StringUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        RetrofitClient.createApi(FGApiStore.class)
                .luckyLog(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LuckyLogBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LuckyLogBean> luckyLogBeans) {
                        // setEnd is given the new page before the adapter is updated.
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
                        finishLoad();
                    }
                });
    }
}
