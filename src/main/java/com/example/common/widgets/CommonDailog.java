/*
 * A centered confirm dialog with a title, optional content text and two buttons. The layout and
 * views are set up in the constructor, so the text setters and the listener can be used before
 * show. Each button dismisses the dialog first and then calls left() or right() on the listener.
 */
package com.example.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cy8.android.myapplication.R;

/**
 * 通用确认弹窗: 标题、内容、左右两个按钮; 点按钮先关闭再回调
 */
public class CommonDailog extends Dialog {
    private final TextView tvTitle, tvContent, tvLeft, tvRight;
    private CommonListener listener;

    public interface CommonListener {
        void left();

        void right();
    }

    public CommonDailog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_common);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = findViewById(R.id.common_tv_title);
        tvContent = findViewById(R.id.common_tv_content);
        tvLeft = findViewById(R.id.common_tv_left);
        tvRight = findViewById(R.id.common_tv_right);
        // With no listener set, a tap only closes the dialog.
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.left();
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.right();
        });
    }

    /**
     * 内容为空时只显示标题
     */
    public void setTitle(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        // Null or empty content hides the content view with GONE, so it takes no space. Later
        // non-empty content shows it again.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setLeft(String text) {
        tvLeft.setText(text);
    }

    public void setRight(String text) {
        tvRight.setText(text);
    }

    public void setListener(CommonListener listener) {
        this.listener = listener;
    }
}
