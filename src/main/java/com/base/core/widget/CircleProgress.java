/*
 * Draws a circular progress ring: a full background circle, then a rounded arc starting at the top
 * that covers the share value / maxValue. Both setters redraw at once, and the ring is fitted as
 * the largest centred square.
 */
package com.base.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cy8.android.myapplication.R;

/**
 * 圆环进度: 灰色底环上画出 value / maxValue 比例的彩色弧(从顶部顺时针)
 */
public class CircleProgress extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxValue = 100;
    private float value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels; at density 3 the stroke is 24 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(getResources().getColor(R.color.core_circle_bg));
        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeWidth(stroke);
        fgPaint.setStrokeCap(Paint.Cap.ROUND);
        fgPaint.setColor(getResources().getColor(R.color.core_circle_fg));
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = bgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // A stroke is centred on its path, so the square is inset by half a stroke. For a 200x100
        // view with a 24 px stroke: size 100, left 62, top 12, so the rect is 62..138 by 12..88,
        // and the stroke's outer edge lands exactly on the 100 px square.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        rect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        // Clamped to 0..1, and maxValue <= 0 gives 0 instead of dividing by zero; for example,
        // value 30 of 100 gives 0.3, a 108° sweep.
        float ratio = maxValue <= 0 ? 0 : Math.max(0, Math.min(1, value / maxValue));
        // 0° points right, so starting at -90 begins at the top, and a positive sweep runs
        // clockwise.
        canvas.drawArc(rect, -90, 360 * ratio, false, fgPaint);
    }
}
