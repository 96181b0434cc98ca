/*
 * Keeps one preload task per video URL. On a single background thread, each task reads the first
 * 512 KiB through an HttpProxyCacheServer so the proxy caches it ahead of playback. During a
 * scroll, pausePreload cancels tasks on the side already passed and blocks new starts, and
 * resumePreload restarts those ahead. getPlayUrl cancels any preload for that URL and returns the
 * proxy address. All public methods lock the manager, and each task's run state is also reset
 * under that lock.
 */
package com.qiniu.shortvideo.app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频预加载: 列表绑定的视频经缓存代理先读入开头 PRELOAD_LENGTH 字节; 滑动时暂停当前位置后方的任务,
 * 停下后继续前方的; 播放地址取代理地址, 以便边下边播并复用缓存
 */
public class PreloadManager {
    public static final int PRELOAD_LENGTH = 512 * 1024;
    /**
     * Created once with the application context, so no Activity is held.
     */
    private static PreloadManager instance;
    private final HttpProxyCacheServer proxy;
    /**
     * One daemon thread runs tasks one at a time in submit order and does not keep the process
     * alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-preload");
        t.setDaemon(true);
        return t;
    });
    /**
     * Keyed by URL; a task stays here after finishing or being cancelled until it is removed.
     */
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private boolean paused;

    private PreloadManager(Context context) {
        proxy = new HttpProxyCacheServer(context.getApplicationContext());
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager(context);
        return instance;
    }

    public HttpProxyCacheServer getHttpProxyCacheServer() {
        return proxy;
    }

    public synchronized void addPreloadTask(String url, int position) {
        // Empty, already cached or already listed URLs are skipped. While paused, a new task is
        // listed but not started.
        if (TextUtils.isEmpty(url) || proxy.isCached(url) || tasks.containsKey(url)) return;
        PreloadTask task = new PreloadTask(url, position);
        tasks.put(url, task);
        if (!paused) task.start();
    }

    public synchronized void removePreloadTask(String url) {
        PreloadTask task = tasks.remove(url);
        if (task != null) task.cancel();
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : tasks.values()) task.cancel();
        tasks.clear();
    }

    //滑动中: 停掉滑动方向背后的任务
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
        for (PreloadTask task : tasks.values()) {
            // A forward scroll at 5 cancels tasks at 0 to 5; a reverse scroll at 5 cancels 5 and
            // above.
            if (isReverseScroll ? task.position >= position : task.position <= position) task.cancel();
        }
    }

    //停下后: 继续滑动方向前方的任务
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
        // Iterates over a copy. A forward scroll at 5 restarts tasks above 5 and a reverse scroll
        // restarts those below 5; the task at 5 itself is not restarted.
        for (PreloadTask task : new ArrayList<>(tasks.values())) {
            if (isReverseScroll ? task.position < position : task.position > position) task.start();
        }
    }

    public synchronized String getPlayUrl(String url) {
        PreloadTask task = tasks.get(url);
        // The task stays listed, so a later resume can start it again.
        if (task != null) task.cancel();
        // An empty or null URL is returned unchanged.
        return TextUtils.isEmpty(url) ? url : proxy.getProxyUrl(url);
    }

    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        volatile boolean cancelled;
        /**
         * Read and written under the manager lock, since start and cancel run under it.
         */
        boolean running;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            // Skips a task already queued or running, and a URL the proxy already reports as
            // cached.
            if (running || proxy.isCached(url)) return;
            running = true;
            // Cleared so a task cancelled earlier can run again when requeued.
            cancelled = false;
            executor.execute(this);
        }

        void cancel() {
            cancelled = true;
            running = false;
        }

        @Override
        public void run() {
            // A task cancelled while waiting in the queue exits without connecting.
            if (cancelled) return;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(proxy.getProxyUrl(url)).openConnection();
                InputStream in = conn.getInputStream();
                byte[] buf = new byte[8192];
                int read = 0;
                // Reads in 8 KiB chunks until cancelled, the stream ends, or at least
                // PRELOAD_LENGTH bytes are read; the last chunk can push the count past that
                // limit.
                for (int n; !cancelled && read < PRELOAD_LENGTH && (n = in.read(buf)) != -1; ) read += n;
                in.close();
            } catch (Exception ignored) {
            } finally {
                // Any failure is dropped. Either way, the connection is closed and running is
                // reset, so start can queue the task again.
                if (conn != null) conn.disconnect();
                synchronized (PreloadManager.this) {
                    running = false;
                }
            }
        }
    }
}
