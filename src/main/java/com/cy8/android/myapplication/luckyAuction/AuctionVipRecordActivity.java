/*
 * Shows the user's membership purchase records as a paged list. BaseListActivity calls getAdapter
 * to set up the screen and loadListData for each refresh or load-more; pages are requested 20 at a
 * time by offset, and a refresh replaces the list while a load-more appends to it.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.adapter.BuyVipRecordAdapter;
import com.cy8.android.myapplication.fightGroup.data.CouponRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionVipRecordActivity extends BaseListActivity {
    private BuyVipRecordAdapter mAdapter;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AuctionVipRecordActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public BaseQuickAdapter getAdapter() {
        // Also used as the setup hook for the title, divider line and white background.
        titlebar.setDefalutTtitle("购买记录");
        titlebar.setLineVisible(true);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter = new BuyVipRecordAdapter();
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // Refresh asks from offset 0; load-more uses the count already shown, so after two full
        // pages the next request has offset 40.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", mAdapter.getData().size());
        }

        RetrofitClient.createApi(LuckyAuctionApi.class)
                .buyVipRecord(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<CouponRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<CouponRecordBean> couponRecordBeans) {
                        // Each page goes to setEnd before it is shown.
                        setEnd(couponRecordBeans);
                        if (isRefresh) {
                            mAdapter.setNewData(couponRecordBeans);
                        } else {
                            mAdapter.addData(couponRecordBeans);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // After the base failure handling, finishLoad ends the pending refresh or
                        // load-more.
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });
    }
}
