/*
 * Dialog base with the CoreDialog style. The content layout comes from getContentView, the window
 * sits at the given gravity, and each side is either wrap content or fills the screen. initView
 * runs after ButterKnife binding.
 */
package com.base.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cy8.android.myapplication.R;

import butterknife.ButterKnife;

/**
 * 对话框基类: 内容为 getContentView, 按 gravity 停靠; isMach 宽度铺满, isHeightMach 高度铺满;
 * 显示时 ButterKnife 绑定后调用 initView
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    private final int gravity;

    public BaseDialog(Context context, int gravity) {
        super(context, R.style.CoreDialog);
        this.context = context;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs once, on the first show, so the layout, window size and initView
        // are not repeated on later shows.
        setContentView(getContentView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Window size is applied after the content is set; both sides wrap content unless
            // isMach or isHeightMach is overridden.
            lp.width = isMach() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = isHeightMach() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Bound after setContentView, so @BindView fields exist when initView runs.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    //宽度是否铺满
    protected boolean isMach() {
        return false;
    }

    //高度是否铺满
    protected boolean isHeightMach() {
        return false;
    }
}
