package com.tencent.qcloud.tim.uikit.utils;

// Stand-in for TUIKit's log (see TUIKit): Android's log.

import android.util.Log;

public class TUIKitLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
