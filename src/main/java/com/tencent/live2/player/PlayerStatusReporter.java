/*
 * Runs live playback through a PlaybackEngine and, while it plays, gathers playback statistics
 * every two seconds on the main thread. startPlay binds the player id to the status module, starts
 * the engine and schedules the first tick. Each tick reads values keyed by that id, writes the
 * counter totals into the module, raises a warning through the observer if the block peak is too
 * long, resets the counters and reschedules itself. Other code feeds the four counters through
 * their getters, and stopPlay ends the cycle.
 */
package com.tencent.live2.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXCAudioEngine;
import com.tencent.liteav.basic.module.StatusModule;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.util.TXCTimeUtil;
import com.tencent.liteav.basic.util.CpuMonitor;
import com.tencent.liteav.PlaybackEngine;
import com.tencent.liteav.EventReporter;
import com.tencent.liteav.videoengine.stats.PeriodicCounter;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

import java.util.ArrayList;

public class PlayerStatusReporter extends StatusModule {

    private String playerId;

    /**
     * Bound to the main looper, so every status tick and every observer warning runs on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private final StatusTask statusTask;

    private final Context context;
    private final TXLEBPlayerJNI nativePlayer;

    private final PeriodicCounter cacheCounter;
    private final PeriodicCounter blockCounter;
    private final PeriodicCounter frameCounter;
    private final PeriodicCounter sampleCounter;

    private V2TXLivePlayer livePlayer;
    private V2TXLivePlayerObserver observer;

    private PlaybackEngine engine;

    /**
     * The counters are created once here and shared with callers through the getters, so they
     * outlive any single play session.
     */
    public PlayerStatusReporter(Context appContext, TXLEBPlayerJNI player, V2TXLivePlayer lp) {
        context = appContext;
        nativePlayer = player;
        statusTask = new StatusTask();
        livePlayer = lp;
        cacheCounter = new PeriodicCounter(1 * 1000);
        blockCounter = new PeriodicCounter(800);
        frameCounter = new PeriodicCounter(500);
        sampleCounter = new PeriodicCounter(200);
    }

    public void setObserver(V2TXLivePlayerObserver ob) {
        observer = ob;
    }

    /**
     * The id is set before the engine starts so that the tick lookups below resolve to this
     * session; the first tick comes two seconds later.
     */
    public void startPlay(final String playUrl, String _playerId) {
        playerId = _playerId;
        setID(playerId);

        engine = new PlaybackEngine(context.getApplicationContext());
        engine.setDataSource(playUrl);
        engine.setMute(false);
        engine.setPlayerId(playerId);
        engine.start();

        scheduleStatus();
    }

    /**
     * Polling is cancelled before the engine is dropped, and the id is cleared last;
     * removeCallbacks drops every pending post of the task, not just one.
     */
    public void stopPlay() {
        cancelStatus();

        if (engine != null) {
            engine.stop();
            engine = null;
        }

        clearID();
    }

    private void scheduleStatus() {
        if (handler != null) {
            handler.postDelayed(statusTask, 2 * 1000);
        }
    }

    private void cancelStatus() {
        if (handler != null) {
            handler.removeCallbacks(statusTask);
        }
    }

    /**
     * The list is empty when no id has been set yet, for example if a tick ran before startPlay.
     */
    private void reportPlayerId() {
        ArrayList<String> idList = new ArrayList<String>();
        if (playerId != null) {
            idList.add(playerId);
        }
        EventReporter.reportEvent("", idList);
    }



    /**
     * Rescheduling after the work, not at a fixed rate, means each interval is two seconds plus
     * the time one update takes.
     */
    class StatusTask implements Runnable {
        public void run() {
            updateStatistics();
            scheduleStatus();
        }
    }

    public PeriodicCounter getBlockCounter() {
        return blockCounter;
    }

    public PeriodicCounter getSampleCounter() {
        return sampleCounter;
    }

    public PeriodicCounter getFrameCounter() {
        return frameCounter;
    }

    public PeriodicCounter getCacheCounter() {
        return cacheCounter;
    }

    private void updateStatistics() {
        reportPlayerId();

        if (nativePlayer != null) {
            nativePlayer.requestUpdateStatistics();
        }

        // Each entry is divided by ten with integer division, so readings of 453 and 128 produce
        // "45/12%".
        int[] cpuUsage = CpuMonitor.getCpuUsage();
        String cpu = cpuUsage[0] / 10 + "/" + cpuUsage[1] / 10 + "%";
        int vbitrate = TXCStatus.getIntValue(playerId, 7102);
        int abitrate = TXCStatus.getIntValue(playerId, 7101);
        String server = TXCStatus.getStringValue(playerId, 7110);
        int videoFps = (int) TXCStatus.getValue(playerId, 6002);

        Bundle updateState = new Bundle();

        // These totals are copied into the module before the resets below, which would otherwise
        // zero them first.
        setStatusValue(6004, (long)cacheCounter.getTotal());
        setStatusValue(6003, (long)frameCounter.getTotal());
        setStatusValue(6009, (long)sampleCounter.getTotal());
        setStatusValue(6005, (long)frameCounter.getAverage());
        setStatusValue(6006, (long)frameCounter.getPeak());

        long block = blockCounter.getPeak();
        // A peak of 800 or more triggers the warning, so 799 stays silent while 800 reports a
        // block of 800.
        if (block >= 0.8 * 1000) {
            Bundle blockBundle = new Bundle();
            blockBundle.putLong("EVT_UTC_TIME", TXCTimeUtil.getUtcTimeTick());
            blockBundle.putLong("EVT_BLOCK_DURATION", block);

            CharSequence description = "Current video block for " + block + "";
            blockBundle.putCharSequence("", description);

            if (observer != null) {
              observer.onWarning(livePlayer, 2105, "player video block happen.", blockBundle);
            }
        }

        // Resetting on every tick makes each value cover only the window since the previous tick.
        blockCounter.reset();
        sampleCounter.reset();
        frameCounter.reset();
        cacheCounter.reset();

        String audioInfo = TXCAudioEngine.getInstance().getPlayAECType() + " | "
                + TXCStatus.getIntValue(playerId, 2019) + ","
                + TXCStatus.getIntValue(playerId, 2020) + " | "
                + TXCAudioEngine.getInstance().getPlaySampleRate() + ","
                + TXCAudioEngine.getInstance().getPlayChannels();
        updateState.putString("AUDIO_PLAY_INFO", audioInfo);

        int playableDuration = TXCStatus.getIntValue(playerId, 2007);
        updateState.putInt("AUDIO_CACHE", playableDuration);
        updateState.putInt("NET_JITTER", TXCStatus.getIntValue(playerId, 2018));
        // The raw integer is scaled by one thousand, so 1500 becomes 1.5.
        updateState.putFloat("AUDIO_CACHE_THRESHOLD", TXCStatus.getIntValue(playerId, 2021) / 1000.f);
        // Network speed is the sum of the two bitrates, so 800 video plus 64 audio gives 864.
        updateState.putInt("NET_SPEED", vbitrate + abitrate);
        updateState.putInt("VIDEO_FPS", videoFps);
        updateState.putInt("VIDEO_BITRATE", vbitrate);
        updateState.putInt("AUDIO_BITRATE", abitrate);
        updateState.putCharSequence("SERVER_IP", server);
        updateState.putCharSequence("CPU_USAGE", cpu);

        // The null check skips engine reporting when a tick runs after stopPlay has released the
        // engine.
        if ( engine != null) {
           engine.reportStatistics();
        }
    }
}
