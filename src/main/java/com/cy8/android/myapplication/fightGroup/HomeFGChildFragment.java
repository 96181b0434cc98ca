/*
 * Shows a short list of group-buy goods for one zone and opens a goods detail screen when an item
 * is tapped. getInstance stores the zone id in the fragment arguments, and initUi reads it back
 * and wires the adapter to the list. loadListData fetches goods for that zone and replaces the
 * adapter contents. Loading is lazy: firstLoad runs initUi then initData, and a RefreshFGChild
 * event carrying the same zone id reloads the list.
 */
package com.cy8.android.myapplication.fightGroup;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.adapter.FGGoodsAdapter;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFGChildFragment extends BaseFragment {

    @BindView(R.id.base_list)
    RecyclerView base_list;

    private FGGoodsAdapter mAdapter;

    /**
     * Zone id read from the arguments in initUi. It is used both as the request filter and to
     * match refresh events.
     */
    private  int zoneId;

    public static HomeFGChildFragment getInstance(int zoneId){
        HomeFGChildFragment fragment = new HomeFGChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zoneId",zoneId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initListener() {

    }

    @Override
    public void initUi() {
        zoneId = getArguments().getInt("zoneId");
        mAdapter = new FGGoodsAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FGGoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getId());
        });
        base_list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        loadListData();

    }

    public void loadListData() {
        // Asks for the first two goods of the zone (offset 0, limit 2). On success setNewData
        // replaces whatever the adapter held, so a reload never appends.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 2);
        map.put("offset", 0);
        map.put("zone", zoneId);
        RetrofitClient.createApi(FGApiStore.class).getFGGoods(map)
                .compose(RxHelper.<List<FGGoodsBean>>handleResult())
                .subscribe(new BaseObserver<List<FGGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FGGoodsBean> goodsBeans) {
                        mAdapter.setNewData(goodsBeans);
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);

                    }
                });
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // Events of other types, or for other zones, are ignored, so only the fragment whose
        // zoneId equals the event's zoneId reloads.
        if ((eventBusBean instanceof KSEventBusBean.RefreshFGChild) &&
                zoneId == ((KSEventBusBean.RefreshFGChild) eventBusBean).zoneId){
            loadListData();
        }
    }

    @Override
    public boolean needLazyload() {
        return true;
    }

    @Override
    protected void firstLoad() {
        // initUi must run first, because loadListData needs zoneId and mAdapter and both are set
        // there.
        initUi();
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_fg_child;
    }
}
