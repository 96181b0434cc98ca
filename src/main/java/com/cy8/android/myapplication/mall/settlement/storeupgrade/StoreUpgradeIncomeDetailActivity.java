/*
 * Shows the paged income entries for one date, received as the date extra from the income list.
 * getAdapter also sets the title and a white background and reads the date. loadListData therefore
 * relies on getAdapter having run first, since it sends date and sizes the offset from mAdapter.
 * Paging matches the income list: DEFAULT_PAGE_SIZE rows per request, offset from the current item
 * count, replace on refresh and append otherwise.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.StoreUpgradeIncomeDetailAdapter;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreIncomeDetailData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 收益明细详情
 */
public class StoreUpgradeIncomeDetailActivity extends BaseListActivity {
    /**
     * Read from the intent in getAdapter; a missing extra leaves it null, and that null is put
     * into the request map.
     */
    private String date;
    private StoreUpgradeIncomeDetailAdapter mAdapter;

    public static void start(Context context, String data) {
        Intent starter = new Intent(context, StoreUpgradeIncomeDetailActivity.class);
        starter.putExtra("date", data);
        context.startActivity(starter);
    }

    @Override
    public StoreUpgradeIncomeDetailAdapter getAdapter() {
        titlebar.setDefalutTtitle("收益详情");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        date = getIntent().getStringExtra("date");
        mAdapter = new StoreUpgradeIncomeDetailAdapter(mActivity);
        mAdapter.setHeaderAndEmpty(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ImageView image = emptyView.findViewById(R.id.img_empty_list);
        image.setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(emptyView);
        // Starts the adapter with no data before the first page is loaded.
        mAdapter.setNewData(null);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("limit", DEFAULT_PAGE_SIZE);
        mMap.put("date", date);
        // With 20 entries shown, load-more sends offset 20 for the same date; a refresh sends 0.
        mMap.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient
                .createApi(ApiStore.class)
                .store_income_details(mMap)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<StoreIncomeDetailData>>(null) {
                    @Override
                    protected void onSuccess(List<StoreIncomeDetailData> data) {
                        // setEnd gets each page before it replaces or extends the shown entries.
                        setEnd(data);
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                });
    }
}
