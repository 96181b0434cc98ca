package com.aliyun.aliyunface.api;

// Stand-in for the Aliyun face-check SDK's result callback (not served).
public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
