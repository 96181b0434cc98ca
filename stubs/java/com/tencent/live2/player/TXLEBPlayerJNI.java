package com.tencent.live2.player;

// Stand-in for the Tencent LiteAV live SDK's native LEB (WebRTC) player bridge, which
// PlayerStatusReporter asks for fresh statistics. There is no native player here: the stand-in
// has no statistics of its own to refresh.
public class TXLEBPlayerJNI {

    public void requestUpdateStatistics() {
    }
}
