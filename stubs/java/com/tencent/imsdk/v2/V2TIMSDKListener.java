package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's connection listener (see ImCloud): the delivery socket to the
// IM service connecting, connected or lost, and the user's sig refused.

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onUserSigExpired() {
    }
}
