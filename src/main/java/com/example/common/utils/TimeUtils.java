/*
 * Parses and formats time strings with a SimpleDateFormat created fresh on each call, so no
 * formatter is shared between threads. Parsing accepts full timestamps and date-only text, and a
 * failed parse falls back to the input string. The relative-time and countdown helpers build
 * display text.
 */
package com.example.common.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 当前的 UTC 时间, yyyy-MM-dd HH:mm:ss
     */
    public static String Local2UTC() {
        SimpleDateFormat sdf = format(DEFAULT_PATTERN);
        // Only this method sets a zone; all other formatting and parsing here use the device's
        // default time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    public static String millis2String(long millis) {
        return format(DEFAULT_PATTERN).format(new Date(millis));
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss (也接受 2021-03-04T12:00:00... 的写法) 或 yyyy-MM-dd, 解析不了时为 null
     */
    private static Date parse(String time) {
        if (time == null) return null;
        // Every 'T' becomes a space. Text of 19 or more characters is cut to its first 19, so
        // fractional seconds and any zone suffix are ignored and the time is read in the device
        // zone.
        String t = time.trim().replace('T', ' ');
        try {
            // Shorter text uses the date-only pattern, and parse reads only a prefix, so a
            // 16-character yyyy-MM-dd HH:mm value gives midnight of that day.
            return t.length() >= 19 ? format(DEFAULT_PATTERN).parse(t.substring(0, 19)) : format("yyyy-MM-dd").parse(t);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 的时间换成 pattern 格式, 解析不了时原样返回
     */
    public static String string2String(String time, String pattern) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : format(pattern).format(date);
    }

    /**
     * 相对时间: 刚刚, x分钟前, x小时前, x天前(一周内), 今年内 MM-dd, 更早 yyyy-MM-dd
     */
    public static String convertTimeToFormat(String time) {
        Date date = parse(time);
        if (date == null) return time == null ? "" : time;
        // Integer division floors each unit: 90 seconds gives "1分钟前", and 3h59m gives "3小时前". A
        // future time gives negative seconds and shows "刚刚".
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) return "刚刚";
        if (seconds < 3600) return seconds / 60 + "分钟前";
        if (seconds < 24 * 3600) return seconds / 3600 + "小时前";
        if (seconds < 7 * 24 * 3600) return seconds / (24 * 3600) + "天前";
        // Beyond a week, only the calendar year decides between the short and the full date.
        if (getYear(date.getTime()) == getYear(System.currentTimeMillis())) return format("MM-dd").format(date);
        return format("yyyy-MM-dd").format(date);
    }

    /**
     * 剩余秒数分到时、分、秒三个控件, 两位显示
     */
    public static void surplusTime(long seconds, TextView hour, TextView minute, TextView second) {
        if (seconds < 0) seconds = 0;
        // Hours are not capped at 24: 90000 seconds shows 25, 00, 00, and 3725 shows 01, 02, 05.
        hour.setText(String.format(Locale.CHINA, "%02d", seconds / 3600));
        minute.setText(String.format(Locale.CHINA, "%02d", seconds % 3600 / 60));
        second.setText(String.format(Locale.CHINA, "%02d", seconds % 60));
    }

    /**
     * 秒数转 HH:mm:ss
     */
    public static String formatIntToTimeStr(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static int getYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }
}
