/*
 * Converts dp to whole pixels using the system display density, so no Context is needed.
 */
package com.example.common.utils;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
