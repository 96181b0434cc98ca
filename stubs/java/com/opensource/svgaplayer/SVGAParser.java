package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer's parser (not served under this package). Real .svga files hold vector
// frames; the stand-in only needs an animation's length, so the app's .svga assets are small
// placeholder files in a plain format of this stand-in's own: Java properties text with
//   fps=20        frames per second
//   frames=40     frame count (the animation lasts frames / fps seconds)
//   color=#FF5A5F colour of the placeholder drawing (optional)
// The result is delivered on the main thread, as the library does.

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.Properties;

public class SVGAParser {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        try (InputStream in = context.getAssets().open(name)) {
            Properties p = new Properties();
            p.load(in);
            int fps = Integer.parseInt(p.getProperty("fps", "20").trim());
            int frames = Integer.parseInt(p.getProperty("frames").trim());
            int color = Color.parseColor(p.getProperty("color", "#FF5A5F").trim());
            if (fps > 0 && frames > 0) {
                entity = new SVGAVideoEntity(fps, frames, color);
            }
        } catch (Exception e) {
            entity = null;
        }
        final SVGAVideoEntity result = entity;
        handler.post(() -> {
            if (result != null) {
                callback.onComplete(result);
            } else {
                callback.onError();
            }
        });
    }
}
