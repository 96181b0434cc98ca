package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer's drawable. The frames are not drawn: the placeholder is one oval in
// the animation's colour that grows over the frames, and nothing once cleared after a stop.

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        paint.setColor(videoItem.color);
    }

    void setFrame(int frame) {
        this.frame = frame;
        invalidateSelf();
    }

    void setCleared(boolean cleared) {
        this.cleared = cleared;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f * (0.5f + 0.5f * (frame + 1) / videoItem.frames);
        canvas.drawOval(b.exactCenterX() - r, b.exactCenterY() - r, b.exactCenterX() + r, b.exactCenterY() + r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
