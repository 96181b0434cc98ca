package com.tencent.liteav.videoengine.stats;

// Stand-in for the Tencent LiteAV SDK's periodic counter: sums the values added to it in periods
// of the given length since the last reset. getTotal is the sum, getAverage the sum per period
// begun, getPeak the largest sum of one period (e.g. blocked milliseconds within 800 ms).

import android.os.SystemClock;

public class PeriodicCounter {
    private final long periodMs;
    private long start, periodStart, current, total, peak;

    public PeriodicCounter(long periodMs) {
        this.periodMs = periodMs;
        reset();
    }

    public synchronized void add(long value) {
        long now = SystemClock.elapsedRealtime();
        if (now - periodStart >= periodMs) {
            periodStart += (now - periodStart) / periodMs * periodMs;
            current = 0;
        }
        current += value;
        total += value;
        peak = Math.max(peak, current);
    }

    public synchronized long getTotal() {
        return total;
    }

    public synchronized double getAverage() {
        long periods = (SystemClock.elapsedRealtime() - start) / periodMs + 1;
        return (double) total / periods;
    }

    public synchronized long getPeak() {
        return peak;
    }

    public synchronized void reset() {
        start = periodStart = SystemClock.elapsedRealtime();
        current = total = peak = 0;
    }
}
