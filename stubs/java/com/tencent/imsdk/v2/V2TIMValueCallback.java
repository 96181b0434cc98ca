package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's result-with-value callback (see ImCloud); called on the main thread.

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
