/*
 * Shows a pageable list of videos fetched for one id and plays a single shared VideoView inside
 * whichever page is selected. initUi reads the id and start position from the arguments, builds
 * the player and adapter, and starts a refresh load; a successful refresh posts a jump to the
 * start position and calls startPlay. The page-change callbacks load more near the end of the
 * list, move the player to the newly selected page, and pause or resume preloading around mCurPos
 * while the pager moves. mVideoList is shared by the adapter, startPlay and the event handler, and
 * each change to it is followed by a matching adapter notification.
 */
package com.cy8.android.myapplication.home.music;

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

public class MusicVideoDetailFragment extends BaseFragment {
    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecyclerView mViewPagerImpl;
    private DouYinAdapter mTiktok3Adapter;
    public int mCurPos;
    private TikTokController mController;
    public VideoView mVideoView;
    private PreloadManager mPreloadManager;
    private List<VideoBean> mVideoList = new ArrayList<>();
    private int mPosition;
    private int mId;
    private static final String KEY_INDEX = "index";

    /**
     * Stores the list id and the index to open at in the arguments bundle; initUi reads both back
     * under the same keys.
     */
    public static MusicVideoDetailFragment getInstance(int id, int position) {
        MusicVideoDetailFragment fragment = new MusicVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initUi() {
        mPosition = getArguments().getInt("position");
        mId = getArguments().getInt("id");
        // Keeps up to four pages on each side attached, the same 4 that is passed to the adapter.
        mViewPager.setOffscreenPageLimit(4);
        // The player has to exist before the adapter, which receives it in its constructor.
        initVideoView();
        mTiktok3Adapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView, 4);
        mViewPager.setAdapter(mTiktok3Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPreloadManager = PreloadManager.getInstance(getActivity());
        addData(true);
    }

    /**
     * One player instance is reused for every page; startPlay detaches it from its old container
     * and re-adds it instead of creating one per page.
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
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // mCurItem is the page where the last drag began, mIsReverseScroll is true when the
            // scrolled position is below it, and positionTemp keeps the last scrolled position for
            // the idle check.
            private int mCurItem;
            private boolean mIsReverseScroll;
            private int positionTemp = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                positionTemp = position;
                // While scrolling stays on the drag's start page, the previous direction is kept;
                // e.g. a drag starting on page 5 that reports position 4 sets mIsReverseScroll to
                // true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Prefetches when the second-to-last page is selected; with 20 videos loaded,
                // selecting index 18 requests more, and mIsLoadingMore blocks repeats.
                if (position == mVideoList.size() - 2) {
                    addData(false);
                }
                // Reselecting the page that is already playing does not restart it.
                if (position == mCurPos) {
                    return;
                }
                // Posted so the selected page's holder is laid out before startPlay searches the
                // attached children for it.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {

                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading runs only while the pager is idle and is paused in every other state,
                // both centred on mCurPos and the last scroll direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);

                    // When the pager settles on a different page from where the drag began, every
                    // attached holder is reset to showType 1 with its goods view hidden.
                    if (positionTemp != mCurItem) {
                        for (int i = 0; i < mViewPagerImpl.getChildCount(); i++) {
                            DouYinAdapter.ViewHolder tag = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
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

        // The pager's first child is its internal RecyclerView; startPlay and the event handler
        // walk its attached children to find holders by position, and startPlay returns early
        // while this is still null.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    public void startPlay(int position) {
        if (mViewPagerImpl == null) {
            return;
        }
        // Only attached children are searched, so a position with no attached holder plays nothing
        // and leaves mCurPos unchanged.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // Stops the current stream and detaches the shared view before moving it into the
                // target page's container.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                String playUrl = mVideoList.get(position).getUrl();
                // Plays the URL returned by the preload manager rather than the raw one.
                String proxyUrl = mPreloadManager.getPlayUrl(playUrl);
                L.i("startPlay: " + "position: " + position + "  url: " + proxyUrl);
                mVideoView.setUrl(proxyUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 places the player beneath the page's other children.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    // True while a load-more request is in flight, so another one is not sent with the same offset.
    private boolean mIsLoadingMore;

    /**
     * Loads videos for mId: a refresh starts at offset 0 and replaces the list, a load-more
     * appends from the current size; only load-more is guarded by mIsLoadingMore, so refreshes are
     * never skipped.
     */
    public void addData(final boolean isRefresh) {
        if (!isRefresh) {
            if (mIsLoadingMore) {
                return;
            }
            mIsLoadingMore = true;
        }
        // Captured before the request; it is both the load-more offset and the insert position for
        // notifyItemRangeInserted.
        final int size = mVideoList.size();
        Map<String, Object> map=new HashMap<>();
        // The limit rounds the start position up to a whole block of 20: positions 0 to 19 give
        // 20, position 45 gives page 3 and limit 60, so a refresh returns enough items to reach
        // mPosition; load-more uses the same limit.
        int page=mPosition/20+1;
        map.put("limit",page*20);
        map.put("id",mId);
        if(isRefresh){
            map.put("offset",0);
        }else{
            map.put("offset",size);
        }
        RetrofitClient.createApi(ApiStore.class)
                .same_paragraph2(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(final List<VideoBean> videoBeanList) {
                        // Cleared first so the empty-result early return does not leave load-more
                        // blocked.
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }
                        // An empty refresh disables load-more entirely, while an empty load-more
                        // marks the end of the data.
                        if(EmptyUtils.isEmpty(videoBeanList)){
                            if (isRefresh) {
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }else{
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            return;
                        }
                        refreshLayout.setEnableLoadMore(true);
                        if (isRefresh) {
                        // A batch smaller than DEFAULT_PAGE_SIZE is taken to mean there is nothing
                        // further to load.
                        if (videoBeanList.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if (videoBeanList.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                        // Refresh replaces the list and notifies everything; load-more appends and
                        // inserts from the old size, e.g. 20 items plus 10 new inserts positions
                        // 20 to 29.
                        if (isRefresh) {
                            mVideoList.clear();
                        }
                     mVideoList.addAll(videoBeanList);
                        if (isRefresh) {
                        mTiktok3Adapter.notifyDataSetChanged();
                    } else {
                        mTiktok3Adapter.notifyItemRangeInserted(size, videoBeanList.size());
                    }
                        if (isRefresh) {
                        // Posted so the pager has bound the new items before jumping to mPosition
                        // without animation and playing it, which also sets mCurPos.
                        mViewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(mPosition, (false));
                                startPlay(mPosition);
                            }
                        });
                        }
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Failure also releases the load-more guard, so the next page selection or
                        // pull can retry.
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void initData() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only if the user did not pause it through the adapter.
        if (mVideoView != null && !mTiktok3Adapter.isUserPause) {
            mVideoView.resume();
        }
    }

    @Override
    public void onEvent(EventBusBean eventBean) {
        super.onEvent(eventBean);
        // Finds the last video whose id equals the event's positon value, removes it, and keeps
        // mCurPos on a valid index.
        if (eventBean instanceof KSEventBusBean.Deletevideo) {
            KSEventBusBean.Deletevideo message = (KSEventBusBean.Deletevideo) eventBean;
            int index = -1;
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean bean = mVideoList.get(i);
                if (bean.getId() == message.positon) {
                    index = i;
                }
            }
            if (index == -1) {
                return;
            }
            mVideoList.remove(index);
            // With no videos left, the hosting activity is closed instead of showing an empty
            // pager.
            if (mVideoList.size() == 0) {
                getActivity().finish();
                return;
            }
            mTiktok3Adapter.notifyItemRemoved(index);
            // Rebinds the items after the removed one so their holders pick up the shifted
            // positions.
            mTiktok3Adapter.notifyItemRangeChanged(index, mVideoList.size() - index);
            // Removing a video before the current one shifts the current index down by one.
            if (index < mCurPos) {
                mCurPos--;
            }
            // Clamps when the removed video was the last and current one: 5 items with mCurPos 4,
            // delete index 4, size becomes 4, so mCurPos becomes 3.
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }
            // Jumps to the adjusted position without animation and restarts playback there, since
            // the removed page may have held the player.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, (false));
                    startPlay(mCurPos);
                }
            });

        } else if (eventBean instanceof KSEventBusBean.Follow) {
            // Updates the follow flag on every video by the matching author, refreshes the icon on
            // attached pages directly, then notifies each with payload "0".
            KSEventBusBean.Follow message = (KSEventBusBean.Follow) eventBean;
            boolean isFollow = message.success;
            for (int i = 0; i < mVideoList.size(); i++) {
                UserBean bean = mVideoList.get(i).getUser();
                if (message.id == bean.getId()) {
                    bean.setIs_follow(isFollow);
                    // Only pages currently attached to the pager have a view to update
                    for (int j = 0; j < mViewPagerImpl.getChildCount(); j++) {
                        DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(j).getTag();
                        if (viewHolder.mPosition != i) {
                            continue;
                        }
                        // The follow icon is hidden when the author is followed or is the
                        // logged-in user, and shown otherwise.
                        if (bean.isIs_follow()) {
                            viewHolder.iv_follow.setVisibility(View.INVISIBLE);
                        } else {
                            if (bean.getId() == KsstoreSp.getUserBean().getId()) {
                                viewHolder.iv_follow.setVisibility(View.INVISIBLE);
                            } else {
                                viewHolder.iv_follow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    mTiktok3Adapter.notifyItemChanged(i, "0");
                }
            }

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
            // Releases the shared player and clears the preload manager's queued tasks when the
            // fragment is destroyed.
            mVideoView.release();
        }
        mPreloadManager.removeAllPreloadTask();
    }


}
