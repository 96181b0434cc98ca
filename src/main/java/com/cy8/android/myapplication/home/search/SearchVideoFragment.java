/*
 * Shows the videos returned by getVideo for a keyword as cover tiles with like counts, in three
 * columns, paged by offset, with the title bar hidden. setSearchKey stores the key and reloads
 * from the first page once the adapter exists. An empty key ends loading without a request.
 * Tapping a tile opens VideoDetailActivity with a query built by the same query() method and the
 * tapped position.
 */
package com.cy8.android.myapplication.home.search;

import android.text.TextUtils;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.GridSpacingUtil;
import com.cy8.android.myapplication.home.VideoDetailActivity;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.example.common.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果: 简介或话题含关键字的视频, 三列封面, 点开进入同一列表的视频详情
 */
public class SearchVideoFragment extends BaseListFragment<VideoBean> {
    private String searchKey;
    private BaseQuickAdapter<VideoBean, BaseViewHolder> adapter;

    public void setSearchKey(String key) {
        searchKey = key;
        // adapter is null until getAdapter runs, so an earlier key is only stored and used by the
        // first load.
        if (adapter != null) {
            isRefresh = true;
            loadListData();
        }
    }

    /**
     * Shared by list loading and the detail screen, so both send type "search" with the same
     * keyword. A new map is built on each call, so the limit and offset added by loadListData
     * never reach the detail screen.
     */
    private Map<String, Object> query() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "search");
        map.put("keyword", searchKey);
        return map;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        GridSpacingUtil.setGridSpacManager(mActivity, recyclerView, 3, 3);
        adapter = new BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_search_video) {
            @Override
            protected void convert(BaseViewHolder helper, VideoBean item) {
                GlideUtil.loadImage(helper.getView(R.id.img_cover), item.getCover(), mContext, R.drawable.ic_default_img);
                // Appending "" turns the praise count into text. If the count is an int, a bare
                // int would select the string-resource overload of setText instead.
                helper.setText(R.id.tv_like, item.getPraise_num() + "");
            }
        };
        // query() runs at tap time, so it carries whatever keyword is current then. The position
        // indexes into the adapter's list as currently loaded.
        adapter.setOnItemClickListener((a, view, position) -> VideoDetailActivity.toVideoDetailActivity(mActivity, new VideoParams(query()), position));
        return adapter;
    }

    @Override
    public void loadListData() {
        if (TextUtils.isEmpty(searchKey)) {
            finishLoad();
            return;
        }
        Map<String, Object> map = query();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts at 0; otherwise the offset is the number of tiles already loaded, e.g.
        // 30 after two pages of 15.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getVideo(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> data) {
                        setEnd(data);
                        // A refresh replaces the grid even with a null page. Loading more appends
                        // only a non-null page.
                        if (isRefresh) adapter.setNewData(data);
                        else if (data != null) adapter.addData(data);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // finishLoad runs after the base failure handling. Tiles already loaded
                        // stay.
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }
}
