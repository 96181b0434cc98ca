package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer (native code, not served). Decoding and sound output are a renderer's
// work, so nothing is heard. What a player does with its input is real: prepareAsync opens the
// data source (http(s) or file: URL, or a file path) on a background thread, reports onPrepared
// on the main thread once the first bytes arrive and keeps reading to the end, as a buffering
// player does (through a caching proxy this is what fills the cache). It keeps play state and
// position (seekTo, start, pause) on the clock.

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private String source;
    private Thread reader;
    private boolean looping;
    private float leftVolume = 1, rightVolume = 1;
    private boolean playing;
    private long positionMs;
    private long startedAt;

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setDataSource(String path) throws IOException {
        reset();
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        source = path;
    }

    public void prepareAsync() {
        if (source == null || reader != null) {
            return;
        }
        final String path = source;
        reader = new Thread(() -> {
            byte[] buf = new byte[64 * 1024];
            boolean prepared = false;
            try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
                int n;
                while ((n = in.read(buf)) != -1 && !Thread.currentThread().isInterrupted()) {
                    if (!prepared && n > 0) {
                        prepared = true;
                        notifyPrepared(path);
                    }
                }
            } catch (IOException e) {
                // A source that can't be read never prepares (no error listener is set here).
            }
        }, "ijk-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void notifyPrepared(String path) {
        handler.post(() -> {
            if (path.equals(source) && preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
    }

    public void start() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (playing) {
            positionMs += SystemClock.uptimeMillis() - startedAt;
            playing = false;
        }
    }

    public void seekTo(long msec) {
        positionMs = msec;
        startedAt = SystemClock.uptimeMillis();
    }

    public void stop() {
        pause();
        if (reader != null) {
            reader.interrupt();
        }
    }

    public void reset() {
        stop();
        reader = null;
        source = null;
        positionMs = 0;
    }

    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
    }
}
