/*
 * Puts a GridLayoutManager on the list and adds item offsets that split the gap evenly between
 * columns.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表: spanCount 列, 格子之间留 spacingDp 的等宽间隔
 */
public class GridSpacingUtil {
    public static void setGridSpacManager(Context context, RecyclerView recyclerView, int spanCount, int spacingDp) {
        // Converts dp to pixels by screen density. The cast truncates the result.
        int spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int column = parent.getChildAdapterPosition(view) % spanCount;
                // left plus right comes to spacing*(spanCount-1)/spanCount for every cell, so all
                // cells shrink by the same width. With 3 columns and spacing 30, column 0 gets
                // 0/20, column 1 gets 10/10 and column 2 gets 20/0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every item gets spacing below it, including the last row, and no top offset is
                // added. Each call adds one more decoration, so calling twice on one list doubles
                // the gaps.
                outRect.bottom = spacing;
            }
        });
    }
}
