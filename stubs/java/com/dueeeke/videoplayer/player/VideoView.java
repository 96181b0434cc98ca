/*
 * Plays nothing from the URL, unlike the library's VideoView, which hands it to a media player:
 * this stub times a fixed 15000 ms clip on the main-thread clock, reaches PLAYING one posted step
 * after start, and reports STATE_ERROR only for a missing or empty URL rather than for media that
 * fails to load.
 */
package com.dueeeke.videoplayer.player;

// Stand-in for DKVideoPlayer's VideoView (not served under this package). Decoding video is a
// renderer's work, so this plain stand-in decodes nothing and shows a black surface: it keeps
// play state and position on the clock, treats every clip as DURATION_MS long (it cannot read a
// length it does not decode) and hands each state change to its controller's components:
// start() goes PREPARING, PREPARED, PLAYING; pause/resume; at the end PLAYBACK_COMPLETED, or
// from the start again when looping. Generic like the library's (its player type P is unused here).

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int DURATION_MS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private int screenScaleType;
    private int state = STATE_IDLE;
    private long positionMs;
    private long resumedAt;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            setState(STATE_PREPARED);
            play();
        }
    };

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                positionMs = 0;
                play();
            } else {
                positionMs = DURATION_MS;
                setState(STATE_PLAYBACK_COMPLETED);
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Stored but never read here, whereas the library applies the scale type to the view that
     * renders the video.
     */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
        }
    }

    public void start() {
        if (state != STATE_IDLE) {
            return;
        }
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        positionMs = 0;
        setState(STATE_PREPARING);
        handler.post(prepared);
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            positionMs = getCurrentPosition();
            handler.removeCallbacks(completed);
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            play();
        }
    }

    public void replay(boolean resetPosition) {
        if (resetPosition) {
            positionMs = 0;
        }
        handler.removeCallbacksAndMessages(null);
        if (url != null && !url.isEmpty()) {
            play();
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        positionMs = 0;
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public long getDuration() {
        return state == STATE_IDLE || state == STATE_PREPARING || state == STATE_ERROR ? 0 : DURATION_MS;
    }

    public long getCurrentPosition() {
        return state == STATE_PLAYING ? Math.min(DURATION_MS, positionMs + SystemClock.uptimeMillis() - resumedAt) : positionMs;
    }

    private void play() {
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completed, DURATION_MS - positionMs);
        setState(STATE_PLAYING);
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
