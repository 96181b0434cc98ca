package com.aliyun.aliyunface.api;

// Stand-in for the Aliyun face-check SDK's result (not served): code 1000 means the check passed.
public class ZIMResponse {
    public int code;
}
