/*
 * Shows one background-music track above a three-column grid of videos that use it, loaded page by
 * page from same_paragraph for the "id" extra. The first non-empty page fills the header and wires
 * the play/pause and collect buttons. The playback state is shared by those buttons, onPrepared,
 * grid clicks and the record flow. Audio always goes through the HttpProxyCacheServer so the track
 * is cached. The record button needs the cached file before VideoRecordActivity opens. Otherwise a
 * muted second player pulls the file through the proxy, and a cache listener opens the recorder at
 * 100%. onDestroy releases the players and that listener.
 */
package com.cy8.android.myapplication.home.music;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.base.core.ui.Dialogs;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoMusicBean;
import com.cy8.android.myapplication.home.adapter.MusicUseAdapter;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.shortvideo.app.activity.ConfigActivity;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;
import com.qiniu.shortvideo.app.cache.PreloadManager;
import com.qiniu.shortvideo.app.model.ApiMusic;
import com.qiniu.shortvideo.app.model.MusicListBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.DisplayUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音乐使用页
 */

public class MusicUseActivity extends BaseListActivity
        implements IMediaPlayer.OnPreparedListener {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.iv_music_status)
    ImageView ivMusicStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_video)
    TextView tvVideo;

    /**
     * Progress dialog shown while the preview prepares or the track caches; onPrepared, the
     * prepare failure path and the cache-complete listener dismiss it.
     */
    private Dialog mDialog;
    /**
     * Audible, looping preview player that reports to onPrepared.
     */
    private IjkMediaPlayer mIjkMediaPlayer;
    /**
     * Muted player used only to make the proxy download the track; it stays null until a record
     * tap finds no cached file.
     */
    private IjkMediaPlayer mGoMediaPlayer;
    /**
     * Shared proxy from PreloadManager; both players read the track through its proxy URL, which
     * is what fills the cache checked before recording.
     */
    private HttpProxyCacheServer mProxyCacheServer;
    private MusicUseAdapter mAdapter;
    /**
     * Music id from the intent, -1 when absent; it is sent with each page request and forwarded to
     * MusicDetailActivity.
     */
    private int id = -1;
    /**
     * True until a non-empty page has filled the header; later pages and refreshes leave the
     * header alone.
     */
    private boolean isFirst = true;
    /**
     * Kept so onDestroy can unregister it if the activity closes before the download finishes.
     */
    private CacheListener mCacheListener;
    /**
     * Bgm of the first loaded video; it stays null until a non-empty page arrives, which is why
     * the record button checks it.
     */
    private MusicListBean mMusicBean;
    // 0-IDLE 1-Playing 2-Paused
    private int mPlayingType = 0;

    /**
     * Entry point; the id is the music whose videos and header this screen shows.
     */
    public static void start(Context mActivity, int id) {
        Intent intent = new Intent(mActivity, MusicUseActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initListener() {
        // The dialog is created here because the prepare and cache callbacks later dismiss this
        // same instance.
        mDialog = Dialogs.progress(mActivity);
        imgReturn.setOnClickListener(view -> {
            finish();
        });
        mIjkMediaPlayer = new IjkMediaPlayer();
        // Looping keeps the preview repeating until the user pauses it.
        mIjkMediaPlayer.setLooping(true);
        mIjkMediaPlayer.setOnPreparedListener(this);
        mProxyCacheServer = PreloadManager.getInstance(mActivity).getHttpProxyCacheServer();
    }

    @Override
    public MusicUseAdapter getAdapter() {
        // The title bars are hidden here and the id is read here, so both are ready before the
        // first loadListData uses them.
        base_title.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);
        id = getIntent().getIntExtra("id",-1);
        mAdapter = new MusicUseAdapter(mActivity);
        // Tapping a video opens the detail screen at that grid index. If the preview is playing,
        // it is paused (state 1 to 2) and the icon reset, so the music does not keep playing
        // behind the new screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyLogUtils.e("position = "+position);
            MusicDetailActivity.toVideoDetailActivity(mActivity,id,position);
            // 暂停
            if (mPlayingType == 1) {
                mPlayingType = 2;
                mIjkMediaPlayer.pause();
                ivMusicStatus.setImageResource(R.drawable.ic_music_use_play);
            }
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("id", id);
        // Offset is 0 on refresh, otherwise the number of items already shown. For example, with
        // 20 items loaded the next request asks from offset 20.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).same_paragraph(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoMusicBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoMusicBean> beans) {
                        setEnd(beans);
                        if (isRefresh)
                            mAdapter.setNewData(beans);
                        else
                            mAdapter.addData(beans);
                        // The header is taken from the first video's bgm, on the assumption that
                        // every video on this page shares that track.
                        if (isFirst && !beans.isEmpty()) {
                            mMusicBean = beans.get(0).bgm;
                            GlideUtil.loadImagePlace(mActivity, mMusicBean.cover, ivCover);
                            tvTitle.setText(mMusicBean.name);
                            tvSinger.setText(mMusicBean.singer);
                            // Formatted by getWStr, e.g. 9999 shows as "9999人使用".
                            tvCount.setText(getWStr(mMusicBean.usage_num) + "人使用");
                            if (mMusicBean.collect == 1) {
                                tvMark.setText("已收藏");
                                tvMark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_use_marked, 0, 0, 0);
                            } else {
                                tvMark.setText("收藏");
                                tvMark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_use_mark, 0, 0, 0);
                            }
                            // The listener reads mMusicBean at click time, so it always toggles
                            // the current track.
                            tvMark.setOnClickListener(v -> {
                                mark(mMusicBean.id);
                            });
                            // isFirst is true here, so this sets it to false and the header is
                            // bound only once.
                            isFirst = !isFirst;
                            ivMusicStatus.setOnClickListener(v -> {
                                // 初始的播放
                                if (mPlayingType == 0) {
                                    try {
                                        mDialog.show();
                                        mIjkMediaPlayer.setDataSource(mProxyCacheServer
                                                .getProxyUrl(mMusicBean.getUrl()));
                                        mIjkMediaPlayer.prepareAsync();
                                    } catch (IOException e) {
                                        mDialog.dismiss();
                                        MyLogUtils.e(e.getMessage());
                                    }
                                }
                                if (mPlayingType == 1) {
                                    mPlayingType = 2;
                                    mIjkMediaPlayer.pause();
                                    ivMusicStatus.setImageResource(R.drawable.ic_music_use_play);
                                } else if (mPlayingType == 2) {
                                    mPlayingType = 1;
                                    mIjkMediaPlayer.start();
                                    ivMusicStatus.setImageResource(R.drawable.ic_music_use_pause);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three columns; the item decoration below relies on this count.
        return new GridLayoutManager(mActivity, 3);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the middle column (positions 1, 4, 7, …) gets 3dp on both sides, which
                // spaces the three cells apart. Every cell gets 3dp below.
                if (parent.getChildAdapterPosition(view) % 3 == 1) {
                    outRect.right = DisplayUtil.dp2px(mActivity, 3);
                    outRect.left = DisplayUtil.dp2px(mActivity, 3);
                }
                outRect.bottom = DisplayUtil.dp2px(mActivity, 3);
            }
        };
    }

    /**
     * The same collect call is sent whether the track is collected or not. On success the local
     * flag flips, 1 to 0 or 0 to 1, and the label and icon follow it.
     */
    private void mark(int id) {
        RetrofitClient.createApi(ApiMusic.class).collect(id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        mMusicBean.collect = mMusicBean.collect == 0 ? 1 : 0;
                        if (mMusicBean.collect == 1) {
                            tvMark.setText("已收藏");
                            tvMark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_use_marked, 0, 0, 0);
                        } else {
                            tvMark.setText("收藏");
                            tvMark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_use_mark, 0, 0, 0);
                        }
                    }
                });
    }

    /**
     * Counts below 10000 show as digits. Counts from 10000 to 10999 show as "1W". Counts of 11000
     * and above are divided by 10000 and formatted with a W suffix, e.g. 12345 becomes
     * format1(1.2345) + "W".
     */
    private String getWStr(int num) {
        if (num < 10000) return num + "";
        else if (num >= 11000) {
            return StringUtils.format1((num * 1.f / 10000.f)) + "W";
        } else {
            return 1 + "W";
        }
    }

    @OnClick(R.id.tv_video)
    public void onViewClicked() {
        // Recording needs camera, microphone and storage. If any is denied, or the header has not
        // loaded yet, the tap does nothing.
        new RxPermissions(mActivity).request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted && mMusicBean != null) {
                        // A complete cache file means the recorder can take the track at once, so
                        // it opens with ConfigActivity's default settings and the bean.
                        if (mProxyCacheServer.getCacheFile(mMusicBean.getUrl()).exists()) {
                            Intent intent = new Intent(mActivity, VideoRecordActivity.class);
                            intent.putExtra("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS);
                            intent.putExtra("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS);
                            intent.putExtra("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS);
                            intent.putExtra("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS);
                            intent.putExtra("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS);
                            intent.putExtra("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS);
                            intent.putExtra("musicBean", mMusicBean);
                            startActivity(intent);
                            // 停掉音乐
                            if (mPlayingType == 1) {
                                mPlayingType = 2;
                                mIjkMediaPlayer.pause();
                                ivMusicStatus.setImageResource(R.drawable.ic_music_use_play);
                            }
                        } else {
                            // No cached file yet, so the dialog blocks the screen while the
                            // listener below waits for the cache to reach 100%.
                            mDialog.show();
                            mCacheListener = (file, url, cachePercentage) -> {
                                MyLogUtils.e("percentsAvailable = " + cachePercentage);
                                // 下载完成
                                if (cachePercentage >= 100) {
                                    Intent intent = new Intent(mActivity, VideoRecordActivity.class);
                                    intent.putExtra("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS);
                                    intent.putExtra("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS);
                                    intent.putExtra("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS);
                                    intent.putExtra("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS);
                                    intent.putExtra("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS);
                                    intent.putExtra("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS);
                                    intent.putExtra("musicBean", mMusicBean);
                                    startActivity(intent);
                                    // 停掉音乐
                                    if (mPlayingType == 1) {
                                        mPlayingType = 2;
                                        mIjkMediaPlayer.pause();
                                        ivMusicStatus.setImageResource(R.drawable.ic_music_use_play);
                                    }
                                    mDialog.dismiss();
                                    try {
                                        // The listener removes itself once done; an NPE here is
                                        // caught and only logged.
                                        mProxyCacheServer.unregisterCacheListener(mCacheListener, url);
                                    } catch (NullPointerException e) {
                                        MyLogUtils.e("已经移除监听");
                                    }
                                }
                            };
                            mProxyCacheServer
                                    .registerCacheListener(mCacheListener, mMusicBean.getUrl());
                            // Muted playback through the proxy makes the proxy fetch and cache the
                            // whole track without the user hearing a second copy.
                            mGoMediaPlayer = new IjkMediaPlayer();
                            mGoMediaPlayer.setVolume(0, 0);
                            try {
                                mGoMediaPlayer.setDataSource(mProxyCacheServer
                                        .getProxyUrl(mMusicBean.getUrl()));
                                mGoMediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                MyLogUtils.e(e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mIjkMediaPlayer is created in initListener, so it is expected to be non-null here;
        // mGoMediaPlayer exists only after an uncached record tap.
        mIjkMediaPlayer.stop();
        mIjkMediaPlayer.release();
        mIjkMediaPlayer = null;
        if (mGoMediaPlayer != null) {
            mGoMediaPlayer.stop();
            mGoMediaPlayer.release();
            mGoMediaPlayer = null;
        }
        if (mCacheListener != null) {
            try {
                // This drops the download listener, so it cannot start the recorder after the
                // screen is gone.
                mProxyCacheServer.unregisterCacheListener(mCacheListener);
            } catch (NullPointerException e) {
                MyLogUtils.d("已经移除监听");
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mDialog.dismiss();
        mPlayingType = 1;
        ivMusicStatus.setImageResource(R.drawable.ic_music_use_pause);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_music_use;
    }

}
