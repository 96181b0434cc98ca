/*
 * Disables a code button and shows a per-second countdown on its text, then restores it.
 * startTimeRed also recolors the text while the count runs.
 */
package com.cy8.android.myapplication.comon.widget;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cy8.android.myapplication.R;

/**
 * 获取验证码按钮的 60 秒倒计时: 期间不可点, 结束后恢复为"重新获取"
 */
public class IdentifyCodeTool {
    private static final long TOTAL = 60 * 1000L;

    public static void startTime(TextView view) {
        start(view, null);
    }

    //倒计时期间文字为红色
    public static void startTimeRed(TextView view) {
        start(view, ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.price_color)));
    }

    private static void start(TextView view, ColorStateList countColor) {
        // The original colors are captured before any change so that onFinish can put them back.
        final ColorStateList normal = view.getTextColors();
        view.setEnabled(false);
        if (countColor != null) view.setTextColor(countColor);
        new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up shows 60s down to 1s instead of 59s down to 0s: 59400 ms left gives
                // (59400+999)/1000 = 60.
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setTextColor(normal);
                view.setText("重新获取");
            }
        }.start();
    }
}
