/*
 * Shows the user's points records as a paged list on a white background under the title "积分记录".
 * BaseListActivity calls getAdapter to set up the adapter, then loadListData for each page. Each
 * request sends limit, an offset taken from the adapter's size, and currency "inte"; a refresh
 * replaces the rows and load-more appends them.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionScoreRecordActivity extends BaseListActivity {

    private ScoreRecordAdapter mAdapter;

    @Override
    public ScoreRecordAdapter getAdapter() {

        // Title bar and background are set here, next to the adapter setup, rather than in a
        // separate init method.
        titlebar.setDefalutTtitle("积分记录");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mAdapter = new ScoreRecordAdapter(mActivity);
        // The header and empty view may both show. The empty view uses the app-wide
        // BaseCore.emptyImg.
        mAdapter.setHeaderAndEmpty(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ImageView imgEmptyList = emptyView.findViewById(R.id.img_empty_list);
        imgEmptyList.setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(emptyView);
        // Starts with no rows, so the empty view shows until the first page arrives.
        mAdapter.setNewData(null);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Offset 0 on refresh, otherwise the count already loaded, e.g. 10 rows held means the
        // next request starts at 10.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        map.put("currency", "inte");

        RetrofitClient.createApi(LuckyAuctionApi.class).scoreRecord(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ScoreRecordData>>(null) {
                    @Override
                    protected void onSuccess(List<ScoreRecordData> list) {
                        setEnd(list);
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AuctionScoreRecordActivity.class));
    }

}
