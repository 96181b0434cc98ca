/*
 * A ring progress view. setProgress clamps the value and redraws. onDraw paints a faint full ring,
 * then a solid arc from twelve o'clock, clockwise, sized by progress, and centers the percentage
 * text. The stroke and text sizes are given in dp and converted with the screen density.
 */
package com.cy8.android.myapplication.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度(0-100), 中间显示百分比
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts dp to pixels, e.g. at 3.0 the stroke is 12 px and the text is 42 px.
        float d = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * d);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // The oval is inset by the stroke width because the stroke is centered on the oval's edge;
        // otherwise half of it would be clipped at the view border.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFFF5A36);
        // -90 degrees is twelve o'clock, and each percent sweeps 3.6 degrees, e.g. 25 draws a
        // 90-degree arc ending at three o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);
        // ascent is negative, so subtracting half of ascent+descent moves the baseline down until
        // the glyphs' vertical middle sits at the view's center.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
