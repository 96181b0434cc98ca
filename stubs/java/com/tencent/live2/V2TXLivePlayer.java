package com.tencent.live2;

// Stand-in for the Tencent LiteAV live SDK (V2TXLivePlayer): plays a live stream into a view.
// A renderer, so a plain stand-in (impl.V2TXLivePlayerImpl); calls return the SDK's codes (0 = OK).

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {

    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int startPlay(String url);

    int stopPlay();
}
