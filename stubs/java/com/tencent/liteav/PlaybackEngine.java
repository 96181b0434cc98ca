package com.tencent.liteav;

// Stand-in for the Tencent LiteAV SDK's playback engine (stream decoder and renderer). A
// renderer, so a plain stand-in: it keeps its source, mute and running state and logs them when
// asked for statistics.

import android.content.Context;
import android.util.Log;

public class PlaybackEngine {
    private String url;
    private String playerId;
    private boolean mute;
    private boolean running;

    public PlaybackEngine(Context context) {
    }

    public void setDataSource(String url) {
        this.url = url;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void reportStatistics() {
        Log.d("PlaybackEngine", playerId + " " + url + " running=" + running + " mute=" + mute);
    }
}
