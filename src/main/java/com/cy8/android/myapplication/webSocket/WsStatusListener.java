/*
 * Callbacks that WsManager fires on the main thread, and only for its current socket. Every method
 * is empty, so subclasses override only what they need. onReconnect comes just before each retry
 * opens a new socket.
 */
package com.cy8.android.myapplication.webSocket;

import okhttp3.Response;
import okio.ByteString;

/**
 * WsManager 的连接状态回调, 在主线程调用
 */
public abstract class WsStatusListener {
    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
