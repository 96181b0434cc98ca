/*
 * Loads one ranking period as a paged list; the period is chosen by the type argument and sent as
 * the "time" parameter. On a refresh, the first three rows of the response go to the owning
 * AuctionRankActivity's header through setTopRank, and only the rest fill the adapter. Later pages
 * are appended as returned. Because the list lacks the header rows, each later request adds 3 to
 * the adapter size to compute its offset.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionRankAdapter;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionRankFragment extends BaseListFragment {
    private AuctionRankAdapter mAdapter;
    private String type;
    /**
     * Must be set through setRankActivity before a refresh succeeds, since onSuccess calls
     * setTopRank on it without checking for null.
     */
    private AuctionRankActivity rankActivity;


    public static AuctionRankFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        AuctionRankFragment auctionRankFragment = new AuctionRankFragment();
        auctionRankFragment.setArguments(bundle);
        return auctionRankFragment;
    }

    public void setRankActivity(AuctionRankActivity rankActivity) {
        this.rankActivity = rankActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // type stays null when the fragment was built without arguments; newInstance always
            // supplies one.
            type = getArguments().getString("type");
        }

    }

    @Override
    public AuctionRankAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        mAdapter = new AuctionRankAdapter(getContext(), type);
        recyclerView.setItemAnimator(null);
        mAdapter.bindToRecyclerView(recyclerView);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        params.put("time", type);
        // The first three entries are shown in the activity header, not in the list
        params.put("offset", isRefresh ? 0 : mAdapter.getData().size() + 3);
        RetrofitClient.createApi(LuckyAuctionApi.class).auction_rank(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<StoreRankData>>(rxManager) {
                    @Override
                    protected void onSuccess(List<StoreRankData> data) {
                        setEnd(data);
                        if (isRefresh) {
                            // Example: a refresh returning 20 rows puts rows 0 to 2 in the header
                            // and 17 in the list, so the next request uses offset 17 + 3 = 20.
                            if (data.size() > 3) {
                                List<StoreRankData> subList = data.subList(3, data.size());
                                mAdapter.setNewData(subList);
                                rankActivity.setTopRank(type, data.subList(0, 3));
                            } else {
                                mAdapter.setNewData(null);
                                rankActivity.setTopRank(type, data);
                            }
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
    protected void firstLoad() {
        initUi();
    }

    @Override
    public boolean needLazyload() {
        return true;
    }
}
