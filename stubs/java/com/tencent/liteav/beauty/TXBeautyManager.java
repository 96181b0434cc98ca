package com.tencent.liteav.beauty;

// Stand-in for the Tencent LiteAV SDK's beauty filter settings, which the pusher hands to the
// beauty panel. The stand-in pusher draws no camera frames, so there is nothing to filter and the
// panel sets nothing on it.
public class TXBeautyManager {
}
