/*
 * Formats a count of seconds as a zero-padded minutes:seconds string.
 */
package com.example.common.utils;

import java.util.Locale;

public class ChatTimeTools {

    /**
     * 秒数转 分:秒, 如 125 -> 02:05
     */
    public static String getMinutesAndSeconds(long seconds) {
        // Negative input is clamped, so -5 gives 00:00.
        if (seconds < 0) seconds = 0;
        // Minutes are not capped at 59, so 3725 gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
