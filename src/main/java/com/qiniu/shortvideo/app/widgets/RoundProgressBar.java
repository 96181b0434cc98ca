/*
 * Draws a ring progress indicator. setProgress clamps the value and requests a redraw, and onDraw
 * paints a full background ring and then an arc for the progress.
 */
package com.qiniu.shortvideo.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条(0-100): 灰色底环上画已完成的弧
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = paint.getStrokeWidth();
        // Insets the oval by the stroke width so the thick stroke stays inside the view's bounds.
        oval.set(w, w, getWidth() - w, getHeight() - w);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF5A36);
        // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent, so 25 draws a
        // quarter ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
