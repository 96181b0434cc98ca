/*
 * A null view, a view with no parent, or a view whose parent is not a ViewGroup is left untouched;
 * otherwise it is removed from that parent.
 */
package com.cy8.android.myapplication.home.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 视频页的 View 工具
 */
public class Utils {
    //把 View 从它的父布局移除, 以便挂到另一个条目上
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
