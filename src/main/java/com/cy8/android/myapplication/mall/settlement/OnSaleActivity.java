/*
 * Lists on-sale goods page by page and lets each row be edited, taken down or deleted.
 * loadListData pages through onSaleGoods, using the adapter's current size as the offset.
 * Take-down and delete each show a message on success and call autoRefresh, which reloads from
 * offset 0. A RefreshOrderList event does the same. getAdapter must run before loadListData,
 * because the offset reads mAdapter.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.OnSaleAdapter;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在售商品: 点一项编辑价格和数量, 下架回到仓库, 或删除
 */
public class OnSaleActivity extends BaseListActivity {

    private OnSaleAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OnSaleActivity.class));
    }

    @Override
    public void initUi() {
        super.initUi();
        titlebar.setDefalutTtitle("在售");
    }

    @Override
    public void onEvent(EventBusBean onEvent) {
        super.onEvent(onEvent);
        // Only the RefreshOrderList event triggers a reload here; every other event goes just to
        // the base handler.
        if (onEvent instanceof KSEventBusBean.RefreshOrderList) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new OnSaleAdapter();
        // A row tap opens EditGoodsActivity for that row's item, passing the extra argument 1.
        mAdapter.setOnItemClickListener((adapter, view, position) -> EditGoodsActivity.start(mActivity, mAdapter.getItem(position), 1));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopGoodsBean item = mAdapter.getItem(position);
            // Child clicks are dispatched by view id: tv_delete deletes, tv_down takes the item
            // down, and any other child id does nothing.
            switch (view.getId()) {
                case R.id.tv_delete:
                    deleteGoods(item);
                    break;
                case R.id.tv_down:
                    downGoods(item);
                    break;
            }
        });
        return mAdapter;
    }

    private void downGoods(ShopGoodsBean item) {
        RetrofitClient.createApi(ApiStore.class).downGoods(item.id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("下架成功");
                        refreshLayout.autoRefresh();
                    }
                });
    }

    private void deleteGoods(ShopGoodsBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.id);
        params.put("type", 2);
        RetrofitClient.createApi(ApiStore.class).deleteShopGoods(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("删除成功");
                        refreshLayout.autoRefresh();
                    }
                });
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        // On refresh the offset restarts at 0. When loading more it is the number of rows already
        // shown: with 20 rows loaded, the next request asks for up to DEFAULT_PAGE_SIZE rows
        // starting at offset 20.
        params.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).onSaleGoods(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ShopGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopGoodsBean> list) {
                        // setEnd gets the new page before it is shown. A refresh then replaces all
                        // rows, while a load-more appends them after the existing ones.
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
                        // finishLoad is called only on this failure path, after the base failure
                        // handling has run.
                        finishLoad();
                    }
                });
    }
}
