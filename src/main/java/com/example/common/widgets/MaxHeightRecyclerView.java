/*
 * A RecyclerView whose height is capped at android:maxHeight, or at half the screen height when
 * that attribute is absent.
 */
package com.example.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度不超过 android:maxHeight (未设置时为屏幕高度的一半)
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private final int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // The default is in pixels; for example, a 1920-pixel-tall screen gives 960.
        maxHeight = a.getDimensionPixelSize(0, context.getResources().getDisplayMetrics().heightPixels / 2);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, not combined. The result is the content height up
        // to maxHeight, whatever the parent offers.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
