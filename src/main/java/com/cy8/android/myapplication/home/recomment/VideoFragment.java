/*
 * Shows a paged feed of short videos: a ViewPager2 backed by DouYinAdapter renders mVideoList, and
 * one shared VideoView is moved into whichever page is selected and started there.
 * Pull-to-refresh, load-more and reaching the second-to-last page all go through addData, which
 * requests a page from the server, fills mVideoList and notifies the adapter. The page-change
 * callback pauses PreloadManager while scrolling and resumes it around mCurPos once idle.
 * Event-bus messages update follow and like state, remove deleted videos, refetch after login and
 * skip to the next page; needPaly gates every playback start on the parent pager, the activity and
 * the user's pause state.
 */
package com.cy8.android.myapplication.home.recomment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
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
import com.cy8.android.myapplication.home.HomeVideoFragment;
import com.cy8.android.myapplication.home.adapter.DouYinAdapter;
import com.cy8.android.myapplication.home.cache.TikTokController;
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

public class VideoFragment extends BaseFragment {

    @BindView(R.id.vp_video)
    ViewPager2 mViewPager;

    /**
     * Backing list shared with the adapter, which receives it in its constructor; its size is the
     * offset sent for the next load-more page.
     */
    private List<VideoBean> mVideoList = new ArrayList<>();
    /**
     * Internal RecyclerView of the ViewPager2, set at the end of initListener; each child's tag is
     * a DouYinAdapter.ViewHolder. startPlay returns early while it is still null.
     */
    private RecyclerView mViewPagerImpl;
    private TikTokController mController;
    private DouYinAdapter mTiktok3Adapter;
    /**
     * The single player reused across all pages; startPlay detaches it from one page's container
     * and adds it to another.
     */
    public VideoView mVideoView;
    /**
     * Position currently playing. It starts at 0, so selecting page 0 never triggers playback
     * through onPageSelected; the refresh and delete paths call startPlay directly for that
     * reason.
     */
    public int mCurPos;
    private PreloadManager mPreloadManager;
    // True while a load-more request is in flight, so another one is not sent with the same offset.
    private boolean mIsLoadingMore;

    private static final String KEY_INDEX = "index";

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * initVideoView must run before the adapter is built because the adapter receives mVideoView;
     * addData(true) then fetches the first page.
     */
    @Override
    public void initUi() {
        //预加载的个数
        mViewPager.setOffscreenPageLimit(4);
        //核心播放器
        initVideoView();
        //适配器
        mTiktok3Adapter = new DouYinAdapter(mVideoList, getChildFragmentManager(), mVideoView,2);
        mViewPager.setAdapter(mTiktok3Adapter);
        //取消越界回弹效果
        mViewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        //预加载
        mPreloadManager = PreloadManager.getInstance(getActivity());
        //初始化视频数据
        addData(true);
    }
    /**
     * Set when a PublishVideo event arrives; while true, onResume does not resume the player.
     */
    public boolean isPublish;

    /**
     * Scale type is read from the static VIDEP_SCALE at creation time, so a value set afterwards
     * does not reach this player.
     */
    private void initVideoView() {
        mVideoView = new VideoView(mActivity);
        mVideoView.setLooping(false);
        mVideoView.setScreenScaleType(VIDEP_SCALE);
        mController = new TikTokController(mActivity);
        mVideoView.setVideoController(mController);

    }

