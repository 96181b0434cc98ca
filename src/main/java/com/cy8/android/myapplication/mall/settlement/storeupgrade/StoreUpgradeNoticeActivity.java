/*
 * Shows the user's store notifications as a paged list with an empty-state image. getAdapter
 * configures the title bar, background and empty view, and starts the adapter with no data.
 * loadListData asks store_notifies for one page, counting the offset from the items already
 * loaded. Each successful page replaces the list on refresh or is appended otherwise. It also
 * posts a StoreMessageEvent so other screens can react to the notifications having been read.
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
import com.cy8.android.myapplication.mall.adapter.StoreUpgradeNoticeAdapter;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMessageEvent;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreNoticeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreUpgradeNoticeActivity extends BaseListActivity {

    /**
     * Created in getAdapter; loadListData uses its item count as the offset, so it must exist
     * before any load.
     */
    private StoreUpgradeNoticeAdapter mAdapter;

    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, StoreUpgradeNoticeActivity.class));
    }

    @Override
    public StoreUpgradeNoticeAdapter getAdapter() {
        // Besides building the adapter, this sets up the screen's title and background, so those
        // views must already exist when it is called.
        titlebar.setDefalutTtitle("消息");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter = new StoreUpgradeNoticeAdapter(mActivity);
        mAdapter.setHeaderAndEmpty(true);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ImageView imageView = view.findViewById(R.id.img_empty_list);
        imageView.setImageResource(BaseCore.emptyImg);
        // The empty view is a separately inflated empty_list layout whose image comes from
        // BaseCore.emptyImg.
        mAdapter.setEmptyView(view);
        // Starts with no data so the empty view can show until the first page arrives.
        mAdapter.setNewData(null);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts from 0; otherwise the offset is the number already shown. Example: 20
        // items loaded means the next request asks from offset 20.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class)
                .store_notifies(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<StoreNoticeData>>(null) {
                    @Override
                    protected void onSuccess(List<StoreNoticeData> storeWinBillDataList) {
                        setEnd(storeWinBillDataList);
                        if (isRefresh) {
                            // A refresh swaps in the new page, and later pages are appended, so
                            // order follows the server's order.
                            mAdapter.setNewData(storeWinBillDataList);
                        } else {
                            mAdapter.addData(storeWinBillDataList);
                        }
                        // Posted after every successful page, including appended ones.
                        EventBus.getDefault().post(new StoreMessageEvent());
                    }
                });
    }
}
