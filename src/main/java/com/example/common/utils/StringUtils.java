/*
 * Static string helpers for BigDecimal number formatting, clipboard copy with a toast, freight
 * text, query parameter lookup, numeric checks and tail extraction. All number formatting goes
 * through String.valueOf, so rounding works on the printed decimal form.
 */
package com.example.common.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 保留两位小数(四舍五入), 如 4.5 -> 4.50
     */
    public static String format2(double d) {
        // Building from String.valueOf makes 2.675 round to "2.68". new BigDecimal(2.675) would
        // hold 2.67499... and give "2.67".
        return new BigDecimal(String.valueOf(d)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留一位小数(舍去), 如 1.2345 -> 1.2
     */
    public static String format1(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(1, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 最多八位小数, 去掉末尾的 0
     */
    public static String for8(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 最多两位小数, 去掉末尾的 0, 如 0.5 -> 0.5, 2.0 -> 2
     */
    public static String formatDouble(double d) {
        // toPlainString matters after stripTrailingZeros: 100.0 becomes 1E+2 internally but prints
        // as "100".
        return new BigDecimal(String.valueOf(d)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 复制到剪切板并提示
     */
    public static void copyText(Context context, String text) {
        if (DeviceUtils.copyClipboard(text, context)) {
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 运费文字: 大于 0 时为 ¥金额, 否则包邮; 有说明时附在后面
     */
    public static String goodsFreight(double transFee, String note) {
        // A zero or negative fee reads as free shipping. A fee of 8 with note "x" gives "¥8.00
        // (x)".
        String s = transFee > 0 ? "¥" + format2(transFee) : "包邮";
        return isEmpty(note) ? s : s + " (" + note + ")";
    }

    /**
     * 从链接或 a=1&b=2 形式的文字中取参数值, 没有时为空串
     */
    public static String getValueByName(String url, String name) {
        if (isEmpty(url) || isEmpty(name)) return "";
        // Takes everything after the first '?', or the whole text if there is none, drops any '#'
        // fragment, and returns the first exact key match, URL-decoded. "a?x=1&y=%20b#top" with
        // name y gives " b".
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            // i > 0 skips pairs with no '=' or an empty key.
            if (i > 0 && pair.substring(0, i).equals(name)) {
                return Uri.decode(pair.substring(i + 1));
            }
        }
        return "";
    }

    /**
     * 是否为数字(可带小数点)
     */
    public static boolean isNumber(String s) {
        // Unsigned only: "3." and ".5" pass, while "-1" and "1e3" do not.
        return !isEmpty(s) && s.matches("\\d+(\\.\\d+)?|\\d+\\.|\\.\\d+");
    }

    /**
     * 是否为整数
     */
    public static boolean isInteger(String s) {
        // Accepts a leading minus and any number of digits, with no range check against int or
        // long.
        return !isEmpty(s) && s.matches("-?\\d+");
    }

    /**
     * 人数等: 1 万以下原样, 以上为 x.xW
     */
    public static String getWStr(long num) {
        return ConvertUtils.numberConvertW(num);
    }

    /**
     * 末尾 n 位, 不足 n 位时原样返回
     */
    public static String getLastStr(String s, int n) {
        if (s == null) return "";
        return s.length() <= n ? s : s.substring(s.length() - n);
    }
}
