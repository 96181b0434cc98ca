package com.tencent.live2;

// Stand-in for the Tencent LiteAV live SDK (V2TXLiveDef): the enums the app passes to the
// stand-in pusher and player. The SDK is a camera/encoder device and a renderer, not served here.
public class V2TXLiveDef {

    public enum V2TXLiveMode {
        TXLiveMode_RTMP
    }

    public enum V2TXLiveMirrorType {
        V2TXLiveMirrorTypeAuto,
        V2TXLiveMirrorTypeDisable
    }

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill
    }

    public enum V2TXLivePushStatus {
        V2TXLivePushStatusDisconnected,
        V2TXLivePushStatusConnecting,
        V2TXLivePushStatusConnectSuccess
    }
}
