/*
 * Ties a back-to-top view to a RecyclerView. Nothing happens until start() installs the click
 * handler and the scroll listener.
 */
package com.example.common.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚过一屏后显示回到顶部按钮, 点按钮回到顶部
 */
public class ScrollUtils {
    private final RecyclerView recyclerView;
    private final View topView;

    public ScrollUtils(RecyclerView recyclerView, View topView) {
        this.recyclerView = recyclerView;
        this.topView = topView;
    }

    public void start() {
        topView.setVisibility(View.GONE);
        // Jumps to the first item without animation and hides the button at once.
        topView.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            topView.setVisibility(View.GONE);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The button becomes visible once the vertical scroll offset exceeds the list's
                // own height, for example more than 1920px scrolled in a 1920px-tall list.
                boolean show = rv.computeVerticalScrollOffset() > rv.getHeight();
                topView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
