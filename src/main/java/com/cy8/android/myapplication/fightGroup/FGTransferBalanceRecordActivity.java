/*
 * Shows a paged list of "shop:transfer" entries from luckyLog in an FGTxtIconRecordAdapter, driven
 * by BaseListActivity's refresh and load-more state. loadListData() asks for 20 rows per request
 * and starts at offset 0 on refresh or at the count already loaded otherwise. It then either
 * replaces or appends the adapter data.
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
import com.cy8.android.myapplication.fightGroup.adapter.FGTxtIconRecordAdapter;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 余额转出 记录
 */
public class FGTransferBalanceRecordActivity extends BaseListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FGTransferBalanceRecordActivity.class);
        context.startActivity(intent);
    }

    private FGTxtIconRecordAdapter mAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // The title and white background are set inside getAdapter(), so they appear only when the
        // base class asks for the adapter.
        titlebar.setDefalutTtitle("转出记录");
        mAdapter = new FGTxtIconRecordAdapter(mActivity);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            // The offset equals the number of rows already shown. For example, after two full
            // pages of 20, the next request starts at offset 40.
            map.put("offset", mAdapter.getData().size());
        }
        map.put("type", "shop:transfer");
        RetrofitClient.createApi(FGApiStore.class).luckyLog(map).
                compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LuckyLogBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LuckyLogBean> data) {
                        // setEnd gets each page before the adapter does. A refresh replaces all
                        // rows, while load-more appends.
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
                        // setEnd is not reached on the failure path, so finishLoad() is called
                        // here instead.
                        finishLoad();
                    }
                });
    }
}
