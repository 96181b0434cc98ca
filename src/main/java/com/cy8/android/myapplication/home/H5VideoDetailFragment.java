/*
 * Shows a pager of videos fetched for a single video id and plays them with one shared VideoView
 * that moves into whichever page is current. initUi reads the id from the arguments, builds the
 * player and adapter over mVideoList, and starts the first fetch; addData appends each result and
 * plays page 0. The page-change callback records drag direction, fetches more near the end, pauses
 * or resumes preloading, and schedules startPlay. onEvent keeps the list, the current index and
 * the follow icons in step after deletions and follow changes. startPlay does nothing until
 * initListener has captured the pager's inner RecyclerView.
 */
package com.cy8.android.myapplication.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

public class H5VideoDetailFragment extends BaseFragment {

    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;
    /**
     * Index of the page that holds the player. onPageSelected compares against it to skip
     * restarting, and deletions shift it. It starts at 0, so page 0 is started directly by addData
     * rather than by selection.
     */
    public int mCurPos;//当前播放的位置
    private List<VideoBean> mVideoList = new ArrayList<>();
    private DouYinAdapter mTiktok3Adapter;
    private RecyclerView mViewPagerImpl;
    private PreloadManager mPreloadManager;
    /**
     * One player for all pages; startPlay detaches it and re-adds it to the chosen page's
     * container.
     */
    public VideoView mVideoView;
    private TikTokController mController;

