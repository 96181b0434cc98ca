/*
 * Shows one of three paged earnings record lists, chosen by the type string passed to start. The
 * same type sets the title, is handed to the adapter and is sent with each profitRecords request.
 * Each request's offset advances by the number of rows already loaded.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.mall.adapter.ProfitRecordAdapter;
import com.cy8.android.myapplication.mall.data.ProfitRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益记录: type wait 待结算, today 今日, total 累计
 */
public class ProfitRecordActivity extends BaseListActivity {

    private ProfitRecordAdapter mAdapter;
    private String type;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ProfitRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // type is read from the intent before the base setup runs, so it is already set for the
        // title below and for anything that setup triggers.
        type = getIntent().getStringExtra("type");
        super.initUi();
        // "wait" and "today" each pick their own title. Any other value, including null when the
        // extra is missing, falls through to the cumulative-earnings title.
        titlebar.setDefalutTtitle("wait".equals(type) ? "待结算收益" : "today".equals(type) ? "今日收益" : "累计收益");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new ProfitRecordAdapter();
        mAdapter.setType(type);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("limit", DEFAULT_PAGE_SIZE);
        // The offset is 0 on refresh and otherwise the count already shown. For example, after two
        // pages of 20 rows the next request starts at 40.
        params.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).profitRecords(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ProfitRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ProfitRecordBean> list) {
                        setEnd(list);
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Only failures call finishLoad; success goes through setEnd and then
                        // replaces or appends the rows.
                        finishLoad();
                    }
                });
    }
}
