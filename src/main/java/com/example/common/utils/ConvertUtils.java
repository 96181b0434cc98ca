/*
 * Turns numbers into display strings: decimal text truncated to two or four places, large counts
 * shortened with a W suffix, and half-up two-place rounding through StringUtils. The double
 * overloads go through String.valueOf, so they truncate the printed decimal form rather than the
 * exact binary value.
 */
package com.example.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ConvertUtils {

    /**
     * 截取两位小数(不四舍五入), 非数字时为 0.00
     */
    public static String subToTwo(String s) {
        return sub(s, 2);
    }

    public static String subToTwo(double d) {
        return sub(String.valueOf(d), 2);
    }

    /**
     * 截取四位小数(不四舍五入), 非数字时为 0.0000
     */
    public static String subToFour(String s) {
        return sub(s, 4);
    }

    public static String subToFour(double d) {
        return sub(String.valueOf(d), 4);
    }

    /**
     * Any parse failure gives zero, including null (trim throws) and "NaN". RoundingMode.DOWN cuts
     * toward zero, so "-1.239" gives "-1.23".
     */
    private static String sub(String s, int scale) {
        BigDecimal value;
        try {
            value = new BigDecimal(s.trim());
        } catch (Exception e) {
            value = BigDecimal.ZERO;
        }
        return value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 1 万以下原样, 以上除以 1 万保留一位小数加 W, 如 25300 -> 2.5W
     */
    public static String numberConvertW(long num) {
        // Example: 25300 gives 2.53, which format1 truncates to "2.5W". Exactly 10000 gives
        // "1.0W".
        if (num < 10000) return String.valueOf(num);
        return StringUtils.format1(num / 10000.0) + "W";
    }

    /**
     * 两位小数(四舍五入)
     */
    public static String formatDouble(double d) {
        return StringUtils.format2(d);
    }
}
