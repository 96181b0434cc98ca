/*
 * Shows one zone's goods as a paged, lazily loaded list and opens a goods detail screen when an
 * item is tapped. The zone id goes into the fragment arguments in getInstance and is read back in
 * getAdapter, so loadListData depends on getAdapter having run first. Each load asks for 20 items:
 * a refresh starts at offset 0 and replaces the list, and a load-more starts after the items
 * already shown and appends to them.
 */
package com.cy8.android.myapplication.fightGroup;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.adapter.FGGoodsAdapter;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FGGoodsListFragment extends BaseListFragment {

    private FGGoodsAdapter mAdapter;

    private int zoneId;

    /**
     * Create the fragment through this factory: getAdapter reads "zoneId" from the arguments, and
     * on a fragment built without them getArguments() returns null.
     */
    public static FGGoodsListFragment getInstance(int zoneId) {
        FGGoodsListFragment fragment = new FGGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zoneId", zoneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        // Sets zoneId for every later loadListData call.
        zoneId = getArguments().getInt("zoneId");
        mAdapter = new FGGoodsAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FGGoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getId());
        });
        return mAdapter;
    }


    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("zone", zoneId);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            // The offset is the number of items already loaded, so after two full pages of 20 the
            // next request uses offset 40.
            map.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(FGApiStore.class).getFGGoods(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<FGGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FGGoodsBean> data) {
                        // setEnd gets the raw page before it is replaced or appended.
                        setEnd(data);
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }

    @Override
    public boolean needLazyload() {
        return true;
    }

    @Override
    protected void firstLoad() {
        initUi();
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }
}
