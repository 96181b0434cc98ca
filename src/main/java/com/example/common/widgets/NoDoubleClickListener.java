/*
 * A click listener that passes a click on only if at least 1000 ms have passed since the last
 * click it passed on.
 */
package com.example.common.widgets;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点: 距上次有效点击不足 1 秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not reset the timer: with clicks at 5000, 5600 and 6000 ms, the first
        // and third pass. The zero check lets the first click through, and elapsedRealtime does
        // not jump when the wall clock changes.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
