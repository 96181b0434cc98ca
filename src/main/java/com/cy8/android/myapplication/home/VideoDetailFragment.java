/*
 * Shows a paged list of videos fetched from the server, opening at a given index, and plays them
 * one at a time in a single shared VideoView. addData fills mVideoList through the ApiStore
 * request; after each successful refresh it jumps to the start index and calls startPlay. Page
 * callbacks start playback for each newly selected page, load more near the end, and pause or
 * resume preloading while the pager moves. startPlay moves the shared player into the attached
 * item for an index and records that index in mCurPos, which the delete-event handler shifts to
 * stay on the same or the nearest video.
 */
package com.cy8.android.myapplication.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.adapter.DouYinAdapter;
import com.cy8.android.myapplication.home.cache.TikTokController;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.cy8.android.myapplication.home.recomment.VideoFragment;
import com.cy8.android.myapplication.home.util.Utils;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.qiniu.shortvideo.app.cache.PreloadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDetailFragment extends BaseFragment {


    /**
     * Backing list shared with the adapter; each add, clear or removal here is followed by a
     * matching adapter notify call.
     */
    private List<VideoBean> mVideoList = new ArrayList<>();
    private static final String KEY_INDEX = "index";
    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private DouYinAdapter mTiktok3Adapter;
    /**
     * One player instance reused for every page; startPlay detaches it from its previous container
     * before adding it to the next one.
     */
    public VideoView mVideoView;
    /**
     * List index of the video now playing, set only when startPlay finds an attached holder for
     * that index; starts at 0.
     */
    public int mCurPos;
    /**
     * ViewPager2's internal RecyclerView, assigned at the end of initListener; the tags of its
     * attached children hold the adapter's view holders.
     */
    private RecyclerView mViewPagerImpl;
    /**
     * Index to open on, read from the arguments; it sizes the request limit and is the page shown
     * after each refresh.
     */
    int position;
    VideoParams videoParams;

    /**
     * Packs the request parameters and the start index into the arguments bundle, which initUi
     * reads back under the same keys.
     */
    public static VideoDetailFragment getInstance(VideoParams videoPara, int position) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", videoPara);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        position = getArguments().getInt("position");
        videoParams = (VideoParams) getArguments().getSerializable("params");
        // Keeps up to four pages on each side of the current one attached, so startPlay and the
        // event handlers can find their holders among the RecyclerView's children.
        mViewPager.setOffscreenPageLimit(4);
        initVideoView();
        // The adapter gets the same list and player instance, so it sees list changes once it is
        // notified.
        mTiktok3Adapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView, 4);
        mViewPager.setAdapter(mTiktok3Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPreloadManager = PreloadManager.getInstance(getActivity());
        // The first load is a refresh: it uses offset 0, and on success the pager jumps to
        // position and starts playback.
        addData(true);

    }

    /**
     * Builds the shared player once, with looping off and the controller attached; startPlay later
     * changes only its URL and parent.
     */
    private void initVideoView() {
        mVideoView = new VideoView(mActivity);
        mVideoView.setLooping(false);
        mVideoView.setScreenScaleType(VideoFragment.VIDEP_SCALE);
        mController = new TikTokController(mActivity);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                addData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                addData(true);
            }
        });
        // Tracks drag direction and the start page, loads more near the end, and pauses preloading
        // while the pager moves.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private boolean mIsReverseScroll;
            private int positionTemp=0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Remembers the last reported page so the idle handler can tell whether the drag
                // ended on a different page.
                positionTemp=position;
                if (position == mCurItem) {
                    return;
                }
                // onPageScrolled reports the page on the left of the visible offset, so dragging
                // back from page 3 gives 2, which is below mCurItem and marks the scroll as
                // reverse.
                mIsReverseScroll = position < mCurItem;
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(position==mVideoList.size()-2){//倒数第二个开始预加载
                    addData(false);
                }
                // Skips restarting the video that is already playing, for example after a drag
                // that settles back on the same page.
                if (position == mCurPos) return;
                // Deferred to the view's queue so the holder lookup in startPlay runs after this
                // callback returns.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            int mCurItem;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Page at the moment the drag starts, used as the reference for direction and
                    // for whether the page changed.
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Preloading around the playing index resumes only when the pager is idle; any
                    // other scroll state pauses it.
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                    // When the drag ended on another page, every attached holder whose showType is
                    // not 1 is reset to 1 and has its viewGoods hidden.
                    if (positionTemp != mCurItem) {
                        for (int i = 0; i < mViewPagerImpl.getChildCount(); i++) {
                            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
                            if(viewHolder.showType!=1) {
                                viewHolder.showType =1;
                                viewHolder.viewGoods.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }

            }
        });
        // ViewPager2 keeps its RecyclerView as its first child; until this line runs, startPlay
        // returns without doing anything.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);

    }

    /**
     * Plays the video at the given list index only if its item view is attached; otherwise nothing
     * changes, mCurPos included.
     */
    public void startPlay(int position) {
        if (mViewPagerImpl == null) return;
        for (int i = 0; i < mViewPagerImpl.getChildCount(); i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) itemView.getTag();
            int p = viewHolder.mPosition;
            if (p != position) continue;

            // Releasing first stops the previous video before the shared player is moved and
            // pointed at a new URL.
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);

            VideoBean tiktokModel = mVideoList.get(position);
            // Asks the preload manager which URL to play for this video's address.
            String playUrl = mPreloadManager.getPlayUrl(tiktokModel.getUrl());
            L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true);

            // Index 0 places the player beneath the container's other children.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            mCurPos = position;
            break;
        }
    }

    // True while a load-more request is in flight, so another one is not sent with the same offset.
    private boolean mIsLoadingMore;

    /**
     * Requests one page and merges it into the list: a refresh replaces the list from offset 0,
     * and a load-more appends from an offset equal to the current size. mIsLoadingMore drops
     * overlapping load-more calls; refreshes are never dropped.
     */
    public void addData(boolean isRefresh) {
        if (!isRefresh) {
            if (mIsLoadingMore) {
                return;
            }
            mIsLoadingMore = true;
        }
        int currentSize = mVideoList.size();
        Map<String,Object> sparams=videoParams.getParams();
        // Limit is the next multiple of 20 above position: position 0 gives 20, and position 25
        // gives (1+1)*20 = 40, so a refresh from offset 0 asks for indices 0 to 39, which covers
        // the start index.
        sparams.put("limit",(position/20+1)*20);
        if(isRefresh){
            sparams.put("offset",0);
        }else {
            sparams.put("offset",currentSize);
        }

        RetrofitClient.createApi(ApiStore.class).getVideo(sparams)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> data) {
                        // Clears the in-flight flag for a load-more on success; onFailure does the
                        // same.
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }
                        mTiktok3Adapter.isUserPause=false;
                        // An empty refresh turns load-more off, and an empty load-more marks the
                        // end of the data; in both cases the list stays as it was.
                        if (EmptyUtils.isEmpty(data)) {
                            if(isRefresh){
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            return;
                        }else {
                           refreshLayout.setEnableLoadMore(true);
                        }
                        if(isRefresh){
                            // A page shorter than DEFAULT_PAGE_SIZE is taken as the last page, so
                            // the refresh layout is told there is no more data.
                            if(data.size()<ConstantConfig.DEFAULT_PAGE_SIZE){
                                refreshLayout.finishRefresh();//没有更多了
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        }else {
                            if (data.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        }

                        if(isRefresh){
                            mVideoList.clear();
                        }
                        mVideoList.addAll(data);
                        if(isRefresh){
                            mTiktok3Adapter.notifyDataSetChanged();
                        }else {
                            // New rows start right after the old end: with 20 items and 20
                            // received, the inserted range is 20 to 39.
                            mTiktok3Adapter.notifyItemRangeInserted(mVideoList.size() - data.size(), data.size());
                        }
                        if(isRefresh) mViewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted so the adapter has laid out the new items before the
                                // holder for the start position is looked up; this runs after
                                // every successful refresh.
                                mViewPager.setCurrentItem(position,false);
                                startPlay(position);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Both indicators are finished on failure so neither keeps spinning; the
                        // list is left unchanged.
                        super.onFailure(msg, code);
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the adapter's isUserPause flag is false, so a video the user paused
        // stays paused; each successful load in addData clears that flag.
        if(mVideoView!=null&&!mTiktok3Adapter.isUserPause) {
            mVideoView.resume();
        }
    }
    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // Removes the deleted video and moves playback to the same video or the nearest remaining
        // one.
        if (eventBusBean instanceof KSEventBusBean.Deletevideo) {
            KSEventBusBean.Deletevideo deletevideo = (KSEventBusBean.Deletevideo) eventBusBean;
            int pos = -1;
            // There is no break, so the last index whose id equals the event's positon wins.
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mVideoList.get(i).getId() == deletevideo.positon) {
                    pos = i;
                }
            }
            if (pos == -1) {
                return;
            }
            mVideoList.remove(pos);
            // Removing the last video closes the host activity instead of leaving an empty pager.
            if (mVideoList.size() == 0) {
                getActivity().finish();
                return;
            }
            mTiktok3Adapter.notifyItemRemoved(pos);
            // Rebinds the items that shifted after the removal so their holders pick up their new
            // positions.
            mTiktok3Adapter.notifyItemRangeChanged(pos, mVideoList.size() - pos);
            // Keeps mCurPos on the same video or clamps it. With 5 items and mCurPos 3, removing
            // index 1 gives 2. Removing index 4 while mCurPos is 4 leaves 4 items and clamps
            // mCurPos to 3.
            if (pos < mCurPos) {
                mCurPos--;
            }
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }
                // Posted so the pager has applied the removal before startPlay looks up the
                // holder.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(mCurPos, false);
                        startPlay(mCurPos);
                    }
                });
        }else if(eventBusBean instanceof KSEventBusBean.Follow){
            KSEventBusBean.Follow  follow = (KSEventBusBean.Follow) eventBusBean;
            // Updates every video by the followed user, not just the one playing.
            boolean mis_follow = follow.success;
            for (int i = 0; i < mVideoList.size(); i++) {
                 UserBean userBean= mVideoList.get(i).getUser();
                if (follow.id ==userBean.getId()) {
                    userBean.setIs_follow(mis_follow);
                    // Find the attached item view bound to this list position, if any
                    DouYinAdapter.ViewHolder tag = null;
                    // Only an attached item can be found here; if none matches, tag stays null and
                    // only the notify below applies.
                    for (int j = 0; j < mViewPagerImpl.getChildCount(); j++) {
                        DouYinAdapter.ViewHolder holder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(j).getTag();
                        if (holder.mPosition == i) {
                            tag = holder;
                            break;
                        }
                    }
                    if (tag != null) {
                        if(userBean.isIs_follow()){
                            tag.iv_follow.setVisibility(View.INVISIBLE);
                        }else {
                            //如果当前是自己的模板就不显示关注
                            if(userBean.getId() == KsstoreSp.getUserBean().getId()){
                                tag.iv_follow.setVisibility(View.INVISIBLE);
                            }else {
                                tag.iv_follow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Notifies with payload "0" for each matching index, whether or not a holder
                    // was found.
                    mTiktok3Adapter.notifyItemChanged(i,"0");
                }
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever the fragment leaves the foreground.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        // Drops all preload tasks along with the player, so none continue once the fragment is
        // gone.
        mPreloadManager.removeAllPreloadTask();
    }
}
