/*
 * Shows one page at a time of lucky-box goods orders for the status passed in through the
 * fragment's arguments, inside the list screen supplied by BaseListFragment. That base class gets
 * the adapter from getAdapter and the rows from loadListData, which asks for 20 orders and uses
 * the current item count as the offset. Tapping a row opens the order detail screen. Buttons in a
 * row confirm receipt after a prompt, open customer service, open the logistics screen, or copy
 * the order number. A confirmed receipt posts RefreshOrder, and any instance that gets it in
 * onEvent reloads its list from offset zero.
 */
package com.cy8.android.myapplication.luckyBox;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.order.FGGiftLogisticActivity;
import com.cy8.android.myapplication.luckyBox.adapter.BoxGoodsOrderAdapter;
import com.cy8.android.myapplication.luckyBox.data.BoxGoodsOrderBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品订单
 */
public class GoodsOrderFragment extends BaseListFragment {
    private BoxGoodsOrderAdapter mAdapter;
    private int status;

    /**
     * Stores the status in the arguments, where getAdapter reads it back, so the fragment should
     * be made through this method.
     */
    public static GoodsOrderFragment getInstance(int status) {
        GoodsOrderFragment fragment = new GoodsOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // loadListData sends this field as the status filter, so it has to be set here before the
        // first page is requested.
        status = getArguments().getInt("status");
        titlebar.setVisibility(View.GONE);
        mAdapter = new BoxGoodsOrderAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> GoodsOrderDetailActivity.start(mActivity, mAdapter.getItem(position).getId()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BoxGoodsOrderBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_receiving) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.setOnClick(() -> {
                    // The id is taken from the item captured at the time of the click.
                    confirmReceipt(item.getId());
                });
                dialog.show();
                dialog.setInfoTxt("是否确认收货？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }else if (view.getId() == R.id.tv_service) {
                CommonContrl.toKefu(mActivity);
            } else if (view.getId() == R.id.tv_express) {
                // The logistics screen opens only for an order with an address. It passes the
                // express number and company name along with the order id.
                if (item.getAddress() != null) {
                    FGGiftLogisticActivity.starter(mActivity, item.getId(), item.getAddress().getExpress_no(), item.getAddress().getExpress_name(), 2);
                }
            } else {
                // any other child view copies the order number
                if (DeviceUtils.copyClipboard(item.getOrder_no(), mActivity))
                    showMessage("复制成功");
            }
        });
        return mAdapter;
    }

    /**
     * Posts the order id as order_id through a loading dialog and ignores the returned payload. On
     * success it posts RefreshOrder, which also reaches this fragment's own onEvent and reloads
     * the list.
     */
    private void confirmReceipt(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        RetrofitClient.createApi(LuckyBoxApi.class)
                .confirmReceipt(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        GoodsOrderFragment.this.showMessage("收货成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void loadListData() {
        // Paging works by offset: after two full pages the adapter holds 40 items, so the next
        // request sends offset 40, and a refresh sends 0.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("status", status);
        if (isRefresh)
            map.put("offset", 0);
        else
            map.put("offset", mAdapter.getData().size());
        RetrofitClient.createApi(LuckyBoxApi.class)
                .goodsOrder(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<BoxGoodsOrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<BoxGoodsOrderBean> list) {
                        // setEnd gets the raw page before the adapter changes, so it sees how many
                        // items this request returned.
                        GoodsOrderFragment.this.setEnd(list);
                        // On a refresh the new page replaces the whole list. Otherwise it is added
                        // after the rows already shown.
                        if (GoodsOrderFragment.this.isRefresh)
                            GoodsOrderFragment.this.mAdapter.setNewData(list);
                        else
                            GoodsOrderFragment.this.mAdapter.addData(list);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Only the failure path calls finishLoad here, after the base observer has
                        // handled the error.
                        GoodsOrderFragment.this.finishLoad();
                    }
                });
    }

    @Override
    protected void firstLoad() {
        // Since needLazyload returns true, the base class starts the first load through this
        // method.
        initUi();
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        if (bean instanceof KSEventBusBean.RefreshOrder) {
            // Setting isRefresh makes loadListData send offset 0 and replace the list, so a
            // confirmed receipt is shown without stale rows.
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }
}
