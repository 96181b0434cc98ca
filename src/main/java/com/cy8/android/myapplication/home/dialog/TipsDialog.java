/*
 * A centered prompt with two buttons. The caller sets the title, body and button texts, and the
 * listener. Each button first dismisses the dialog and then calls left() or right() if a listener
 * is set. The setters write to views looked up in initView, so they only work once initView has
 * run.
 */
package com.cy8.android.myapplication.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

/**
 * 两个按钮的提示框; show 之后再设置文字, 点任一按钮先关闭再回调
 */
public class TipsDialog extends BaseDialog {
    public interface CommonListener {
        void left();

        void right();
    }

    private TextView tvTitle, tvContent, tvLeft, tvRight;
    private CommonListener listener;

    public TipsDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        // listener is read when the click happens, not when it is wired here, so setListener can
        // be called before or after initView.
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.left();
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.right();
        });
    }

    //标题为空时不显示标题
    public void setTitle(String title, String content) {
        // GONE frees the title's layout space rather than leaving a blank gap. The text is still
        // set, so a null title is accepted and a later non-empty call shows it again.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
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