    private static final String KEY_INDEX = "index";
    private String videoId;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video_h5;
    }

    /**
     * The id is stored under "videoId", which is the key initUi reads back.
     */
    public static H5VideoDetailFragment getInstance(String videoId) {
        H5VideoDetailFragment fragment = new H5VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initUi() {
        // If the fragment was not created through getInstance, getArguments() returns null and
        // this line throws.
        videoId = getArguments().getString("videoId");
        // startPlay only searches attached child views, so keeping neighbouring pages bound lets
        // it find the page that was just selected.
        mViewPager.setOffscreenPageLimit(4);
        initVideoView();
        // The adapter receives the same list object, so later adds and removes here show up after
        // the notify calls; the player must exist before this line.
        mTiktok3Adapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView, 5);
        mViewPager.setAdapter(mTiktok3Adapter);
        //禁止滑动到头还继续滑的效果
        mViewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        mPreloadManager = PreloadManager.getInstance(getActivity());
        addData();//添加视频列表数据
    }

    private void initVideoView() {
        mVideoView = new VideoView(mActivity);
        mVideoView.setLooping(false);
        mVideoView.setScreenScaleType(VideoFragment.VIDEP_SCALE);
        //创建自定义控制器
        mController = new TikTokController(mActivity);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void initListener() {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // 是否反向滑动
            private boolean mIsReverseScroll;
            private int mCurItem;
            private int positionTemp = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Remembered so the idle state can tell whether the drag ended on a different
                // page.
                positionTemp = position;
                if (position == mCurItem) {
                    return;
                }
                // This is only updated when the reported position differs from the drag-start
                // page. Dragging from 3 back toward 2 reports 2, which makes the scroll reverse; a
                // forward drag keeps reporting 3 until it lands on 4.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Example: with 3 videos, selecting index 1 fetches more. A single-video list
                // gives -1 here and never matches.
                if (position == mVideoList.size() - 2) {
                    addData();//预加载(获取并添加更多视频数据)
                }
                if (position == mCurPos) {
                    return;
                }
                // Runs later on the UI thread, after this callback has returned.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);//开始播放视频
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {//拖拽时
                    // Snapshot of the page at drag start, used by both onPageScrolled and the idle
                    // check.
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {//空闲或静态锁定时
                    // Preloading only runs while the pager is idle; dragging and settling pause it
                    // below.
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);//恢复预加载任务
                    if (positionTemp == mCurItem) {//滚动到当前条目
                    } else {
                        // The page changed, so every attached holder is reset to showType 1 and
                        // its goods view is hidden.
                        for (int i = 0; i < mViewPagerImpl.getChildCount(); i++) {
                            // Each item view is expected to carry its DouYinAdapter.ViewHolder as
                            // its tag.
                            DouYinAdapter.ViewHolder childAt = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
                            if (childAt.showType != 1) {
                                childAt.showType = 1;
                                childAt.viewGoods.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);//暂停预加载任务
                }
            }
        });
        // 获取ViewPager内的RecyclerView
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * This finds the attached holder bound to position and moves the player into it. If none
     * matches, nothing plays and mCurPos keeps its old value.
     */
    public void startPlay(int position) {
        if (mViewPagerImpl == null) {
            return;
        }
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
            //在ViewPager2中找到要播放的位置
            if (viewHolder.mPosition == position) {
                // The previous stream is released before the player is detached and given a new
                // URL.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                VideoBean videoBean = mVideoList.get(position);
                String playUrl = videoBean.getUrl();
                // The preload manager returns a cache proxy address if it has one, otherwise the
                // original URL.
                String proxyUrl = mPreloadManager.getPlayUrl(playUrl);//获取代理地址或原地址
                L.i("startPlay: position: " + position + "  url: " + proxyUrl);
                mVideoView.setUrl(proxyUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 puts the player beneath the container's other children, so the overlay
                // views draw on top of it.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    /**
     * Each call requests the same videoId and appends one VideoBean on success, then jumps to page
     * 0 without animation and plays it. On failure, only the base observer's handling runs and the
     * list is unchanged.
     */
    public void addData() {
        RetrofitClient.createApi(ApiStore.class)
                .getH5Video(videoId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<VideoBean>(rxManager) {
                    @Override
                    protected void onSuccess(VideoBean bean) {
                        mVideoList.add(bean);
                        mTiktok3Adapter.notifyDataSetChanged();
                        mViewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(0, false);
                                startPlay(0);
                            }
                        });

                    }

                    @Override
                    protected void onFailure(String e, int code) {
                        super.onFailure(e, code);

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback stays paused on return if the adapter recorded that the user paused it.
        if (mVideoView != null && !mTiktok3Adapter.isUserPause) {
            mVideoView.resume();
        }
    }

    @Override
    public void onEvent(EventBusBean msg) {
        super.onEvent(msg);
        if (msg instanceof KSEventBusBean.Deletevideo) {
            KSEventBusBean.Deletevideo deletevideo = (KSEventBusBean.Deletevideo) msg;
            int position = -1;
            // There is no break, so if several videos match, the last matching index is removed.
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mVideoList.get(i).getId() == deletevideo.positon) {
                    position = i;
                }
            }
            if (position == -1) {
                return;
            }
            mVideoList.remove(position);
            // Removing the only video closes the hosting activity instead of showing an empty
            // pager.
            if (mVideoList.size() == 0) {
                getActivity().finish();
                return;
            }
            mTiktok3Adapter.notifyItemRemoved(position);
            // Items after the removed one shift down by one, so they are rebound for their new
            // positions.
            mTiktok3Adapter.notifyItemRangeChanged(position, mVideoList.size() - position);
            // Example: playing index 4 and deleting index 2 gives mCurPos 3, which is the same
            // video.
            if (position < mCurPos) {
                mCurPos--;
            }
            // Example: with 5 videos, playing and deleting index 4 leaves mCurPos at 4, which is
            // clamped to 3.
            if (mCurPos > (mVideoList.size() - 1)) {
                mCurPos = mVideoList.size() - 1;
            }
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, false);
                    // Playback restarts even when the current video was not the one removed.
                    startPlay(mCurPos);
                }
            });
        } else if (msg instanceof KSEventBusBean.Follow) {
            KSEventBusBean.Follow follow = (KSEventBusBean.Follow) msg;
            boolean success = follow.success;
            // Every video by the followed author is updated, not just the visible one.
            for (int i = 0; i < mVideoList.size(); i++) {
                UserBean user = mVideoList.get(i).getUser();
                if (follow.id == user.getId()) {
                    user.setIs_follow(success);
                    DouYinAdapter.ViewHolder childAt = (DouYinAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
                    // The follow icon is hidden once followed, and also for the logged-in user's
                    // own videos.
                    if (user.isIs_follow()) {
                        childAt.iv_follow.setVisibility(View.INVISIBLE);
                    } else {
                        if (user.getId() == KsstoreSp.getUserBean().getId()) {
                            childAt.iv_follow.setVisibility(View.INVISIBLE);
                        } else {
                            childAt.iv_follow.setVisibility(View.VISIBLE);
                        }
                    }
                    // A partial rebind with payload "0" lets the adapter refresh just this item.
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
            mVideoView.release();
        }
        // Pending preload tasks are dropped along with the player.
        mPreloadManager.removeAllPreloadTask();
    }

}
