/*
 * Keeps one OkHttp WebSocket to the URL that RetrofitClient.serverUrl resolves, configured through
 * Builder. OkHttp calls socketListener on its own threads. Each callback moves to the main-thread
 * handler and ignores any socket other than the current webSocket, so stale connections cannot
 * change state. After a close or failure, tryReconnect schedules reconnectRunnable with a delay
 * that grows per attempt, unless reconnection is off or stopConnect was called. A successful open
 * resets the count.
 */
package com.cy8.android.myapplication.webSocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.core.net.RetrofitClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * OkHttp WebSocket 长连接: 断开后按次数递增间隔自动重连(needReconnect), 状态经 WsStatusListener 回到主线程
 */
public class WsManager {
    /**
     * CONNECTING and CONNECTED make buildConnect return early. RECONNECT marks a scheduled retry.
     */
    public static final int DISCONNECTED = -1, CONNECTING = 0, CONNECTED = 1, RECONNECT = 2;
    /**
     * The retry delay is attempts × 2000 ms, capped at 30000: 2 s, 4 s, 6 s and so on, reaching 30
     * s from the 15th attempt on.
     */
    private static final long RECONNECT_INTERVAL = 2000, RECONNECT_MAX_TIME = 30000;

    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean needReconnect;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private WsStatusListener listener;
    /**
     * volatile so that sendMessage on another thread sees the latest value written by the
     * main-thread callbacks.
     */
    private volatile int currentStatus = DISCONNECTED;
    private boolean manualClose;
    private int reconnectCount;

    /**
     * Runs on the main thread. It clears the RECONNECT status and tells the listener before
     * opening a fresh socket.
     */
    private final Runnable reconnectRunnable = () -> {
        currentStatus = DISCONNECTED;
        if (listener != null) listener.onReconnect();
        buildConnect();
    };

    private WsManager(Builder builder) {
        client = builder.client != null ? builder.client : new OkHttpClient();
        wsUrl = RetrofitClient.serverUrl(builder.wsUrl);
        needReconnect = builder.needReconnect;
    }

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            handler.post(() -> {
                // Drops late callbacks from a socket that was replaced, or cleared by stopConnect.
                if (ws != webSocket) return;
                currentStatus = CONNECTED;
                // A successful open restarts the backoff at 2 s.
                reconnectCount = 0;
                if (listener != null) listener.onOpen(response);
            });
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            handler.post(() -> {
                if (ws == webSocket && listener != null) listener.onMessage(text);
            });
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            handler.post(() -> {
                if (ws == webSocket && listener != null) listener.onMessage(bytes);
            });
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // Answers the peer's close with the same code and reason so OkHttp can finish the
            // close handshake and later deliver onClosed.
            ws.close(code, reason);
            handler.post(() -> {
                if (ws == webSocket && listener != null) listener.onClosing(code, reason);
            });
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            handler.post(() -> {
                if (ws != webSocket) return;
                currentStatus = DISCONNECTED;
                if (listener != null) listener.onClosed(code, reason);
                tryReconnect();
            });
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            handler.post(() -> {
                // After stopConnect, webSocket is null, so this check blocks a reconnect from a
                // failure of the old socket.
                if (ws != webSocket) return;
                currentStatus = DISCONNECTED;
                if (listener != null) listener.onFailure(t, response);
                tryReconnect();
            });
        }
    };

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public void startConnect() {
        manualClose = false;
        // Cancels a pending retry so that only this call opens a socket.
        handler.removeCallbacks(reconnectRunnable);
        buildConnect();
    }

    public void stopConnect() {
        // manualClose makes tryReconnect do nothing until the next startConnect.
        manualClose = true;
        handler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        if (webSocket != null) {
            WebSocket ws = webSocket;
            // webSocket is cleared before close so that this socket's later callbacks fail the
            // identity check.
            webSocket = null;
            ws.close(1000, "normal close");
        }
        currentStatus = DISCONNECTED;
    }

    /**
     * synchronized so the status check and the switch to CONNECTING happen as one step.
     */
    private synchronized void buildConnect() {
        // A call while a socket is opening or open does nothing. DISCONNECTED and RECONNECT go
        // ahead.
        if (currentStatus == CONNECTED || currentStatus == CONNECTING) return;
        currentStatus = CONNECTING;
        // newWebSocket returns at once; the outcome arrives through socketListener.
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), socketListener);
    }

    private void tryReconnect() {
        if (!needReconnect || manualClose) return;
        currentStatus = RECONNECT;
        reconnectCount++;
        // Example: after the third failure in a row, 3 × 2000 = 6000 ms; after the twentieth, the
        // delay is capped at 30000 ms.
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        handler.postDelayed(reconnectRunnable, delay);
    }

    //未连接时不发送, 返回 false
    public boolean sendMessage(String msg) {
        WebSocket ws = webSocket;
        // Also false when OkHttp refuses the message, for example because the socket is closing.
        return ws != null && currentStatus == CONNECTED && ws.send(msg);
    }

    /**
     * Defaults: reconnection on, and a new OkHttpClient if none is given.
     */
    public static final class Builder {
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient client;

        public Builder(Context context) {
        }

        public Builder wsUrl(String url) {
            wsUrl = url;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
