/*
 * A grid layout manager whose smooth scrolls run faster, and whose span count is raised to 1 when
 * given zero or less.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动更快的网格布局; 列数至少为 1
 */
public class FastGridLayoutManager extends GridLayoutManager {
    private final Context context;

    public FastGridLayoutManager(Context context, int spanCount) {
        super(context, Math.max(spanCount, 1));
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Time per pixel is 10 divided by the screen dpi. At 480 dpi that is about 0.021 ms, so
        // 1000 pixels take about 21 ms; a smaller number means faster scrolling.
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 10f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
