/*
 * Loads the first page of one auction category into a two-column grid when the fragment first
 * loads lazily. The owning activity, if set through setActivity, supplies the sort order for each
 * request. A RefreshFGChild event whose zoneId equals this fragment's index reloads the list.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionGoodsAdapter;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽拍局二级专区: 一个专区的拍品, 按所在页面当前的排序加载; 排序变化时页面按本页下标发 RefreshFGChild.
 */
public class AuctionChildFragment extends BaseFragment {
    @BindView(R.id.base_list)
    RecyclerView base_list;

    private AuctionGoodsAdapter mAdapter;
    private int categoryId;
    /**
     * Position given at creation. It is compared with the zoneId of RefreshFGChild events, not
     * with categoryId.
     */
    private int index;
    /**
     * Optional. While it is null, requests go out without an order parameter.
     */
    private LuckyAuctionActivity activity;

    public static AuctionChildFragment getInstance(int categoryId, int index) {
        AuctionChildFragment fragment = new AuctionChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before the first load if that load is to use the activity's sort.
     */
    public void setActivity(LuckyAuctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initUi() {
        categoryId = getArguments().getInt("categoryId");
        index = getArguments().getInt("index");
        mAdapter = new AuctionGoodsAdapter();
        // Two columns, the same count of 2 that GridDecoration gets.
        base_list.setLayoutManager(new FastGridLayoutManager(mActivity, 2));
        base_list.addItemDecoration(new GridDecoration(false, 12, 2));
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                AuctionGoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getId()));
        base_list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        loadListData();
    }

    @Override
    public void initListener() {
    }

    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        // Always asks for the first 20 items at offset 0. There is no paging, so no more than 20
        // lots are requested per category.
        map.put("limit", 20);
        map.put("offset", 0);
        map.put("category_id", categoryId);
        if (activity != null) {
            map.put("order", activity.getSort());
        }
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .getAuctionGoods(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<FGGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FGGoodsBean> list) {
                        mAdapter.setNewData(list);
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        // The mAdapter check drops refresh events that arrive before initUi has run. Such a
        // fragment still reads the current sort when it first loads.
        if (bean instanceof KSEventBusBean.RefreshFGChild && mAdapter != null
                && index == ((KSEventBusBean.RefreshFGChild) bean).zoneId) {
            loadListData();
        }
    }

    /**
     * With lazy loading, firstLoad is where this class runs initUi and initData, so mAdapter stays
     * null until then.
     */
    @Override
    public boolean needLazyload() {
        return true;
    }

    @Override
    protected void firstLoad() {
        // initUi must come first, because loadListData writes into mAdapter.
        initUi();
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_fg_child;
    }
}
