/*
 * A grid layout manager whose scrolling can be switched off in both directions. When it is off,
 * both scroll checks report false, so the list does not scroll by itself.
 */
package com.example.common.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 高度随内容展开的网格; setScrollEnabled(false) 后自身不滚动(交给外层滚动)
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, Math.max(spanCount, 1), orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: the switch is on, and the base class allows this orientation.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
