/*
 * Adds nothing to SwitchCompat except its two constructors, so toggling on tap and the checked
 * state come from SwitchCompat.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮, 点按切换选中状态
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
