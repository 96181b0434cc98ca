/*
 * Lists the user's travel card purchase records in pages of 20 on a list screen supplied by
 * BaseListActivity. getAdapter also sets the title, the divider line and a white background before
 * returning the adapter. loadListData requests a page whose offset depends on whether the list is
 * refreshing or loading more. The result then replaces or extends the adapter data.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.adapter.BuyVipRecordAdapter;
import com.cy8.android.myapplication.fightGroup.data.CouponRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desciption：旅游风侠卡 - 购买记录
 */
public class TravelBuyRecordActivity extends BaseListActivity {
    /**
     * Created in getAdapter. loadListData reads its size for the next offset, so getAdapter must
     * run before any load-more request.
     */
    private BuyVipRecordAdapter mAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, TravelBuyRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("购买记录");
        titlebar.setLineVisible(true);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        return mAdapter = new BuyVipRecordAdapter();
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        // A refresh starts again from offset 0. A load-more starts at the number of rows already
        // shown, so after 40 loaded rows the next request asks for rows 40 to 59.
        if(isRefresh){
            params.put("offset", 0);
        }else{
            params.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(FGApiStore.class)
                .travelBuyVipRecord(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<CouponRecordBean>>(rxManager){
                    @Override
                    protected void onSuccess(List<CouponRecordBean> couponRecordBeanList) {
                        // setEnd receives each page before the adapter is updated.
                        setEnd(couponRecordBeanList);
                        if(isRefresh){
                            mAdapter.setNewData(couponRecordBeanList);
                        }else{
                            mAdapter.addData(couponRecordBeanList);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // On failure, finishLoad runs after the base handling, stopping the
                        // loading indicator.
                        finishLoad();
                    }
                });
    }
}
