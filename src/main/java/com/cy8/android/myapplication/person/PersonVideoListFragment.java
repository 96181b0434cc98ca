/*
 * Shows one user's videos as a grid, fetched from the getVideo endpoint in pages of 20 and
 * filtered by that user id and an optional type. getInstance stores the filter in the argument
 * bundle, and getAdapter reads it back into fields, sets up the grid and builds the adapter.
 * Tapping a cell opens VideoDetailActivity with the same filter and the tapped position.
 * loadListData uses isRefresh to either restart from offset 0 and replace the list, or continue
 * from the current item count and append. A RefreshWorksList event forces a reload from the start.
 */
package com.cy8.android.myapplication.person;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCompatAdapter;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.GridSpacingUtil;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.VideoDetailActivity;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonVideoListFragment extends BaseListFragment {

    /**
     * Builds the fragment with its filter in the argument bundle, where it survives fragment
     * recreation and is read back in getAdapter.
     */
    public static PersonVideoListFragment getInstance(String type, int userId) {

        PersonVideoListFragment fragment = new PersonVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;
    private int user_id;
    private WorksListAdapter worksListAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {

        // The filter fields are only set here, so user_id stays 0 until this runs; a bundle
        // without "type" also leaves user_id unread.
        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
            user_id = getArguments().getInt("user_id");
        }
        titlebar.setVisibility(View.GONE);
        GridSpacingUtil.setGridSpacManager(mActivity, recyclerView, 3, 3);

        worksListAdapter = new WorksListAdapter();
        worksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the same type and user_id filter as the list request,
                // without limit or offset, plus the index of the tapped cell.
                Map<String, Object> map = new HashMap<>();
                if (EmptyUtils.isNotEmpty(type)) {
                    map.put("type", type);
                }
                map.put("user_id", user_id);
                VideoDetailActivity.toVideoDetailActivity(mActivity, new VideoParams(map), position);
            }
        });
        return worksListAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dp2px(100);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        imgEmpty.setLayoutParams(params);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_works_list;
    }


    @Override
    public void loadListData() {
        // Paging works by item count, e.g. with 40 videos already shown the next request sends
        // limit 20 and offset 40, while a refresh always sends offset 0.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh)
            map.put("offset", 0);
        else
            map.put("offset", (worksListAdapter.getData().size()));
        if (EmptyUtils.isNotEmpty(type)) {
            map.put("type", type);
        }
        map.put("user_id", user_id);

        RetrofitClient.createApi(ApiStore.class)
                .getVideo(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> data) {
                        // setEnd receives the raw page before the adapter is updated.
                        setEnd(data);
                        // A refresh replaces the whole list; a later page is appended after the
                        // items already shown.
                        if (isRefresh) {
                            worksListAdapter.setNewData((data));
                        } else
                            worksListAdapter.addData(data);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // On failure the list is left as it was and only finishLoad is called,
                        // after BaseObserver's own handling.
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }


    /**
     * Each cell loads the cover image through Glide, with ic_default_img as its placeholder, and
     * shows the praise count.
     */
    public class WorksListAdapter extends BaseCompatAdapter<VideoBean, BaseViewHolder> {

        public WorksListAdapter() {
            super(R.layout.item_works_list);
        }

        @BindView(R.id.img_cove)
        ImageView imgCove;
        @BindView(R.id.tv_zan)
        TextView tvZan;

        @Override
        protected void convert(BaseViewHolder helper, VideoBean item) {
            super.convert(helper, item);

            ImageView img_cove = helper.getView(R.id.img_cove);
            TextView tv_zan = helper.getView(R.id.tv_zan);

            GlideUtil.loadImage(img_cove, item.getCover(), mContext, R.drawable.ic_default_img);
            // Appending "" turns the count into a String, so setText treats it as text and not as
            // a resource id.
            tv_zan.setText(item.getPraise_num() + "");
        }
    }


    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Setting isRefresh first makes the reload request offset 0 and replace the current data
        // instead of appending to it.
        if (event instanceof KSEventBusBean.RefreshWorksList) {
            isRefresh = true;
            loadListData();
        }
    }
}
