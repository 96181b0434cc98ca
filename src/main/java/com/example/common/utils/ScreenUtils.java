/*
 * Converts dp and sp to pixels using a Context's display metrics. The int forms round by adding
 * 0.5, and sp uses scaledDensity, so 14sp at a scale of 3.0 gives 42.
 */
package com.example.common.utils;

import android.content.Context;

public class ScreenUtils {

    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp2Px(context, dp) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
