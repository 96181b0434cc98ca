package com.tencent.live2;

// Stand-in for the Tencent LiteAV live SDK (V2TXLivePusherObserver): the pusher's callbacks,
// delivered on the main thread by the stand-in pusher.

import android.os.Bundle;

public abstract class V2TXLivePusherObserver {

    public void onError(int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(int code, String msg, Bundle extraInfo) {
    }

    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
    }
}
