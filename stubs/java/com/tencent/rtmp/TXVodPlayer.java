package com.tencent.rtmp;

// Stand-in for the Tencent LiteAV SDK's VOD player. Decoding video is a renderer's work, so this
// plain stand-in decodes nothing: it keeps play state and position on the clock, treats every
// clip as DURATION_MS long (it cannot read a length it does not decode), shows the state on the
// view and sends the SDK's events on the main thread: 2004 begin, 2005 progress every 500 ms,
// 2006 end (or a restart when looping).

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int DURATION_MS = 15000;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean loop;
    private int renderMode;
    private String url;
    private boolean playing;
    private long positionMs;
    private long resumedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long pos = position();
            if (pos >= DURATION_MS) {
                if (loop) {
                    positionMs = 0;
                    resumedAt = SystemClock.uptimeMillis();
                } else {
                    positionMs = DURATION_MS;
                    playing = false;
                    event(PLAY_EVT_PLAY_PROGRESS);
                    event(PLAY_EVT_PLAY_END);
                    showState();
                    return;
                }
            }
            event(PLAY_EVT_PLAY_PROGRESS);
            handler.postDelayed(this, 500);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
        showState();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * The mode is only stored and never applied here, unlike the SDK's player, where it decides
     * whether frames fill the view or keep their aspect ratio.
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public int startPlay(String playUrl) {
        stopPlay(false);
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        url = playUrl;
        positionMs = 0;
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        showState();
        handler.post(() -> event(PLAY_EVT_PLAY_BEGIN));
        handler.postDelayed(tick, 500);
        return 0;
    }

    public void pause() {
        if (playing) {
            positionMs = position();
            playing = false;
            handler.removeCallbacks(tick);
            showState();
        }
    }

    public void resume() {
        if (!playing && url != null && positionMs < DURATION_MS) {
            playing = true;
            resumedAt = SystemClock.uptimeMillis();
            handler.postDelayed(tick, 500);
            showState();
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        url = null;
        positionMs = 0;
        if (clearLastFrame && view != null) {
            view.clearLastFrame(true);
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private long position() {
        return playing ? Math.min(DURATION_MS, positionMs + SystemClock.uptimeMillis() - resumedAt) : positionMs;
    }

    private void event(int code) {
        if (listener == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putInt("EVT_PLAY_PROGRESS", (int) (position() / 1000));
        b.putInt("EVT_PLAY_DURATION", DURATION_MS / 1000);
        b.putString("EVT_MSG", url);
        listener.onPlayEvent(this, code, b);
    }

    private void showState() {
        if (view != null && url != null) {
            view.setPlaceholderText((playing ? "视频播放中\n" : positionMs >= DURATION_MS ? "播放结束\n" : "视频已暂停\n") + url);
        }
    }
}
