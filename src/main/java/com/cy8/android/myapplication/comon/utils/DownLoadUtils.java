/*
 * Downloads a URL on a new background thread into a file under the app's external Movies
 * directory. It reports start, percent progress, the saved path or an error to a listener. The
 * single instance shares one OkHttpClient across all calls. Every listener call runs on the
 * download thread, so UI work in them has to be posted to the main thread.
 */
package com.cy8.android.myapplication.comon.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载到应用的影片目录; 回调在下载线程, 进度为 0-100
 */
public class DownLoadUtils {
    private static final DownLoadUtils instance = new DownLoadUtils();
    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        void onStart();

        void onProgress(int current);

        void onFinish(String path);

        void onFailure(String error);
    }

    public static DownLoadUtils getInstance() {
        return instance;
    }

    public void downloadFile(Activity activity, String url, DownloadListener listener) {
        // getExternalFilesDir can return null when external storage is unavailable. new File(null,
        // name) then treats name as a relative path.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        String name = Uri.parse(url).getLastPathSegment();
        // The millisecond prefix sets each saved name apart from earlier downloads. A URL with no
        // last path segment falls back to video.mp4.
        File file = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "video.mp4" : name));
        new Thread(() -> {
            listener.onStart();
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFailure("下载失败(" + response.code() + ")");
                    return;
                }
                long total = body.contentLength(), done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // Progress fires only when the server sends a length: 4096 of 8192 bytes
                        // gives 50. With no length, no progress events fire at all.
                        if (total > 0) listener.onProgress((int) (done * 100 / total));
                    }
                }
                listener.onFinish(file.getAbsolutePath());
            } catch (Exception e) {
                // A partly written file is deleted on any exception, including failures while
                // streaming.
                file.delete();
                listener.onFailure(e.getMessage());
            }
        }, "download").start();
    }
}
