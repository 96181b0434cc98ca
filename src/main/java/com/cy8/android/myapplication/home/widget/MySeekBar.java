/*
 * A seek bar that draws its progress but ignores touches. onTouchEvent returns false, so touch
 * events are not consumed and go on to the parent views.
 */
package com.cy8.android.myapplication.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 视频播放进度条: 只显示进度, 不接手势, 滑动留给视频翻页
 */
public class MySeekBar extends AppCompatSeekBar {
    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
