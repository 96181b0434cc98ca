/*
 * Paged list of purchase records built on BaseListActivity. getAdapter sets the title bar and a
 * white background and creates the BuyVipRecordAdapter that loadListData later fills. Each load
 * asks buyVipRecord for 20 records from an offset, then replaces the list on refresh or appends to
 * it otherwise.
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
 * 幸运购自动卡 - 购买记录
 */
public class FGBuyVipRecordActivity extends BaseListActivity {
    /**
     * Set in getAdapter and read by loadListData, so getAdapter must run first.
     */
    private BuyVipRecordAdapter mAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, FGBuyVipRecordActivity.class);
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
        // A refresh restarts at offset 0; a later page starts after the rows already held, so 20
        // rows gives offset 20.
        if(isRefresh){
            params.put("offset", 0);
        }else{
            params.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(FGApiStore.class)
                .buyVipRecord(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<CouponRecordBean>>(rxManager){
                    @Override
                    protected void onSuccess(List<CouponRecordBean> couponRecordBeanList) {
                        // setEnd gets the raw page before the adapter changes.
                        setEnd(couponRecordBeanList);
                        if(isRefresh){
                            mAdapter.setNewData(couponRecordBeanList);
                        }else{
                            mAdapter.addData(couponRecordBeanList);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // After the base failure handling, finishLoad is called because no data
                        // arrived.
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }
}
