/*
 * Shows the first six auction goods of one zone in a two-column grid; tapping an item opens its
 * detail page. Loading is lazy: firstLoad builds the UI and fetches the list. The zone id comes
 * from the fragment arguments, and an optional mall fragment supplies the sort order. Events
 * refresh the list when their zone id matches this one, or update the adapter when the config
 * changes.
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
import com.cy8.android.myapplication.luckyAuction.adapter.HomeAuctionGoodsAdapter;
import com.cy8.android.myapplication.mall.LifeMallFragment;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAuctionFragment extends BaseFragment {
    @BindView(R.id.base_list)
    RecyclerView base_list;
    private HomeAuctionGoodsAdapter mAdapter;
    private int zoneId;
    private LifeMallFragment mallFragment;

    /**
     * Must be set before a load for its sort order to apply; without it the "order" key is left
     * out of the request.
     */
    public void setMallFragment(LifeMallFragment mallFragment) {
        this.mallFragment = mallFragment;
    }

    /**
     * The zone id travels in the arguments bundle, so it is restored when the framework recreates
     * the fragment.
     */
    public static HomeAuctionFragment getInstance(int zoneId) {
        HomeAuctionFragment fragment = new HomeAuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zoneId", zoneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUi() {
        // Arguments exist only when the fragment was built through getInstance; otherwise
        // getArguments() returns null and this throws.
        zoneId = getArguments().getInt("zoneId");
        mAdapter = new HomeAuctionGoodsAdapter();

        base_list.setLayoutManager(new FastGridLayoutManager(mActivity, 2));
        base_list.addItemDecoration(new GridDecoration(false,12,2));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AuctionGoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getId());
        });
        base_list.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        loadListData();
    }

    @Override
    public void initListener() {

    }

    /**
     * Always requests offset 0 with limit 6 and replaces the adapter data, so a reload shows a
     * fresh first page with no paging.
     */
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 6);
        map.put("offset", 0);
        map.put("category_id", zoneId);
        if (mallFragment != null) {
            map.put("order", mallFragment.getAuctionSort());
        }
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .getAuctionGoods(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<FGGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FGGoodsBean> list) {
                        mAdapter.setNewData(list);
                    }

                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);

                    }
                });
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        if (bean instanceof KSEventBusBean.RefreshFGChild) {
            // Refresh events for other zones are ignored, so only the fragment whose zone matches
            // reloads.
            if (zoneId == ((KSEventBusBean.RefreshFGChild) bean).zoneId) {
                loadListData();
            }
        } else if (bean instanceof KSEventBusBean.ConfigDataUpdate) {
            // Config events can arrive before lazy loading has created the adapter, hence the null
            // check.
            if (mAdapter != null) {
                mAdapter.updateSwitch();
            }
        }
    }

    @Override
    protected void firstLoad() {
        initUi();
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_fg_child;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }
}
