/*
 * Shows a paged list of orders for one status. It runs embedded in a host screen, so the base
 * list's title bar and base view are hidden. getInstance stores the status in the fragment
 * arguments. loadListData reads it back and requests one page starting at offset 0 on refresh, or
 * at the current item count when loading more. It then replaces or appends the adapter data.
 * RefreshOrder and OrderSuccess events reload the list from the first page.
 */
package com.cy8.android.myapplication.mall.order;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.OrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一种状态的订单列表(status: 0 全部, wait, paid, shipped, completed, apply), 订单变化时重新加载
 */
public class OrderListFragment extends BaseListFragment<OrderBean> {
    /**
     * Created in getAdapter. onEvent checks it for null, so events that arrive before the list
     * exists are ignored.
     */
    private OrderAdapter adapter;

    public static OrderListFragment getInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        // Read back in loadListData and sent unchanged as the status query parameter.
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Hides the base layout's own header and base view because the fragment sits inside
        // another screen.
        titlebar.setVisibility(View.GONE);
        base_view.setVisibility(View.GONE);
        adapter = new OrderAdapter(rxManager, mActivity);
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", getArguments().getString("status"));
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Paging is by offset. With 20 items loaded and isRefresh false, the next request asks for
        // offset 20 and limit DEFAULT_PAGE_SIZE.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getOrderList(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(refreshLayout))
                .subscribe(new BaseObserver<List<OrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<OrderBean> list) {
                        // The base class's setEnd receives the raw page before the adapter data
                        // changes.
                        setEnd(list);
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (adapter != null && (event instanceof KSEventBusBean.RefreshOrder || event instanceof KSEventBusBean.OrderSuccess)) {
            // Forces offset 0 and replaces the data, so that changed orders do not show up twice.
            isRefresh = true;
            loadListData();
        }
    }
}
