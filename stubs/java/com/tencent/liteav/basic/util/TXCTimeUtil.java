package com.tencent.liteav.basic.util;

// Stand-in for the Tencent LiteAV SDK's clock helper: the UTC time in milliseconds.
public class TXCTimeUtil {

    public static long getUtcTimeTick() {
        return System.currentTimeMillis();
    }
}
