package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's send callback (see ImCloud): the result, and upload progress.

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
