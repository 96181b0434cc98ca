/*
 * Gives each grid cell left and right offsets that add up to one spacing between neighbors, plus
 * top or bottom offsets per row. Columns come from position % spanCount, so every item is assumed
 * to take one span.
 */
package com.example.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距: spacing 为 dp, spanCount 与 LayoutManager 的列数一致; includeEdge 时四周也留间距
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;

    public GridDecoration(boolean includeEdge, int spacingDp, int spanCount) {
        this.includeEdge = includeEdge;
        this.spacing = DensityUtil.dp2px(spacingDp);
        // Clamped to at least 1 so the modulo and the divisions below never divide by zero.
        this.spanCount = Math.max(spanCount, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as ones being removed, get no offsets.
        if (position < 0) return;
        int column = position % spanCount;
        if (includeEdge) {
            // With 12px spacing and 3 columns, the lefts are 12, 8, 4 and the rights are 4, 8, 12.
            // The outer edges get 12 and each inner gap gets 4 + 8 = 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // In the same 12px, 3-column case, the lefts are 0, 4, 8 and the rights are 8, 4, 0.
            // The edges get nothing and each inner gap still totals 12.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
