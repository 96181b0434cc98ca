package com.vincent.videocompressor;

// Stand-in for VideoCompressor (com.vincent.videocompressor, not served). A video encoder would
// outgrow its one caller, so this plain stand-in re-encodes nothing: it writes the output file as
// a copy of the input on a background thread and reports start, progress (percent) and success,
// or failure, to the listener on the main thread. The copy is as large as the input.

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File src = new File(srcPath);
            long total = Math.max(1, src.length());
            long done = 0;
            byte[] buf = new byte[256 * 1024];
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    final float percent = done * 100f / total;
                    main.post(() -> listener.onProgress(percent));
                }
            } catch (IOException e) {
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }, "video-compress").start();
    }
}
