/*
 * Shows a vertically paged feed of videos from followed accounts, with one shared VideoView that
 * moves into whichever page is playing. addData asks for pages of 20 of type "follow", using the
 * list size as the offset, and either refreshes or appends to mVideoList, which the adapter also
 * holds; a refresh then jumps to page 0 and plays it. The page-change callback loads more near the
 * end, starts the newly selected page and pauses or resumes preloading while scrolling. needPaly
 * gates all playback. EventBus events refresh the list, remove a deleted video or update like
 * counts.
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
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.adapter.DouYinAdapter;
import com.cy8.android.myapplication.home.cache.TikTokController;
import com.cy8.android.myapplication.home.recomment.VideoFragment;
import com.cy8.android.myapplication.home.util.Utils;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.example.common.utils.MyLogUtils;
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

/**
 * 主页--关注视频
 */
public class FollowVideoFragment extends BaseFragment {


    /**
     * ViewPager2 child 0 is its internal RecyclerView, captured later as mViewPagerImpl.
     */
    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Adapter over mVideoList; its isUserPause flag is read by needPaly and reset on every page
     * change.
     */
    private DouYinAdapter mTiktok3Adapter;
    /**
     * The same list instance is handed to the adapter, so each change here must be followed by a
     * matching notify call.
     */
    private List<VideoBean> mVideoList = new ArrayList<>();//视频集合
    private static final String KEY_INDEX = "index";
    /**
     * Index of the page now playing; only startPlay sets it, and onPageSelected compares against
     * it to avoid restarting the same page.
     */
    public int mCurPos;

    //播放视频播放器
    public VideoView mVideoView;

    /**
     * Controller of mVideoView; startPlay adds each page's mTikTokView to it as a control
     * component.
     */
    private TikTokController mController;//管理器

    //自定义多用
    private RecyclerView mViewPagerImpl;
    /**
     * Turns a source url into the url to play, and pauses or resumes preloading around mCurPos in
     * the scroll direction.
     */
    private PreloadManager mPreloadManager;


    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void initUi() {
        // Keeps up to four pages on each side attached, so startPlay can find neighbouring holders
        // among the RecyclerView children.
        mViewPager.setOffscreenPageLimit(4);
        // Must run before the adapter is built, because the adapter receives mVideoView.
        initVideoView();
        mTiktok3Adapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView, 1);
        mViewPager.setAdapter(mTiktok3Adapter);
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        //预加载相关
        mPreloadManager = PreloadManager.getInstance(getActivity());

