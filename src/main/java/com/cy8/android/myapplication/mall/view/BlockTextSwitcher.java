/*
 * Cycles notice strings through a TextSwitcher. setNotices fills texts, shows the first without
 * animation and schedules next, which advances index and reposts itself every stillTime ms. The
 * loop ends when there are fewer than two texts, when setNotices is called again, or when the view
 * is detached from the window.
 */
package com.cy8.android.myapplication.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.cy8.android.myapplication.bean.MessageNoticeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告轮播: 一次显示一条公告(标题, 没有标题时为内容), 每条停留 setTextStillTime 毫秒后换下一条
 */
public class BlockTextSwitcher extends TextSwitcher {
    private final List<String> texts = new ArrayList<>();
    private long stillTime = 3000;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one text there is nothing to rotate, so it returns without reposting
            // and the loop ends.
            if (texts.size() < 2) return;
            // Wraps around: with three texts, index goes 0, 1, 2, 0.
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            postDelayed(this, stillTime);
        }
    };

    public BlockTextSwitcher(Context context) {
        this(context, null);
    }

    public BlockTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView tv = new TextView(context);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(Color.parseColor("#333333"));
            return tv;
        });
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setNotices(List<MessageNoticeItem.NewestBean> notices) {
        // Cancel the pending step first so that a second call never runs two loops at once.
        removeCallbacks(next);
        texts.clear();
        index = 0;
        if (notices != null) {
            for (MessageNoticeItem.NewestBean n : notices) {
                texts.add(TextUtils.isEmpty(n.getTitle()) ? n.getContent() : n.getTitle());
            }
        }
        // setCurrentText swaps without the switch animation; an empty list shows an empty string.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
        postDelayed(next, stillTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
