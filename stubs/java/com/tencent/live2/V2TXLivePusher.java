package com.tencent.live2;

// Stand-in for the Tencent LiteAV live SDK (V2TXLivePusher): camera, microphone and RTMP push.
// A device, so a plain stand-in (impl.V2TXLivePusherImpl); calls return the SDK's codes (0 = OK).

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {

    void setObserver(V2TXLivePusherObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int stopMicrophone();

    TXBeautyManager getBeautyManager();

    int startPush(String url);

    int stopPush();
}
