/*
 * Formats a Date as year-month-day. A new SimpleDateFormat is built on every call, so no formatter
 * is shared between threads.
 */
package com.cy8.android.myapplication.crash;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式: yyyy-MM-dd
 */
public class DateUtil {
    public static String getDateFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
