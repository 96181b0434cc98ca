/*
 * Passes messages to android.util.Log like LogUtils does, with its own default tag and no info
 * level. Null messages are logged as "null".
 */
package com.example.common.utils;

import android.util.Log;

public class MyLogUtils {
    private static final String TAG = "MyLogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
