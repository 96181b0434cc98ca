/*
 * Shows one ranking type as a lazily loaded, paged list of weekly results, 20 per request. On
 * refresh the first three entries go to the host StoreUpgradeRankActivity's podium header through
 * setTopRank, and only the rest go into this list. Later pages are appended whole. Because the top
 * three never enter the adapter, the next offset is the adapter size plus three.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.mall.adapter.StoreUpgradeRankAdapter;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeRankInterface;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreUpgradeRankFragment extends BaseListFragment {

    private StoreUpgradeRankAdapter mAdapter;
    private StoreUpgradeRankInterface storeUpgradeRankInterface;

    /**
     * Set by the activity before the fragment is added; onCreate fills it from getActivity if it
     * is still null, as after the fragment is recreated.
     */
    private StoreUpgradeRankActivity rankActivity;
    /**
     * Read from the arguments in onCreate and sent as the request's type; it also selects this
     * tab's podium in the activity.
     */
    private String type;

    /**
     * Only the type goes into the arguments, which survive fragment recreation, unlike the
     * activity reference.
     */
    public static StoreUpgradeRankFragment newInstance(String type) {
        StoreUpgradeRankFragment fragment = new StoreUpgradeRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRankActivity(StoreUpgradeRankActivity rankActivity) {
        this.rankActivity = rankActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recovers the host when the setter was not called, provided the fragment sits in a
        // StoreUpgradeRankActivity.
        if (rankActivity == null && getActivity() instanceof StoreUpgradeRankActivity) {
            rankActivity = (StoreUpgradeRankActivity) getActivity();
        }
        if (getArguments() != null) {
            type = getArguments().getString("type");
            storeUpgradeRankInterface = (StoreUpgradeRankInterface) getArguments().getSerializable("interface");
        }
    }

    @Override
    protected void firstLoad() {
        initUi();
    }

    @Override
    public StoreUpgradeRankAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        mAdapter = new StoreUpgradeRankAdapter(getContext(),type);
        // Removes item animations from the list.
        recyclerView.setItemAnimator(null);
        mAdapter.bindToRecyclerView(recyclerView);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("type", type);
        map.put("time", "week");
        // The top three from the first page are not in the adapter, so 3 is added back. Example: a
        // refresh returns 20, the adapter keeps 17, and the next offset is 17 + 3 = 20.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size()+3);
        RetrofitClient.createApi(ApiStore.class)
                .store_rank(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<StoreRankData>>(rxManager) {
                    @Override
                    protected void onSuccess(List<StoreRankData> list) {
                        // Given the whole page, including any entries sent to the podium.
                        setEnd(list);
                        if (isRefresh) {
                            // More than three: indexes 0 to 2 go to the podium and the rest to the
                            // list. Otherwise the list is cleared and every entry, even none, goes
                            // to the podium, so an empty page hides it.
                            if (list.size() > 3) {
                                List<StoreRankData> subList = list.subList(3, list.size());
                                mAdapter.setNewData(subList);
                                rankActivity.setTopRank(type, list.subList(0, 3));
                            } else {
                                mAdapter.setNewData(null);
                                rankActivity.setTopRank(type, list);
                            }

                        } else {
                            // Later pages go entirely into the list; only a refresh feeds the
                            // podium.
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Also calls finishLoad, which the success path does not call itself.
                        finishLoad();
                    }
                });
    }

    @Override
    public boolean needLazyload() {
        // Returning true defers this tab's first load, started through firstLoad.
        return true;
    }
}
