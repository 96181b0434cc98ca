package com.dueeeke.videoplayer.util;

// Stand-in for DKVideoPlayer's log helper (not served under this package).

import android.util.Log;

public class L {
    private static final String TAG = "DKPlayer";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
