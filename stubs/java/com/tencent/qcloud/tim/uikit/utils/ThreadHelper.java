package com.tencent.qcloud.tim.uikit.utils;

// Stand-in for TUIKit's background thread pool (see TUIKit).

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ThreadHelper {
    INST;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
