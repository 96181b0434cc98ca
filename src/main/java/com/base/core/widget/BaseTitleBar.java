/*
 * A title bar that inflates its own layout into itself, with a left back area, a centred title,
 * one right button and a bottom line. Tapping the left area finishes the hosting Activity. Each
 * setDefalutTtitle overload sets the title, and the two with a right button show either the text
 * or the image button, hiding the other.
 */
package com.base.core.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy8.android.myapplication.R;

/**
 * 通用标题栏: 左侧返回(默认关闭当前页面)、居中标题、右侧文字或图片按钮、底部分割线
 */
public class BaseTitleBar extends RelativeLayout {
    public RelativeLayout rlLeft;
    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final View line;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this bar and the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.core_title_bar, this, true);
        rlLeft = findViewById(R.id.core_title_left);
        tvBack = findViewById(R.id.core_title_back);
        tvTitle = findViewById(R.id.core_title_text);
        tvRight = findViewById(R.id.core_title_right_text);
        ivRight = findViewById(R.id.core_title_right_img);
        line = findViewById(R.id.core_title_line);
        // When the bar's context is not an Activity, tapping the back area does nothing; rlLeft is
        // public, so callers can replace this listener.
        rlLeft.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setDefalutTtitle(String title) {
        tvTitle.setText(title);
    }

    //标题 + 右侧图片按钮
    public void setDefalutTtitle(String title, int rightRes, View.OnClickListener listener) {
        tvTitle.setText(title);
        tvRight.setVisibility(GONE);
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(rightRes);
        ivRight.setOnClickListener(listener);
    }

    //标题 + 右侧文字按钮
    public void setDefalutTtitle(String title, String rightText, View.OnClickListener listener) {
        tvTitle.setText(title);
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(rightText);
        tvRight.setOnClickListener(listener);
    }

    public void setLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    //深色标题栏用白字
    public void setDarkStyle(boolean dark) {
        // Changes the back, title and right texts only; the right image and the line keep their
        // look.
        int color = dark ? Color.WHITE : getResources().getColor(R.color.core_title_text);
        tvBack.setTextColor(color);
        tvTitle.setTextColor(color);
        tvRight.setTextColor(color);
    }
}
