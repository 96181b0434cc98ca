/*
 * Overlay control component for a video player that inflates a thumbnail, a play button, a seek
 * bar and an SVGA music icon, then reacts to the controller's callbacks. Play-state changes toggle
 * the thumbnail and the play button and start progress updates once playback begins. Each progress
 * update moves the seek bar and can fire two host callbacks: one when playback is near its end and
 * one when a display threshold is passed. Touches that stay within the system touch slop become
 * clicks. Both listeners must be set before progress or completion events arrive, because they are
 * called directly.
 */
package com.cy8.android.myapplication.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.example.common.utils.MyLogUtils;
import com.opensource.svgaplayer.SVGAImageView;

public class TikTokView extends FrameLayout implements
        IControlComponent {

    /**
     * Set by attach and used to start progress updates once playback begins.
     */
    private ControlWrapper mControlWrapper;

    private ImageView thumb;

    private ImageView mPlayBtn;
    private SVGAImageView ivMusic;

    private MySeekBar pb_video;

    /**
     * Receives response(0) when progress comes close to the end and response(1) when playback
     * completes.
     */
    private BaseCallback baseCallback;

    /**
     * Called on every progress update that passes the show threshold computed in setProgress.
     */
    private ShowGoodsCallback showCallback;
    /**
     * 触摸的最小识别距离
     */
    private int mScaledTouchSlop;
    /**
     * Down position in view coordinates, compared with the up position to tell a tap from a drag.
     */
    private int mStartX;
    private int mStartY;

    /**
     * All three constructors inflate the same layout and look up the same children, so those ids
     * must exist in it whichever constructor runs.
     */
    public TikTokView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);

        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        pb_video = findViewById(R.id.pb_video);
        ivMusic = findViewById(R.id.iv_music);

        // The slop comes in pixels already scaled for this display's density.
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);

        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        pb_video = findViewById(R.id.pb_video);
        ivMusic = findViewById(R.id.iv_music);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);

        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        pb_video = findViewById(R.id.pb_video);
        ivMusic = findViewById(R.id.iv_music);

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                // Returning true on down is what makes the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                int rawX = (int) event.getX();
                int rawY = (int) event.getY();
                // Movement under the slop on both axes counts as a tap; for example, with a slop
                // of 16, moving 10 px and 3 px performs a click.
                if (Math.abs(rawX - mStartX) < mScaledTouchSlop && Math.abs(rawY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        // Up and every other action return false, so they are not reported as consumed.
        return false;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        MyLogUtils.e("onVisibilityChanged + " + isVisible);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " + hashCode());
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                // Starts the controller's progress updates, which then arrive in setProgress.
                mControlWrapper.startProgress();
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                // The music animation starts only if the icon is currently shown.
                if (ivMusic.getVisibility() == VISIBLE) {
                    ivMusic.startAnimation();
                }
                break;
            case VideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                L.e("STATE_ERROR " + hashCode());
                break;
            case VideoView.STATE_PREPARED:
                L.e("STATE_PREPARED " + hashCode());
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                MyLogUtils.e("STATE_PLAYBACK_COMPLETED");
                // Completion reports 1 to the host listener.
                baseCallback.response(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {
        pb_video.setMax(duration);
        pb_video.setProgress(position);
        // From 800 ms before the end to 200 ms past it counts as finished, so the bar snaps to
        // full and 0 is reported. For example, duration 10000 and position 9300 differ by 700,
        // which is in range. A duration of 0 never matches.
        if (duration != 0 && duration - position <= 800 && duration - position >= -200) {
            Log.d("progress", position + "&&" + duration);
            pb_video.setProgress(duration);
            baseCallback.response(0);
        } else {
            // Otherwise the bar is made visible; nothing in this class hides it again.
            pb_video.setVisibility(VISIBLE);
        }

        // Clips under 8 s fire the show callback during their last second, for example from 4000
        // in a 5000 clip; longer clips fire it from 8000 onward. Every qualifying update fires it
        // again.
        if (duration < 8000) {
            if (duration > 0 && position >= duration - 1000) {
                showCallback.response();
            }
        } else {
            if (position >= 8000) {
                showCallback.response();
            }
        }
    }

    public void setListener(BaseCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    public void setShowListener(ShowGoodsCallback showListener) {
        this.showCallback = showListener;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

}
