package com.tencent.live2;

// Stand-in for the Tencent LiteAV live SDK (V2TXLivePlayerObserver): the player's callbacks
// (the warning that player.PlayerStatusReporter raises on a video block).

import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }
}