    public static int VIDEP_SCALE ;
    @Override
    public void initListener() {
        // Both gestures share addData; the boolean selects offset 0 (replace) or the current list
        // size (append).
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                addData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                addData(true);
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page that was current when the drag started, used to detect whether the drag ended
            // on a different page.
            private int mCurItem;
            // onPageScrolled reports the first visible page, so dragging from 5 toward 4 reports 4
            // and sets this true; while the reported page equals the start page the flag keeps its
            // previous value.
            private boolean mIsReverseScroll;
            // Latest position from onPageScrolled, compared with mCurItem once scrolling is idle.
            private int positionTemp = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                this.positionTemp = position;
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

                          @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Prefetches before the end: with 20 items, selecting index 18 requests the next
                // page; mIsLoadingMore stops a second request with the same offset.
                if (position == mVideoList.size() - 2) {
                    addData(false);
                }
                if (position == mCurPos) return;
                mTiktok3Adapter.isUserPause = false;
                // Posted so the newly selected page's holder is attached and has its position
                // before startPlay searches the children.
                mViewPager.post(() -> {
                    startPlay(position);
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading runs only while idle; dragging and settling pause it around the
                // current position in the scroll direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                    // After landing on another page, every attached holder whose showType is not 1
                    // is reset to 1 and its viewGoods hidden.
                    if(positionTemp != mCurItem) {
                        //已经滚动到了另一个页面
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
        // Relies on ViewPager2's first child being its internal RecyclerView.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }


    /**
     * Searches only the attached children for the holder whose mPosition matches; if none is
     * attached or needPaly is false, nothing plays and mCurPos is unchanged.
     */
    public void startPlay(int position) {
        if(mViewPagerImpl == null){
            return;
        }
        if(!needPaly()){
            return;
        }
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            DouYinAdapter.ViewHolder viewHolder = (DouYinAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The same instance is reused, so it is released and removed from its old parent
                // first; a view can have only one parent.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                String videoUrl = mVideoList.get(position).getUrl();
                // The URL passed to the player comes from PreloadManager rather than straight from
                // the bean.
                String playUrl = mPreloadManager.getPlayUrl(videoUrl);
                L.i("startPlay: position: " + position + "  url: " + playUrl);
                //设置视频链接
                mVideoView.setUrl(playUrl);
                //将VideoView添加到ViewPager2子项布局中
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 puts the player beneath the views already in the page's container.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                //开始播放视频
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }


    /**
     * Refresh asks for offset 0; load-more asks from the current list size, e.g. with 40 videos
     * loaded it sends offset 40 and limit 20. Only load-more uses the mIsLoadingMore guard.
     */
    public void addData(boolean isRefresh) {
        if (!isRefresh) {
            if (mIsLoadingMore) {
                return;
            }
            mIsLoadingMore = true;
        }
        // Captured before the request so the inserted range starts at the list size at send time.
        int currenPage = mVideoList.size();
        Map<String, Object> map = new HashMap<>();

        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", currenPage);
        }
        map.put("type", "recommond");
        RetrofitClient.createApi(ApiStore.class)
                .getVideo(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> response) {
                        if (!isRefresh) {
                            mIsLoadingMore = false;
                        }
                        mTiktok3Adapter.isUserPause = false;
                        // An empty response leaves the list untouched: a refresh disables
                        // load-more, a load-more marks no more data.
                        if (EmptyUtils.isEmpty(response)) {
                            if (isRefresh) {
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh(0);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        refreshLayout.setEnableLoadMore(true);

                        if (isRefresh) {

                            // A page shorter than ConstantConfig.DEFAULT_PAGE_SIZE is treated as
                            // the last one.
                            if (response.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh(0);
                            }

                        } else {

                            if (response.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh(0);

                            }
                        }

                        // Refresh replaces the list and rebinds everything; load-more appends and
                        // notifies only the new range, e.g. 20 existing plus 20 new inserts at 20
                        // with count 20.
                        if (isRefresh) {
                            mVideoList.clear();
                        }
                        mVideoList.addAll(response);
                        if (isRefresh) {
                            mTiktok3Adapter.notifyDataSetChanged();
                        } else {
                            mTiktok3Adapter.notifyItemRangeInserted(currenPage, response.size());
                        }
                        if (isRefresh) {
                            // Jumps to the first page without animation and starts it directly,
                            // because no selection callback fires when page 0 is already current
                            // and onPageSelected skips 0 while mCurPos is 0.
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
                    protected void onFailure(String e, int code) {
                        super.onFailure(e, code);
                        // Clearing the flag on failure lets the next load-more retry the same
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
    public void onResume() {
        super.onResume();
        if (mVideoView != null && !isPublish&&needPaly()) {
            mVideoView.resume();
        }
    }
    /**
     * Playback is allowed only when the parent HomeVideoFragment shows item 1, MainActivity's
     * current value is 1 and the user has not paused; both casts assume those host types.
     */
    public boolean needPaly(){
        int currentItem = ((HomeVideoFragment) getParentFragment()).getCurrentItem();
        int current = ((MainActivity) getActivity()).getCurrent();
        return currentItem == 1&& current == 1&&!mTiktok3Adapter.isUserPause;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    /**
     * Releases the shared player and cancels every preload task owned by PreloadManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        mPreloadManager.removeAllPreloadTask();
    }

    @Override
    public void onEvent(EventBusBean messageEvent) {
        super.onEvent(messageEvent);

        if (messageEvent instanceof KSEventBusBean.PublishVideo) {
            isPublish = true;
        } else if (messageEvent instanceof KSEventBusBean.Deletevideo) {//删除视频
            KSEventBusBean.Deletevideo event = (KSEventBusBean.Deletevideo) messageEvent;
            int deletePos = -1;
            // Matches video ids against the event's positon value; if several match, the last
            // index wins.
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mVideoList.get(i).getId() == event.positon) {
                    deletePos = i;
                }
            }
            if (deletePos == -1) {
                return;
            }
            mVideoList.remove(deletePos);
            mTiktok3Adapter.notifyItemRemoved(deletePos);
            mTiktok3Adapter.notifyItemRangeChanged(deletePos, mVideoList.size() - deletePos);
            // Keeps mCurPos on the same video or its neighbour: with mCurPos 5, deleting index 2
            // gives 4; deleting the last item while on it clamps to the new last index.
            if (deletePos < mCurPos) {
                mCurPos--;
            }
            if (mCurPos > mVideoList.size() - 1) {
                mCurPos = mVideoList.size() - 1;
            }
            // Posted so the removal is applied before reselecting; startPlay is called directly
            // because the selected page may already equal mCurPos.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPos, false);
                    startPlay(mCurPos);
                }
            });
        } else if (messageEvent instanceof KSEventBusBean.Follow) {//关注
            KSEventBusBean.Follow event = (KSEventBusBean.Follow) messageEvent;
            boolean folow = event.success;
            // Every video by the followed user is updated, and each is rebound with a payload for
            // a partial update.
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean videoBean = mVideoList.get(i);
                UserBean user = videoBean.getUser();
                if (event.id == user.getId()) {
                    user.setIs_follow(folow);
                    mTiktok3Adapter.notifyItemChanged(i, "0");
                }
            }
        } else if (messageEvent instanceof KSEventBusBean.DianZan) {//点赞
            // Each matching video's like count moves by one in the direction of the event before
            // its like flag is set.
            KSEventBusBean.DianZan event = (KSEventBusBean.DianZan) messageEvent;
            boolean isDianZan = event.isDianZan;
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoBean videoBean = mVideoList.get(i);
                if (event.id == videoBean.getId()) {
                    if (isDianZan) {
                        videoBean.setPraise_num(videoBean.getPraise_num() + 1);
                    } else {
                        videoBean.setPraise_num(videoBean.getPraise_num() - 1);
                    }
                    videoBean.setIs_like(isDianZan);
                    mTiktok3Adapter.notifyItemChanged(i, "0");
                }
            }
        } else if (messageEvent instanceof KSEventBusBean.LoginSuccess) {
            addData(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent messageEvent) {
        // For tag 2 the pager scrolls smoothly to the next page, and onPageSelected then starts
        // playback there.
        if (messageEvent.tag == 2) {
            //跳到下一个视频
            int position = mViewPager.getCurrentItem();
            MyLogUtils.e("DeleteEvent position = " + position);
            MyLogUtils.e("DeleteEvent size = " + mVideoList.size());
            mViewPager.setCurrentItem(position+1,true);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_video;
    }
}
