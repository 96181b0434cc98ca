package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's plain result callback (see ImCloud); called on the main thread.

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
