package com.cy8.android.myapplication.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the view a person would tap by the words it shows.
 */
public final class MallViews {
    private MallViews() {
    }

    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