        // Initial load; on success it posts startPlay(0), which needs mPreloadManager set just
        // above.
        addData(true);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
    }

    private void initVideoView() {
        mVideoView = new VideoView(mActivity);
        mVideoView.setLooping(false);

        mVideoView.setScreenScaleType(VideoFragment.VIDEP_SCALE);

        mController = new TikTokController(mActivity);
        mVideoView.setVideoController(mController);
    }


    @Override
    public void initListener() {
        // Load-more appends from offset = current list size; refresh reloads from offset 0.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                FollowVideoFragment.this.addData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                FollowVideoFragment.this.addData(true);
            }
        });


        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Page that was current when the latest drag began.
            private int mCurItem;
            private boolean mIsReverseScroll;//是不是反方向滚动
            //最近一次滚动回调中的位置
            private int positionTemp = 0;

            //参数1：当前页的index，参数3：偏移的px
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                positionTemp = position;
                if (position == mCurItem) {
                    return;
                }
                // Scroll direction, passed to the preload pause and resume calls.
                mIsReverseScroll = position < mCurItem;//是否是反向滑动，这里不重要
            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //预加载更多视频，当滑动到倒数第二个的时候
                if (position == mVideoList.size() - 2) {
                    addData(false);
                }
                // Reselecting the page already playing, such as after setCurrentItem to the same
                // index, does not restart it.
                if (position == mCurPos) return;
                mTiktok3Adapter.isUserPause = false;//新的开始，需要重置
                // Posted so the new page is laid out before startPlay looks for its holder among
                // the attached children.
                mViewPager.post(() -> startPlay(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {//静止，没有滚动
                    // Once scrolling settles, preloading resumes around the playing page.
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);//继续预加载
                    // A last scrolled position different from the drag-start page means the page
                    // changed, so every attached holder goes back to showType 1 with viewGoods
                    // hidden.
                    if (positionTemp != mCurItem) {
                        //切换了页面，还原所有条目的商品视图
                        for (int i = 0; i < mViewPagerImpl.getChildCount(); i++) {
                            DouYinAdapter.ViewHolder holder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
                            if (holder.showType != 1) {
                                holder.showType = 1;//还原
                                holder.viewGoods.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {//滑动中
                    // Preloading is paused during any drag or settle so it does not compete with
                    // the scroll.
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);//暂停预加载
                }
            }
        });
        //适配器和播放器相关的
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * Scans the attached children for the holder whose mPosition matches; if none is attached,
     * nothing plays and mCurPos stays as it was. The player is released, detached from its old
     * page, given the preload url, wired to the page's controls, inserted and started.
     */
    public void startPlay(int position) {
        // mViewPagerImpl is assigned in initListener; until then there are no children to search.
        if (mViewPagerImpl == null) return;
        if (!needPaly()) {
            return;
        }
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);
            String videoUrl = mVideoList.get(position).getUrl();
            //先从缓存中取出url返回最终的url
            String playUrl = mPreloadManager.getPlayUrl(videoUrl);
            //然后找到对应的VideoView并把返回的url设置给mVideoView
            L.i("startPlay: " +
                    "position: " +
                    position +
                    "  url: " +
                    playUrl);
            mVideoView.setUrl(playUrl);//设置视频地址
            mController.addControlComponent(viewHolder.mTikTokView, true);
            // Index 0 places the player beneath the other views in the container.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            mCurPos = position;
            break;
        }
    }


    /**
     * 数据加载
     *
     * @param isRefresh 是否为刷新
     */
    // True while a load-more request is in flight, so another one is not sent with the same offset.
    private boolean mIsLoadingMore;

    /**
     * Refresh bypasses the in-flight guard; only load-more sets and clears mIsLoadingMore.
     */
    public void addData(boolean isRefresh) {
        if (!isRefresh) {
            if (mIsLoadingMore) {
                return;
            }
            mIsLoadingMore = true;
        }
        // When logged out, both spinners stop and no request is sent.
        if (!DefalutSp.getIsLogin()) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        // Captured before the request; used as the offset and as the insert start in
        // notifyItemRangeInserted.
        int size = mVideoList.size();
        Map<String, Object> maps = new HashMap<>();
        maps.put("limit", 20);
        if (isRefresh) {
            maps.put("offset", 0);
        } else {
            maps.put("offset", size);
        }
        maps.put("type", "follow");
        RetrofitClient.createApi(ApiStore.class)
                .getVideo(maps)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> dataBeans) {
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }

                        if (EmptyUtils.isEmpty(dataBeans)) {
                            // An empty refresh turns off load-more and clears the list. An empty
                            // load-more marks the end of the feed.
                            if (isRefresh){
                                // The player is released before the list empties, so nothing keeps
                                // playing a removed item.
                                mVideoView.release();
                                mVideoList.clear();
                                mTiktok3Adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        // A non-empty page turns load-more back on after an empty refresh turned
                        // it off.
                        refreshLayout.setEnableLoadMore(true);
                        if (isRefresh) {
                            // A page shorter than DEFAULT_PAGE_SIZE is treated as the last one, so
                            // load-more shows no more data.
                            if (dataBeans.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishRefresh();
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            if (dataBeans.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        }

                        // The list is cleared only on success, so a failed refresh keeps the old
                        // items.
                        if (isRefresh) {
                            mVideoList.clear();
                        }

                        mVideoList.addAll(dataBeans);

                        if (isRefresh) {
                            mTiktok3Adapter.notifyDataSetChanged();
                        } else {
                            // With 20 items and 20 new ones, this inserts positions 20 to 39.
                            mTiktok3Adapter.notifyItemRangeInserted(size, dataBeans.size());
                        }
                        if (isRefresh) {
                            // After a refresh, page 0 plays only if needPaly allows; posting lets
                            // the adapter rebind first.
                            if (needPaly())
                                mViewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewPager.setCurrentItem(0, false);
                                        startPlay(0);
                                    }
                                });

                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        if (!isRefresh) {
                            // Cleared on failure too, so the next load-more can retry.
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
        // Playback resumes only when this feed is visible and the user has not paused it.
        if (mVideoView != null && needPaly()) {
            mVideoView.resume();
        }
    }

    /**
     * The casts require the parent to be HomeVideoFragment and the activity MainActivity. Returns
     * true only when the parent is on item 0, MainActivity is on 1 and the user has not paused.
     */
    public boolean needPaly() {
        HomeVideoFragment tiktokVideoFragment = (HomeVideoFragment) getParentFragment();
        int current_tiktok = tiktokVideoFragment.getCurrentItem();

        int currnet = ((MainActivity) getActivity()).getCurrent();

        return current_tiktok == 0 && currnet == 1 && !mTiktok3Adapter.isUserPause;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // Pauses whether or not this feed is visible.
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        // Cancels pending preload work when the fragment is destroyed.
        mPreloadManager.removeAllPreloadTask();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(EventBusBean msg) {
        super.onEvent(msg);
        // Refreshes and jumps to page 0; the refresh's own posted startPlay(0) follows once data
        // arrives.
        if (msg instanceof KSEventBusBean.PublishVideo) {
            addData(true);
            mViewPager.setCurrentItem(0, false);
        } else if (msg instanceof KSEventBusBean.Follow) {
            addData(true);
        } else if (msg instanceof KSEventBusBean.Deletevideo) {
            KSEventBusBean.Deletevideo deletevideo = (KSEventBusBean.Deletevideo) msg;
            // top becomes the last index whose id equals deletevideo.positon, or stays -1 if none
            // matches.
            int top = -1;
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mVideoList.get(i).getId() == deletevideo.positon) {
                    top = i;
                }
            }

            if (top == -1) return;
            mVideoList.remove(top);
            mTiktok3Adapter.notifyItemRemoved(top);
            // Rebinds the shifted items so each holder's mPosition matches its new index.
            mTiktok3Adapter.notifyItemRangeChanged(top, mVideoList.size() - top);
            // Example: playing index 5 and deleting index 2 moves mCurPos to 4; deleting the last
            // item while it plays clamps mCurPos to the new last index.
            if (top < mCurPos) {
                mCurPos--;
            }
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }
            // Posted so the pager jumps and replays after the removal has been laid out.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, false);
                    startPlay(mCurPos);
                }
            });
        } else if (msg instanceof KSEventBusBean.DianZan) {
            KSEventBusBean.DianZan dianZan = (KSEventBusBean.DianZan) msg;
            boolean iszan = dianZan.isDianZan;
            // Each matching item gets praise_num changed by one and is_like set, then a partial
            // rebind with payload "0".
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean dataBean = mVideoList.get(i);
                if (dianZan.id == dataBean.getId()) {
                    if (iszan) {
                        dataBean.setPraise_num(dataBean.getPraise_num() + 1);
                    } else {
                        dataBean.setPraise_num(dataBean.getPraise_num() - 1);
                    }
                    dataBean.setIs_like(iszan);
                    mTiktok3Adapter.notifyItemChanged(i, "0");

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent deleteEvent) {
        // Tag 1 scrolls to the next page with animation; onPageSelected then starts its playback.
        if (deleteEvent.tag == 1) {
            int position = mViewPager.getCurrentItem();
            MyLogUtils.e("DeleteEvent position = " + position);
            MyLogUtils.e("DeleteEvent size = " + mVideoList.size());
            mViewPager.setCurrentItem(position + 1, true);
        }
    }

    @Override
    public boolean needLazyload() {
        return false;
    }
}
