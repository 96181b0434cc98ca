package com.tencent.live2.impl;

// Stand-in for the Tencent LiteAV live SDK's player. Decoding and drawing a live stream is a
// renderer: this plain stand-in keeps whether it plays, shows that on the render view and
// returns the SDK's codes (0 = V2TXLIVE_OK, -2 = invalid parameter).

import android.content.Context;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private static final int V2TXLIVE_OK = 0;
    private static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;

    private TXCloudVideoView view;
    private V2TXLiveFillMode fillMode = V2TXLiveFillMode.V2TXLiveFillModeFill;
    private String url;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveFillMode mode) {
        fillMode = mode;
        return V2TXLIVE_OK;
    }

    @Override
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        this.url = url;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        showState();
        return V2TXLIVE_OK;
    }

    private void showState() {
        if (view != null) {
            view.setPlaceholderText(url == null ? "" : "直播播放中\n" + url);
        }
    }
}
