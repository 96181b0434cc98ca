/*
 * Delegates to StringUtils.formatDouble, which rounds half-up, so 1.005 gives "1.01".
 */
package com.example.common.utils;

public class NumberUtils {

    /**
     * 最多两位小数, 去掉末尾的 0, 如 12.50 -> 12.5
     */
    public static String formatNumber(double d) {
        return StringUtils.formatDouble(d);
    }
}
