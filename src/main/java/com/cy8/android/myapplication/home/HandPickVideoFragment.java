/*
 * Shows a vertical, page-by-page feed of handpicked videos and plays the selected page with one
 * shared VideoView that is moved into whichever page's container is current. initUi builds the
 * player and adapter and requests the first page. addData fetches pages from the server and either
 * replaces or appends to mVideoList, the list the adapter reads. Page-change callbacks start
 * playback through startPlay, request more data near the end, and pause or resume preloading
 * around scrolling, while event bus messages keep the list and the current position in step.
 */
package com.cy8.android.myapplication.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.config.DefalutSp;
import com.base.core.config.DeleteEvent;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.adapter.DouYinAdapter;
import com.cy8.android.myapplication.home.cache.TikTokController;
import com.cy8.android.myapplication.home.recomment.VideoFragment;
import com.cy8.android.myapplication.home.util.Utils;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.qiniu.shortvideo.app.cache.PreloadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandPickVideoFragment extends BaseFragment {

    private static final String KEY_INDEX = "index";

    /**
     * The adapter receives this list by reference, so every add, clear or remove here must be
     * followed by the matching adapter notify call.
     */
    private List<VideoBean> mVideoList = new ArrayList<>();
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private DouYinAdapter mTiktok3Adapter;
    private RecyclerView mViewPagerImpl;
    /**
     * Starts at 0, so onPageSelected(0) is skipped and the first video is started by addData after
     * a refresh instead.
     */
    public int mCurPos;
    /**
     * A single player instance is reused for every page; it is released and re-parented rather
     * than created per item.
     */
    public VideoView mVideoView;

    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;


    @Override
    public void initUi() {
        // Keeps up to four pages on each side laid out, so their holders stay among the
        // RecyclerView children that startPlay searches.
        mViewPager.setOffscreenPageLimit(4);
        // The player must exist before the adapter, which takes it in its constructor.
        initVideoView();
        mTiktok3Adapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView, 3);
        mViewPager.setAdapter(mTiktok3Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPreloadManager = PreloadManager.getInstance(getActivity());
        // The first page is requested here because lazy loading is off and initData is empty.
        addData(true);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
    }

    private void initVideoView() {
        mVideoView = new VideoView<>(mActivity);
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

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Set while scrolling to tell preloading which direction the user moved; it keeps its
            // last value when the scrolled position equals the drag's start item.
            private boolean mIsReverseScroll;
            private int mCurItem;
            private int positionTemp = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Example: a drag starts on item 5, so mCurItem is 5; moving back reports position
                // 4, so the reverse flag becomes true.
                positionTemp = position;
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Prefetches on the second-to-last page: with 20 items, selecting index 18
                // requests the next batch.
                if (position == mVideoList.size() - 2) {
                    addData(false);
                }
                if (position == mCurPos) return;
                mTiktok3Adapter.isUserPause = false;
                // Deferred to a later message-loop pass so playback starts outside the page-change
                // callback.
                mViewPager.post(() -> {
                    startPlay(position);
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                //拖拽中
                if (state == 1) {
                    // State 1 is ViewPager2's dragging state; it records the item the drag started
                    // from.
                    mCurItem = mViewPager.getCurrentItem();
                }

                // State 0 is idle: preloading resumes around mCurPos in the scroll direction, and
                // any other state pauses it.
                if (state == 0) {

                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);

                    // When the page changed during the drag, every laid-out holder is reset to
                    // showType 1 with its goods view hidden.
                    if (positionTemp != mCurItem) {
                        for (int j = 0; j < mViewPagerImpl.getChildCount(); j++) {
                            DouYinAdapter.ViewHolder tag = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(j).getTag();
                            if (tag.showType != 1) {
                                tag.showType = 1;
                                tag.viewGoods.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // ViewPager2's first child is its internal RecyclerView; startPlay and the idle handler
        // read page holders from its children through getTag.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }


    /**
     * Plays only if the holder for that position is currently a child of the RecyclerView;
     * otherwise nothing happens and mCurPos keeps its old value.
     */
    public void startPlay(int position) {
        if (mViewPagerImpl == null)
            return;
        if (!needPaly()) return;
        final int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
            if (viewHolder.mPosition == position) {
                // The old stream is released and the view detached from its previous page before
                // it is added to the new container, since a view can have only one parent.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);

                VideoBean tiktokBean = mVideoList.get(position);
                String playUrl = tiktokBean.getUrl();

                // The source URL passes through the preload manager, which returns the URL handed
                // to the player.
                playUrl = mPreloadManager.getPlayUrl(playUrl);
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 places the video beneath the container's other children.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }


    }

    /**
     * When logged out, both indicators stop and the list stays as it is. A refresh uses offset 0;
     * load-more uses the current size, so 40 loaded items gives offset 40, limit 20.
     */
    // True while a load-more request is in flight, so another one is not sent with the same offset.
    private boolean mIsLoadingMore;

    public void addData(boolean isRefresh) {
        // Refreshes are never blocked by the in-flight flag; only load-more is held back.
        if (!isRefresh) {
            if (mIsLoadingMore) {
                return;
            }
            mIsLoadingMore = true;
        }

        if (!DefalutSp.getIsLogin()) {
            //未登录
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }

        // Captured before any change, so the same value serves as the request offset and as the
        // insertion start for notifyItemRangeInserted.
        int pos = mVideoList.size();
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", pos);
        }
        map.put("type", "handpick");
        RetrofitClient.createApi(ApiStore.class).getVideo(map).compose(RxHelper.<List<VideoBean>>handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> list) {
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }
                        mTiktok3Adapter.isUserPause = false;
                        // An empty refresh stops the player, empties the feed and disables
                        // load-more; an empty load-more only marks that no more data exists.
                        if (EmptyUtils.isEmpty(list)) {

                            if (isRefresh) {
                                mVideoView.release();
                                mVideoList.clear();
                                mTiktok3Adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                            if (isRefresh) {
                                // A short page marks no more data; a full page leaves load-more
                                // open.
                                if (list.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setNoMoreData(true);
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.setNoMoreData(false);
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (list.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            }
                            // The list is cleared only once a result arrives, so a failed refresh
                            // keeps the current videos.
                            if (isRefresh) {
                                mVideoList.clear();
                            }
                            mVideoList.addAll(list);

                            // A refresh rebuilds everything; an append notifies just the new
                            // range, e.g. pos 40 with 20 items inserts 40 to 59.
                            if (isRefresh) {
                                mTiktok3Adapter.notifyDataSetChanged();
                            } else {
                                mTiktok3Adapter.notifyItemRangeInserted(pos, list.size());
                            }

                            // After a refresh playback restarts from item 0 on a later pass, once
                            // the adapter has rebuilt its pages, and only when needPaly allows it.
                            if (isRefresh && needPaly()) {
                                mViewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewPager.setCurrentItem(0, false);
                                        startPlay(0);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Clearing the flag on failure lets the next load-more retry with the same
                        // offset.
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });

    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }


    @Override
    public boolean needLazyload() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming is subject to the same playback conditions as starting, so a tab that is not in
        // front stays paused.
        if (mVideoView != null && needPaly()) {
            mVideoView.resume();
        }
    }

    public boolean needPaly() {
        // Plays only when the parent HomeVideoFragment shows its first page, MainActivity reports
        // current index 1, and the user has not paused; the casts assume those host types.
        int fatherCurrentItem = ((HomeVideoFragment) getParentFragment()).getCurrentItem();
        int curren = ((MainActivity) getActivity()).getCurrent();
        if (fatherCurrentItem == 0 && curren == 1 && !mTiktok3Adapter.isUserPause) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Pending preload tasks are dropped along with the player.
        mPreloadManager.removeAllPreloadTask();
    }

    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        // A newly published video triggers a refresh and jumps to the first page without
        // animation.
        if (busBean instanceof KSEventBusBean.PublishVideo) {
            addData(true);
            mViewPager.setCurrentItem(0, false);

        } else if (busBean instanceof KSEventBusBean.Deletevideo) {
            int position = -1;
            KSEventBusBean.Deletevideo follow = (KSEventBusBean.Deletevideo) busBean;
            // The whole list is scanned, so the last index whose id matches is the one removed.
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean videoBean = mVideoList.get(i);
                if (videoBean.getId() == follow.positon) {
                    position = i;
                }
            }
            if (position == -1) return;
            mVideoList.remove(position);
            mTiktok3Adapter.notifyItemRemoved(position);
            mTiktok3Adapter.notifyItemRangeChanged(position, mVideoList.size() - position);
            // Example: deleting index 2 while index 5 plays moves mCurPos to 4, the same video;
            // deleting the playing last item clamps mCurPos to the new last index.
            if (position < mCurPos) {
                mCurPos--;
            }
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }
            // Reselects and restarts the adjusted position once the removal has been laid out.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, false);
                    startPlay(mCurPos);
                }
            });

        } else if (busBean instanceof KSEventBusBean.Follow) {

            KSEventBusBean.Follow follow = (KSEventBusBean.Follow) busBean;
            boolean success = follow.success;
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean videoBean = mVideoList.get(i);
                UserBean user = videoBean.getUser();
                // Every video by the followed user is updated, each with a partial-change payload
                // "0".
                if (follow.id == user.getId()) {
                    user.setIs_follow(success);
                    mTiktok3Adapter.notifyItemChanged(i, "0");
                }
            }

        } else if (busBean instanceof KSEventBusBean.DianZan) {

            KSEventBusBean.DianZan dianZan = (KSEventBusBean.DianZan) busBean;
            boolean isDianZan = dianZan.isDianZan;
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean videoBean = mVideoList.get(i);
                if (dianZan.id == videoBean.getId()) {
                    // The like count moves by one in the event's direction, and the liked flag is
                    // set to match.
                    if (isDianZan) {
                        videoBean.setPraise_num(videoBean.getPraise_num() + 1);
                    } else {
                        videoBean.setPraise_num(videoBean.getPraise_num() - 1);
                    }
                    videoBean.setIs_like(isDianZan);
                    mTiktok3Adapter.notifyItemChanged(i, "0");
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        // Tag 3 advances to the next page with a smooth scroll.
        if (event.tag == 3) {
            int currentItem = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(currentItem + 1, true);
        }
    }
}
