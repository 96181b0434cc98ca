/*
 * Lists the store's income records page by page, with today's and yesterday's totals passed in as
 * strings and shown above the list. getAdapter and loadListData override BaseListActivity hooks.
 * loadListData reads the inherited isRefresh flag to choose between replacing the list and
 * appending to it. Each request asks for DEFAULT_PAGE_SIZE rows starting at the number of rows
 * already shown. Tapping a row opens StoreUpgradeIncomeDetailActivity for that row's date.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.StoreUpgradeIncomeAdapter;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreIncomeData;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 收益明细
 */
public class StoreUpgradeIncomeActivity extends BaseListActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_income_today)
    TextView tvIncomeToday;
    @BindView(R.id.tv_income_yesterday)
    TextView tvIncomeYesterday;

    /**
     * Created in getAdapter; loadListData reads its size for the offset, so getAdapter must have
     * run before any page is requested.
     */
    private StoreUpgradeIncomeAdapter mAdapter;

    /**
     * The extra keys today and yesterday must match those initUi reads.
     */
    public static void start(Context context, String mTodayIncome, String mYesterdayIncome) {
        Intent starter = new Intent(context, StoreUpgradeIncomeActivity.class);
        starter.putExtra("today", mTodayIncome);
        starter.putExtra("yesterday", mYesterdayIncome);
        context.startActivity(starter);
    }


    @Override
    public void initListener() {
        super.initListener();
        ivReturn.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initUi() {
        super.initUi();
        // A missing extra yields null, which TextView shows as empty text.
        tvIncomeToday.setText(getIntent().getStringExtra("today"));
        tvIncomeYesterday.setText(getIntent().getStringExtra("yesterday"));
    }

    @Override
    public StoreUpgradeIncomeAdapter getAdapter() {
        mAdapter = new StoreUpgradeIncomeAdapter(mActivity);
        mAdapter.setHeaderAndEmpty(true);
        // The shared empty layout is reused with its picture swapped for BaseCore.emptyImg.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ImageView image = emptyView.findViewById(R.id.img_empty_list);
        image.setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked record's date is the only thing passed on; the detail screen fetches its
            // own entries for it.
            StoreUpgradeIncomeDetailActivity.start(mActivity, mAdapter.getItem(position).date);
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh always starts at 0. A load-more with 20 rows already shown sends offset 20,
        // the row after the last one displayed.
        mMap.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient
                .createApi(ApiStore.class)
                .store_income_record(mMap)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<StoreIncomeData>>(null) {
                    @Override
                    protected void onSuccess(List<StoreIncomeData> data) {
                        // setEnd sees each raw page first. The page then replaces the list on
                        // refresh or is appended on load-more.
                        setEnd(data);
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent and lets the layout adjust for the soft keyboard; this
        // screen has its own back icon, ivReturn.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against the content view once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_store_upgrade_income;
    }

}
