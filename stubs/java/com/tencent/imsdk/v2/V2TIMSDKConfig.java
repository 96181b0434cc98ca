package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's init config (see ImCloud); the stand-in writes no SDK log file.

public class V2TIMSDKConfig {
    public void setLogLevel(int logLevel) {
    }
}
