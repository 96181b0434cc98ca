/*
 * Shows one tab of auction orders as a paged list, with the order status to filter by passed in
 * through the fragment arguments. getAdapter() reads that status and builds the adapter with its
 * click handlers. loadListData() then uses both the status and the adapter to request a page and
 * either replace or extend the rows. A RefreshOrder event forces a reload from the first page,
 * which is how other screens, such as the refund form, get this list updated.
 */
package com.cy8.android.myapplication.luckyAuction.order;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionOrderAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionApplyRefundDetailActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsDetailActivity;
import com.example.common.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionOrderFragment extends BaseListFragment {

    private AuctionOrderAdapter mAdapter;

    /**
     * Stores the status in the arguments, not in a field, so the fragment can be rebuilt with the
     * same value; getAdapter() reads it back under the same "status" key.
     */
    public static AuctionOrderFragment getInstance(int status) {
        AuctionOrderFragment contentListFragment = new AuctionOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        contentListFragment.setArguments(bundle);
        return contentListFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public void initListener() {

    }

    /**
     * Filled in by getAdapter(), so loadListData() sends the right filter only after getAdapter()
     * has run.
     */
    private int status;
    @Override
    public BaseQuickAdapter getAdapter() {
        status = getArguments().getInt("status");
        titlebar.setVisibility(View.GONE);
        mAdapter = new AuctionOrderAdapter(rxManager,mActivity);
        // Chooses the screen from the order state. Orders with status 2 whose refund_status is 0
        // or 6 open the normal details, and so do orders with any other status. Other status-2
        // orders open the refund detail when express_status is 1, and the return-goods detail
        // otherwise. For example, status 2 with refund_status 3 and express_status 1 opens
        // AuctionApplyRefundDetailActivity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AuctionOrderDetailBean bean = mAdapter.getItem(position);
            if (bean.getStatus() == 2){
                if (bean.getRefund_status() == 0 || bean.getRefund_status() == 6){
                    AuctionOrderDetailsActivity.start(mActivity,bean.getId());
                }else {
                    if (bean.getExpress_status() == 1){
                        AuctionApplyRefundDetailActivity.start(mActivity,bean.getId());
                    }else {
                        AuctionReturnGoodsDetailActivity.start(mActivity,bean.getId());
                    }
                }
            }else {
                AuctionOrderDetailsActivity.start(mActivity,bean.getId());
            }

        });
        // Only the order-number view is handled; the success toast appears only when the copy
        // reports success.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AuctionOrderDetailBean bean = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_order_no){//复制订单号
                if (DeviceUtils.copyClipboard(bean.getOrder_no(),mActivity)){
                    showMessage("复制成功");
                }
            }
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("status", status);
        // Pages are chosen by offset, not page number. A refresh starts at 0, and "load more"
        // starts at the current row count, so after two full pages of 20 the next request sends
        // offset 40.
        if (isRefresh){
            map.put("offset", 0);
        }else {
            map.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .orders(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AuctionOrderDetailBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AuctionOrderDetailBean> auctionOrderDetailBeans) {
                        // setEnd is given the raw page before it is shown, so the base list can
                        // decide whether more pages remain.
                        setEnd(auctionOrderDetailBeans);
                        if (isRefresh)
                            mAdapter.setNewData(auctionOrderDetailBeans);
                        else
                            mAdapter.addData(auctionOrderDetailBeans);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Ends the refresh or load-more indicator, which would otherwise keep
                        // spinning after a failed request.
                        finishLoad();
                    }
                });
    }

    @Override
    public boolean needLazyload() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // Sets isRefresh before loading, so the reply replaces the rows rather than appending a
        // duplicate first page.
        if (eventBusBean instanceof KSEventBusBean.RefreshOrder){
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    protected void firstLoad() {
        initUi();
    }
}
