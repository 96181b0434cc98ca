package com.tencent.liteav.audio;

// Stand-in for the Tencent LiteAV SDK's audio engine. Audio output is a device: this plain
// stand-in plays nothing and reports the format it would play in (no echo cancellation,
// 48 kHz mono).
public class TXCAudioEngine {
    private static final TXCAudioEngine instance = new TXCAudioEngine();

    public static TXCAudioEngine getInstance() {
        return instance;
    }

    public int getPlayAECType() {
        return 0;
    }

    public int getPlaySampleRate() {
        return 48000;
    }

    public int getPlayChannels() {
        return 1;
    }
}
