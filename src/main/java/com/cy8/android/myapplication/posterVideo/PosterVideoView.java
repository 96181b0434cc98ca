/*
 * A framed video player built on `TXVodPlayer`. It draws into a `TXCloudVideoView` and adds a
 * cover thumbnail, a play button and a progress bar. `setPlayUrl` must be called before the first
 * tap, since `startPlay` reads the stored URL. Taps on the container move an integer state through
 * idle, starting, playing and paused. Player events advance that state, update the progress bar,
 * and call `reset` when playback ends or reports an error. `reset` returns the view to idle and
 * can start again, while `release` stops the player and drops it.
 */
package com.cy8.android.myapplication.posterVideo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.widget.MySeekBar;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PosterVideoView extends FrameLayout implements View.OnClickListener {
    private String mPlayUrl;
    private FrameLayout container;
    private ImageView thumb, mPlayBtn;
    private MySeekBar seekBar;
    private TXCloudVideoView surfaceView;

    private TXVodPlayer mVodPlayer;
    /**
     * 0 means idle, 1 means startPlay succeeded and the start event is awaited, 2 means playing,
     * and 3 means paused.
     */
    private int mPlayingType = 0;

    public PosterVideoView(Context context) {
        super(context);
        initView();
    }

    public PosterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PosterVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_poster_video_controller, this, true);
        container = (FrameLayout)findViewById(R.id.container);
        thumb = (ImageView)findViewById(R.id.iv_thumb);
        mPlayBtn = (ImageView)findViewById(R.id.play_btn);
        seekBar = (MySeekBar)findViewById(R.id.seek_bar);

        // A max of 0 marks the duration as unknown. The first progress event sets it once, and
        // `reset` sets it back to 0 for the next playback.
        seekBar.setMax(0);
        surfaceView = (TXCloudVideoView)findViewById(R.id.video_view);
        mVodPlayer = new TXVodPlayer(getContext());
        mVodPlayer.setLoop(false);
        mVodPlayer.setPlayerView(surfaceView);
        mVodPlayer.setRenderMode(1);
        //设置监听器
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int code, Bundle bundle) {
                MyLogUtils.d("视频播放回调 onPlayEvent,code = " + code + "bundle = " + bundle.toString());
                switch (code){
                    // 开始播放
                    case 2004:
                        // The start event moves the state to 2, so the next tap pauses playback.
                        // While the state is still 1, taps are ignored.
                        mPlayingType = 2;
                        surfaceView.setVisibility(VISIBLE);
                        mPlayBtn.setVisibility(GONE);
                        break;
                    // 播放进度
                    case 2005:
                        if(seekBar.getMax() == 0) {
                            // Only the first progress event with max 0 sets the duration. Later
                            // events update only the progress.
                            seekBar.setMax(bundle.getInt("EVT_PLAY_DURATION"));
                        }
                        seekBar.setProgress(bundle.getInt("EVT_PLAY_PROGRESS"));
                        break;
                    // 播放结束
                    case 2006:
                        reset();
                        break;
                    default:
                        // Negative codes are player errors; return to idle so a later tap can start again.
                        if (code < 0) {
                            reset();
                        }
                        break;
                }
            }
            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                MyLogUtils.d("视频播放回调 onNetStatus" + status.toString());
            }
        });
        container.setOnClickListener(this);
    }

    public void setPlayUrl(String url,String coverUrl) {
            // URLs that do not start with "http" are treated as relative and prefixed with the
            // base URL from `DefalutSp.QnUrl()`. A null URL is stored unchanged.
            if(url != null && !url.startsWith("http")) {
                url = DefalutSp.QnUrl() + url;
            }
        GlideUtil.loadImage(thumb, coverUrl);
        this.mPlayUrl =url;
    }

    @Override
    public void onClick(View v) {
        // State 1 has no case, so taps made after a start request and before the start event do
        // nothing.
        switch (mPlayingType) {
            case 3:
                resumePlay();
                break;
            case 0:
                startPlay();
                break;
            case 2:
                pausePlay();
                break;
            default:break;
        }
    }

    private void startPlay() {
        // The state advances only when `startPlay` returns 0. Any other result leaves the state at
        // 0, so a later tap tries again.
        if (mVodPlayer.startPlay(mPlayUrl) == 0) {
            mPlayingType = 1;
        }
    }

    public void pausePlay() {
        // Pausing only acts while the state is playing, so calls made from outside in any other
        // state have no effect.
        if (mPlayingType == 2) {
            mPlayingType = 3;
            mPlayBtn.setVisibility(VISIBLE);
            mVodPlayer.pause();
        }
    }

    private void resumePlay() {
        mPlayingType = 2;
        mPlayBtn.setVisibility(GONE);
        mVodPlayer.resume();
    }

    public void reset() {
        mPlayingType = 0;
        seekBar.setProgress(0);
        seekBar.setMax(0);
        mPlayBtn.setVisibility(VISIBLE);
        surfaceView.setVisibility(GONE);
        // Passing true to `stopPlay` is the same call that `release` makes.
        mVodPlayer.stopPlay(true);
    }

    public void release() {
        mVodPlayer.stopPlay(true);
        // After this, `mVodPlayer` is null, so this view must not be tapped, reset or played
        // again.
        mVodPlayer = null;
    }
}
