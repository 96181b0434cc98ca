package com.aliyun.aliyunface.camera.utils;

// Stand-in for the Aliyun face-check SDK's display helper (not served): dp to pixels.

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
