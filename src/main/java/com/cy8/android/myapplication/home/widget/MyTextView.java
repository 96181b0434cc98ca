/*
 * Draws ten rounded, gradient-filled cells across the view's width, then paints each character of
 * the text centred in successive cells instead of using the normal TextView text layout. init
 * creates one fill paint and one rectangle, and onDraw reuses them for every cell. onDraw
 * recomputes the cell width and the gradient from the current size on every draw, so a resize is
 * picked up on the next draw.
 */
package com.cy8.android.myapplication.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cy8.android.myapplication.MyApplication;
import com.example.common.utils.ScreenUtils;

public class MyTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Fill paint for the cell backgrounds; its shader is replaced on each draw so it follows the
     * current height.
     */
    private Paint backGroundPaint;

    /**
     * A single rectangle is reused for every cell, so drawing the cells allocates no new
     * rectangles.
     */
    private RectF mIndicatorRect;

    /**
     * Number of background cells drawn; the character loop below is bounded by the text length
     * instead.
     */
    private final static int TEXT_LENGTH = 10;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {


        backGroundPaint = new Paint();
        backGroundPaint.setStyle(Paint.Style.FILL);
        mIndicatorRect = new RectF();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint textPaint = getPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getCurrentTextColor());

        int cellWidth = getWidth();
        int cellHeight = getHeight();
        int textLength = 10;
        // Integer division drops the remainder, so width 305 gives 30 px per cell and leaves 5 px
        // unused on the right.
        int cellWidthPer = cellWidth / textLength;

        int[] colors = {Color.parseColor("#FFBB71"), Color.parseColor("#FFF3DB")};
        float[] stop = {0.1f, 0.7f};
// 绘制
        LinearGradient mShader = new LinearGradient(0, 0, 0, cellHeight/2, colors, stop,
                Shader.TileMode.MIRROR);
        // The gradient runs from the top to half the height, and MIRROR tiling reflects it over
        // the lower half, so the colours are symmetric about the vertical middle.
        backGroundPaint.setShader(mShader);
        for (int i = 0; i < TEXT_LENGTH; i++) {
            // Each cell is inset 2dp on the left and right and 4dp at the top and bottom, leaving
            // a 4dp gap between neighbours; the corner radius is also 4dp.
            mIndicatorRect.left = i * cellWidthPer + ScreenUtils.dp2Px(MyApplication.getInstance(),2f);
            mIndicatorRect.right = (i + 1) * cellWidthPer - ScreenUtils.dp2Px(MyApplication.getInstance(),2f);
            mIndicatorRect.top = ScreenUtils.dp2Px(MyApplication.getInstance(),4f);
            mIndicatorRect.bottom = cellHeight -  ScreenUtils.dp2Px(MyApplication.getInstance(),4f);
            canvas.drawRoundRect(mIndicatorRect, ScreenUtils.dp2Px(MyApplication.getInstance(),4f),  ScreenUtils.dp2Px(MyApplication.getInstance(),4f),backGroundPaint);
        }
        String text = getText().toString();
        // Empty text still shows the empty cells, because this return comes after they are drawn.
        if (TextUtils.isEmpty(text)) return;
        //获取 字体 中心线.公式（fontMetricsInt.bottom - fontMetricsInt.top）/ 2 - fontMetricsInt.bottom
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the glyph box from top to bottom vertically; for example, height 100, top -30
        // and bottom 8 give 50 + 19 - 8 = 61.
        int baseLine = cellHeight / 2 + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        // With CENTER alignment the x value is the cell centre, and each character moves one cell
        // width to the right.
        int startX = cellWidthPer / 2;
        char[] array = text.toCharArray();
        for (int i = 0; i < array.length; i++) {
            canvas.drawText(String.valueOf(array[i]), startX, baseLine, textPaint);
            startX+=cellWidthPer;
        }
    }
}
