/*
 * A flow layout capped at three lines from construction onward. setLine changes the cap, for
 * example to expand the layout, and resetheightLines restores three. isNeedExpand compares the
 * layout's line count with that same constant.
 */
package com.cy8.android.myapplication.home.search;

import android.content.Context;
import android.util.AttributeSet;

import com.library.flowlayout.FlowLayout;

/**
 * 搜索历史的流式布局：默认只显示 3 行，展开后显示全部
 */
public class MyLineFlow extends FlowLayout {
    private static final int DEFAULT_LINES = 3;

    public MyLineFlow(Context context) {
        this(context, null);
    }

    public MyLineFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(DEFAULT_LINES);
    }

    public void setLine(int line) {
        setMaxLines(line);
    }

    /** 全部内容超过默认行数时需要“更多”按钮 */
    public boolean isNeedExpand() {
        return getLineCount() > DEFAULT_LINES;
    }

    public void resetheightLines() {
        setMaxLines(DEFAULT_LINES);
    }
}
