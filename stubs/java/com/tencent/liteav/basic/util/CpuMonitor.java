package com.tencent.liteav.basic.util;

// Stand-in for the Tencent LiteAV SDK's CPU monitor: {app, system} CPU use in tenths of a percent
// since the last call. Plain: the app's share comes from the process CPU time; the system-wide
// figure is not read here, so the app's share stands for both.

import android.os.Process;
import android.os.SystemClock;

public class CpuMonitor {
    private static long lastCpu = Process.getElapsedCpuTime();
    private static long lastWall = SystemClock.elapsedRealtime();

    public static synchronized int[] getCpuUsage() {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        long cores = Runtime.getRuntime().availableProcessors();
        int app = wall > lastWall ? (int) Math.min(1000, (cpu - lastCpu) * 1000 / ((wall - lastWall) * cores)) : 0;
        lastCpu = cpu;
        lastWall = wall;
        return new int[]{app, app};
    }
}
