/*
 * A text view that centers its left or top compound drawable together with the text as one block.
 * It switches to start or top gravity, then shifts the canvas by half of the leftover space before
 * the normal drawing runs.
 */
package com.example.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左侧(或顶部)图片与文字一起居中显示
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        float textWidth = getPaint().measureText(getText().toString());
        // A left drawable wins over a top one; only indexes 0 and 1 are checked. Example: inner
        // width 200, text 80, padding 8 and icon 24 give a block of 112 and a shift of 44.
        if (drawables[0] != null) {
            float total = textWidth + getCompoundDrawablePadding() + drawables[0].getIntrinsicWidth();
            setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.START);
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2, 0);
        } else if (drawables[1] != null) {
            // The text block's height is the line height times the line count.
            float textHeight = getLineHeight() * getLineCount();
            float total = textHeight + getCompoundDrawablePadding() + drawables[1].getIntrinsicHeight();
            setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP);
            canvas.translate(0, (getHeight() - getPaddingTop() - getPaddingBottom() - total) / 2);
        }
        super.onDraw(canvas);
    }
}
