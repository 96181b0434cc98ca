/*
 * Does double arithmetic through BigDecimal built from String.valueOf, so each operand is its
 * shortest decimal form: sum(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
 */
package com.example.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的加减乘除
 */
public class DoubleUtil {

    public static double sum(double a, double b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    public static double mul(double a, double b) {
        return new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    /**
     * 除法保留 10 位小数, 除数为 0 时得 0
     */
    public static double div(double a, double b) {
        // A zero divisor returns 0 instead of throwing. Otherwise 1/3 is rounded half-up to
        // 0.3333333333.
        if (b == 0) return 0;
        return new BigDecimal(String.valueOf(a)).divide(new BigDecimal(String.valueOf(b)), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
