/*
 * An AppCompatEditText with only the code and XML constructors, so it can be declared in layouts.
 * It adds no behaviour of its own.
 */
package com.cy8.android.myapplication.sendVideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 视频描述输入框(话题 #xx 由发布页着色)
 */
public class NoteContentEditText extends AppCompatEditText {
    public NoteContentEditText(Context context) {
        super(context);
    }

    public NoteContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
