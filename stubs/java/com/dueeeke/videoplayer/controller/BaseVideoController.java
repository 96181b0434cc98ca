package com.dueeeke.videoplayer.controller;

// Stand-in for DKVideoPlayer's controller base (what VideoView.setVideoController takes). It sits
// over the video, hands play state to its components and, once startProgress is asked, sends
// them setProgress(duration, position) every 500 ms while the video plays. A component added as
// private keeps its view where it is; otherwise its view is added over the video.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseVideoController extends FrameLayout {
    private final Map<IControlComponent, Boolean> components = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView player;
    private ControlWrapper wrapper;
    private boolean progressOn;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                progressOn = false;
                return;
            }
            int duration = (int) player.getDuration();
            int position = (int) player.getCurrentPosition();
            for (IControlComponent c : components.keySet()) {
                c.setProgress(duration, position);
            }
            handler.postDelayed(this, 500);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
        wrapper = new ControlWrapper(this);
        for (IControlComponent c : components.keySet()) {
            c.attach(wrapper);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.put(component, isPrivate);
        if (wrapper != null) {
            component.attach(wrapper);
        }
        if (!isPrivate) {
            addView(component.getView(), 0);
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components.keySet()) {
            c.onPlayStateChanged(playState);
        }
        if (playState != VideoView.STATE_PLAYING) {
            handler.removeCallbacks(progress);
            progressOn = false;
        }
    }

    void startProgress() {
        if (!progressOn) {
            progressOn = true;
            handler.post(progress);
        }
    }
}
