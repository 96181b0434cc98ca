/*
 * Shows a two-column paged grid of goods from getSpusInferior, requested with zone set to
 * inferior. Tapping a card opens its detail screen, and a child click on the card adds it through
 * addGoods. A successful add marks that item selected locally and redraws the grid without a
 * reload. A RefreshChoose event starts a pull-to-refresh, and the search entry opens the search
 * screen.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adapter.ChooseCenterGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.GridDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 选品中心: 可进橱窗的商品, 加入店铺仓库; 搜索和详情页加入后刷新
 */
public class ChooseCenterActivity extends BaseListActivity {
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Created in getAdapter; the click handlers, addGoods and loadListData all read it.
     */
    private ChooseCenterGoodsAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseCenterActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_center;
    }

    @Override
    public void initUi() {
        super.initUi();
        titlebar.setDefalutTtitle("选品中心");
    }

    @Override
    public void initListener() {
        tv_search.setOnClickListener(v -> ChooseSearchGoodsActivity.start(mActivity));
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshChoose) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so each card takes half the width.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing comes from GridDecoration with these fixed arguments; this class does not depend
        // on them.
        return new GridDecoration(false, 12, 2);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new ChooseCenterGoodsAdapter();
        // The detail screen receives the whole list bean, not just its id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ChooseGoodsDetailActivity.start(mActivity, mAdapter.getItem(position)));
        // Any child click on a card counts as the add action; which child views report clicks is
        // set inside ChooseCenterGoodsAdapter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> addGoods(mAdapter.getItem(position)));
        return mAdapter;
    }

    private void addGoods(GoodListBean bean) {
        RetrofitClient.createApi(ApiStore.class).addGoods(bean.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("添加成功");
                        // Only the in-memory bean changes. notifyDataSetChanged redraws every card
                        // so this one shows as selected, and a later refresh replaces it with the
                        // server's value.
                        bean.setSelected(1);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        // zone is fixed at inferior; this screen has no tabs or filters.
        map.put("zone", "inferior");
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Offset is 0 on refresh and otherwise the current row count; for example, after two full
        // pages it is twice DEFAULT_PAGE_SIZE.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        // With no tabs, the request parameters never change between pages, so responses are not
        // checked against a captured filter.
        RetrofitClient.createApi(ApiStore.class).getSpusInferior(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> list) {
                        // setEnd is handed the page before it is shown, whether it replaces or
                        // extends the grid.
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
                        // On failure the current cards stay, and finishLoad ends the pending
                        // refresh or load.
                        finishLoad();
                    }
                });
    }
}
