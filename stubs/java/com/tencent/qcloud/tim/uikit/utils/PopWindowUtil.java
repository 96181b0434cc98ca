package com.tencent.qcloud.tim.uikit.utils;

// Stand-in for TUIKit's pop window helper (see TUIKit).

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    /** Shows windowView in a pop window at (x, y) of parent; a touch outside closes it. */
    public static PopupWindow popupWindow(View windowView, View parent, int x, int y) {
        PopupWindow w = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setOutsideTouchable(true);
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        w.showAtLocation(parent, Gravity.NO_GRAVITY, at[0] + x, at[1] + y);
        return w;
    }
}
