/*
 * Shows one currency's wallet-stream records as a paged list, optionally filtered to income or
 * expenditure. getInstanc stores the filter code and currency in the fragment arguments.
 * getAdapter reads them back and wires pull-to-refresh and load-more to loadListData, which
 * requests one page by offset. A refresh asks for offset 0 and replaces the list. Load-more uses
 * the current item count as the offset and appends. A RefreshAssetsActivity event reloads from the
 * first page.
 */
package com.cy8.android.myapplication.person.assets;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.WalletStreamBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AssetsListFragment extends BaseListFragment {
    @Override
    protected void firstLoad() {
        initUi();
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }

    /**
     * Filter code read from the arguments: 1 sends action "income", 2 sends "expend", and 0 or any
     * other value sends no action, so all records are listed.
     */
    private int action;

    /**
     * The arguments set here are read unchecked in getAdapter, so the fragment has to be built
     * through this factory.
     */
    public static AssetsListFragment getInstanc(int action, String currency) {
        AssetsListFragment fragment = new AssetsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("currency", currency);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String currency;

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(true);
        // getArguments() is dereferenced directly, so a fragment without the bundle from
        // getInstanc fails here.
        action = getArguments().getInt("action");
        currency = getArguments().getString("currency");
        adapter = new AssetsAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                loadListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A pull-to-refresh also posts RefreshCD before reloading, so any RefreshCD
                // subscribers update together with this list.
                EventBus.getDefault().post(new KSEventBusBean.RefreshCD());
                loadListData();
            }
        });
        return adapter;
    }

    AssetsAdapter adapter;

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("currency", currency);
        if (action != 0) {
            if (action == 1) {
                map.put("action", "income");
            } else if (action == 2) {
                map.put("action", "expend");
            }
        }
        // The offset equals the number of rows already shown: with 20 rows loaded, load-more sends
        // offset 20 and limit DEFAULT_PAGE_SIZE.
        if (isRefresh)
            map.put("offset", 0);
        else
            map.put("offset", adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class)
                .getWalletStreams(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<WalletStreamBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<WalletStreamBean> list) {
                        setEnd(list);
                        // isRefresh was set by the triggering listener or event, so a refresh
                        // replaces the rows and a load-more appends the new page.
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // After the base observer handles the error, only finishLoad runs, so the
                        // rows already shown stay unchanged.
                        finishLoad();
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean busBean) {
        // Other event types are ignored; this one is posted by ExchangeActivity after a successful
        // exchange.
        if (busBean instanceof KSEventBusBean.RefreshAssetsActivity) {
            isRefresh = true;
            loadListData();
        }
    }

}
