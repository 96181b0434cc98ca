package com.tencent.live2.impl;

// Stand-in for the Tencent LiteAV live SDK's pusher. Camera, microphone and RTMP upload are a
// device: this plain stand-in keeps their on/off state, shows it on the render view, returns the
// SDK's codes (0 = V2TXLIVE_OK, -2 = invalid parameter) and reports push status to the observer
// on the main thread, as the SDK does (connecting, connected; disconnected after a stop).

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef.V2TXLiveMirrorType;
import com.tencent.live2.V2TXLiveDef.V2TXLiveMode;
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private static final int V2TXLIVE_OK = 0;
    private static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final V2TXLiveMode mode;
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView view;
    private V2TXLiveMirrorType mirror = V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto;
    private boolean cameraOn, frontCamera, micOn, pushing;

    public V2TXLivePusherImpl(Context context, V2TXLiveMode mode) {
        this.mode = mode;
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public int setRenderMirror(V2TXLiveMirrorType mirrorType) {
        mirror = mirrorType;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        cameraOn = true;
        this.frontCamera = frontCamera;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public int stopCamera() {
        cameraOn = false;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public int startMicrophone() {
        micOn = true;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public int stopMicrophone() {
        micOn = false;
        showState();
        return V2TXLIVE_OK;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    @Override
    public int startPush(String url) {
        if (TextUtils.isEmpty(url)) {
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        pushing = true;
        showState();
        // Connecting and then connected are posted for any non-empty URL, with no network and
        // whatever the camera or microphone state. The SDK reports connect success only once the
        // server takes the stream, and it can call onError or onWarning on failure. This stub
        // never raises an error or a warning.
        report(V2TXLivePushStatus.V2TXLivePushStatusConnecting, "connecting " + url);
        report(V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected (" + mode + ")");
        return V2TXLIVE_OK;
    }

    @Override
    public int stopPush() {
        if (pushing) {
            pushing = false;
            showState();
            report(V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "push stopped");
        }
        return V2TXLIVE_OK;
    }

    private void report(V2TXLivePushStatus status, String msg) {
        handler.post(() -> {
            if (observer != null) {
                observer.onPushStatusUpdate(status, msg, new Bundle());
            }
        });
    }

    private void showState() {
        if (view == null) {
            return;
        }
        String text = cameraOn ? (frontCamera ? "前置摄像头" : "后置摄像头")
                + (mirror == V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto ? "（镜像）" : "") : "摄像头已关闭";
        text += micOn ? " · 麦克风开" : " · 麦克风关";
        view.setPlaceholderText(pushing ? "推流中\n" + text : text);
    }
}
