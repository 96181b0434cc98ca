/*
 * The drawable setters read all four current compound drawables and write them back with one slot
 * replaced, so the other three sides are kept. drawable() gives the new icon its intrinsic size,
 * which setCompoundDrawables needs in order to draw it. setMargin edits the existing layout params
 * and sets them back.
 */
package com.cy8.android.myapplication.home.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View 小工具: 文字左右的图标(resId 为 0 时去掉)、外边距、按名字取图片资源
 */
public class ViewTools {

    public static void setDrawableRight(TextView view, int resId, Context context) {
        Drawable[] d = view.getCompoundDrawables();
        // The array order is left, top, right, bottom, so index 2 is the right-hand slot being
        // replaced.
        view.setCompoundDrawables(d[0], d[1], drawable(resId, context), d[3]);
    }

    public static void setDrawableLeft(TextView view, int resId, Context context) {
        Drawable[] d = view.getCompoundDrawables();
        view.setCompoundDrawables(drawable(resId, context), d[1], d[2], d[3]);
    }

    private static Drawable drawable(int resId, Context context) {
        if (resId == 0) return null;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables uses the bounds as they are, unlike the intrinsic-bounds variant. A
        // fresh drawable's bounds are empty, so without this the icon would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        // The cast requires MarginLayoutParams; a view with other params throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        // Setting the params back triggers a new layout, so the new margins take effect.
        view.setLayoutParams(lp);
    }

    //drawable 目录下名为 name 的资源 id, 没有时为 0
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
