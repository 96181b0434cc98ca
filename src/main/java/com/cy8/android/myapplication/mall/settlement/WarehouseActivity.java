/*
 * Lists the store's warehouse goods with the paging of BaseListActivity and lets each row be put
 * on sale or deleted. loadListData asks for one page by limit and offset; a refresh replaces the
 * adapter data and a load-more appends to it. After an up or delete succeeds, or when a
 * RefreshOrderList event arrives, autoRefresh reloads from offset 0.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.ShopGoodsAdapter;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarehouseActivity extends BaseListActivity {

    /**
     * Created in getAdapter; loadListData reads it to compute the offset, so getAdapter must have
     * run before the first load.
     */
    private ShopGoodsAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WarehouseActivity.class));
    }

    @Override
    public void initUi() {
        super.initUi();
        titlebar.setDefalutTtitle("仓库");
    }

    @Override
    public void onEvent(EventBusBean onEvent) {
        super.onEvent(onEvent);
        // Only RefreshOrderList events trigger a reload; other events go to the base handling
        // alone.
        if (onEvent instanceof KSEventBusBean.RefreshOrderList) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new ShopGoodsAdapter();
        // Row child clicks are dispatched by view id: the delete view deletes the goods item, the
        // up view puts it on sale, and any other id is ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, postion) -> {
            ShopGoodsBean item = mAdapter.getItem(postion);
            switch (view.getId()) {
                case R.id.tv_delete:
                    deleteGoods(item);
                    break;
                case R.id.tv_up:
                    upGoods(item);
                    break;
            }
        });
        return mAdapter;
    }

    /**
     * Puts the item on sale by its id; on success the whole list is reloaded from the first page.
     */
    private void upGoods(ShopGoodsBean item) {
        RetrofitClient.createApi(ApiStore.class).upGoods(item.id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("上架成功");
                        refreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Deletes the item by id with type 1, then reloads the list from the first page on success.
     */
    private void deleteGoods(ShopGoodsBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.id);
        params.put("type", 1);
        RetrofitClient.createApi(ApiStore.class).deleteShopGoods(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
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
        // A refresh always starts at offset 0; a load-more uses the number of rows already shown,
        // e.g. 20 loaded rows ask for the page starting at offset 20.
        params.put("offset", isRefresh ? 0 : mAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class).shopGoods(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ShopGoodsBean>>(rxManager) {

                    @Override
                    protected void onSuccess(List<ShopGoodsBean> goodsListBeans) {
                        // The page is handed to setEnd before the adapter is updated, then it
                        // replaces the data on refresh or is appended on load-more.
                        setEnd(goodsListBeans);
                        if (isRefresh) {
                            mAdapter.setNewData(goodsListBeans);
                        } else {
                            mAdapter.addData(goodsListBeans);
                        }
                    }
                });
    }

}
