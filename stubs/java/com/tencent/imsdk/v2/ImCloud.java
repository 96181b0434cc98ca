/*
 * Requests run one at a time on a single daemon thread, and their results come back through the
 * main Handler. Log-in calls the service first. It stores the user and sig only on success, then
 * opens the socket, and the socket opening or failing answers the log-in callback. Each socket
 * keeps the generation current when it opened, so frames and close events from a replaced socket
 * are dropped. A socket lost after opening is retried after five seconds while a sig is held, and
 * each failed retry schedules another. dispatch and deliver turn pushed frames into listener
 * calls, and every push except admin custom data also notifies the change listeners.
 */
package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): its link to Tencent's IM cloud, which can't
// be had (the served SDK needs Android native libraries and the cloud). This client speaks to the
// IM service of the backend stand-in (stubs/java/backend/ImApi.java): HTTP calls under imsdk/
// carrying the user's sig, and delivery over the websocket imsdk/ws?sig=..., both at the address
// that RetrofitClient.serverUrl maps the cloud onto (the skycastle.server setting). Without the
// setting there is no cloud to reach: calls fail through their callbacks. Every callback runs on
// the main thread, as the real SDK's do.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.core.net.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class ImCloud {
    static final String CLOUD = "https://imsdk.cloud.invalid/";
    /** No cloud to reach (setting unset or network down); not logged in. */
    public static final int ERR_NETWORK = 9501, ERR_NOT_LOGGED_IN = 6014;
    static final Gson GSON = new Gson();
    static final Handler main = new Handler(Looper.getMainLooper());
    static final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "imsdk");
        t.setDaemon(true);
        return t;
    });
    static final OkHttpClient http = new OkHttpClient();
    static final List<V2TIMSimpleMsgListener> simple = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> advanced = new CopyOnWriteArrayList<>();
    static final List<Runnable> changes = new CopyOnWriteArrayList<>();
    static Context context;
    static V2TIMSDKListener sdkListener;
    static V2TIMGroupListener groupListener;
    static volatile String userID, sig;
    static WebSocket ws;
    static int generation;

    private ImCloud() {
    }

    public static Context context() {
        return context;
    }

    /** Runs r (on the main thread) whenever the conversations may have changed: log-in, new message, read, delete. */
    public static void addChangeListener(Runnable r) {
        changes.add(r);
    }

    public static void removeChangeListener(Runnable r) {
        changes.remove(r);
    }

    static void changed() {
        for (Runnable r : changes) r.run();
    }

    static void post(Runnable r) {
        main.post(r);
    }

    static <T> void fail(V2TIMValueCallback<T> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static String base(String cloudUrl) {
        String url = RetrofitClient.serverUrl(cloudUrl);
        return url == null || url.equals(cloudUrl) ? null : url;
    }

    /** Calls the IM service; kv are parameter names and values (lists are sent as a,b,c). */
    public static void call(String method, String path, V2TIMValueCallback<JsonElement> cb, Object... kv) {
        String base = base(CLOUD);
        if (base == null) {
            fail(cb, ERR_NETWORK, "无法连接 IM 服务");
            return;
        }
        String mySig = sig;
        if (mySig == null && !path.equals("imsdk/login")) {
            fail(cb, ERR_NOT_LOGGED_IN, "IM 未登录");
            return;
        }
        io.execute(() -> {
            JsonObject p = new JsonObject();
            if (mySig != null) p.addProperty("sig", mySig);
            for (int i = 0; i + 1 < kv.length; i += 2) {
                Object v = kv[i + 1];
                if (v instanceof List) v = String.join(",", (List<String>) v);
                if (v != null) p.add((String) kv[i], GSON.toJsonTree(v));
            }
            Request.Builder rb = new Request.Builder();
            if (method.equals("GET")) {
                HttpUrl.Builder u = HttpUrl.get(base + path).newBuilder();
                for (String k : p.keySet()) u.addQueryParameter(k, p.get(k).getAsString());
                rb.url(u.build());
            } else if (p.has("file")) {
                File f = new File(p.get("file").getAsString());
                rb.url(base + path).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("sig", mySig)
                        .addFormDataPart("file", f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream"))).build());
            } else {
                rb.url(base + path).post(RequestBody.create(p.toString(), MediaType.get("application/json; charset=utf-8")));
            }
            try (Response resp = http.newCall(rb.build()).execute()) {
                JsonObject env = JsonParser.parseString(resp.body().string()).getAsJsonObject();
                int code = env.get("code").getAsInt();
                String msg = env.has("msg") && !env.get("msg").isJsonNull() ? env.get("msg").getAsString() : "";
                if (code == 200) {
                    if (cb != null) post(() -> cb.onSuccess(env.get("data")));
                    return;
                }
                // A 401 reports the sig as expired only if the sig this request used is still the
                // current one, so an answer to a request made before a re-login stays quiet.
                if (code == 401 && mySig != null && mySig.equals(sig) && sdkListener != null) post(() -> sdkListener.onUserSigExpired());
                fail(cb, code, msg);
            } catch (Exception e) {
                fail(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
    }

    /** A callback for the service's answer that reports plain success or failure to cb. */
    static V2TIMValueCallback<JsonElement> plain(V2TIMCallback cb) {
        return new V2TIMValueCallback<JsonElement>() {
            public void onSuccess(JsonElement data) {
                if (cb != null) cb.onSuccess();
            }

            public void onError(int code, String desc) {
                if (cb != null) cb.onError(code, desc);
            }
        };
    }

    interface Mapper<T> {
        T map(JsonElement data);
    }

    static <T> V2TIMValueCallback<JsonElement> mapped(V2TIMValueCallback<T> cb, Mapper<T> m) {
        return new V2TIMValueCallback<JsonElement>() {
            public void onSuccess(JsonElement data) {
                if (cb != null) cb.onSuccess(m.map(data));
            }

            public void onError(int code, String desc) {
                if (cb != null) cb.onError(code, desc);
            }
        };
    }

    static <T> List<T> list(JsonElement data, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (data != null && data.isJsonArray()) for (JsonElement e : data.getAsJsonArray()) out.add(GSON.fromJson(e, type));
        return out;
    }

    // ---------------------------------------------------------------- log-in and delivery

    static void login(String id, String userSig, V2TIMCallback cb) {
        call("POST", "imsdk/login", new V2TIMValueCallback<JsonElement>() {
            public void onSuccess(JsonElement data) {
                userID = id;
                sig = userSig;
                connect(cb);
            }

            public void onError(int code, String desc) {
                if (cb != null) cb.onError(code, desc);
            }
        }, "userID", id, "userSig", userSig);
    }

    /** Opens the delivery socket; cb (the log-in's) hears once it is open or has failed. */
    static void connect(V2TIMCallback cb) {
        if (ws != null) ws.close(1000, "relogin");
        // Bumping the generation makes the old socket's listener ignore anything it posts
        // afterwards, including the close caused by the call above.
        int gen = ++generation;
        String url = base("wss://imsdk.cloud.invalid/imsdk/ws");
        if (url == null) {
            if (cb != null) cb.onError(ERR_NETWORK, "无法连接 IM 服务");
            return;
        }
        if (sdkListener != null) sdkListener.onConnecting();
        ws = http.newWebSocket(new Request.Builder().url(url + "?sig=" + sig).build(), new WebSocketListener() {
            boolean open;

            public void onOpen(WebSocket s, Response r) {
                open = true;
                post(() -> {
                    if (gen != generation) return;
                    if (sdkListener != null) sdkListener.onConnectSuccess();
                    if (cb != null) cb.onSuccess();
                    changed();
                });
            }

            public void onMessage(WebSocket s, String text) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                post(() -> {
                    if (gen == generation) dispatch(frame);
                });
            }

            public void onClosed(WebSocket s, int code, String reason) {
                lost(code, reason);
            }

            public void onFailure(WebSocket s, Throwable t, Response r) {
                lost(ERR_NETWORK, String.valueOf(t));
            }

            void lost(int code, String reason) {
                post(() -> {
                    if (gen != generation) return;
                    if (sdkListener != null) sdkListener.onConnectFailed(code, reason);
                    if (!open && cb != null) cb.onError(code, reason);
                    else main.postDelayed(() -> {
                        if (gen == generation && sig != null) connect(null);
                    }, 5000);
                });
            }
        });
    }

    static void dispatch(JsonObject frame) {
        String type = frame.get("type").getAsString(), gid = frame.has("groupID") ? frame.get("groupID").getAsString() : null;
        if (type.equals("message")) {
            V2TIMMessage m = new V2TIMMessage();
            m.fill(frame.getAsJsonObject("message"));
            deliver(m);
        } else if (type.equals("member_enter") || type.equals("member_leave")) {
            JsonArray ids = frame.getAsJsonArray("members");
            List<String> list = new ArrayList<>();
            for (JsonElement e : ids) list.add(e.getAsString());
            call("GET", "imsdk/profiles", mapped(new V2TIMValueCallback<List<V2TIMGroupMemberInfo>>() {
                public void onSuccess(List<V2TIMGroupMemberInfo> members) {
                    if (groupListener == null) return;
                    if (type.equals("member_enter")) groupListener.onMemberEnter(gid, members);
                    else for (V2TIMGroupMemberInfo m : members) groupListener.onMemberLeave(gid, m);
                }

                public void onError(int code, String desc) {
                }
            }, d -> list(d, V2TIMGroupMemberInfo.class)), "userIDs", list);
            changed();
        } else if (type.equals("group_changed")) {
            JsonObject g = frame.getAsJsonObject("group");
            List<V2TIMGroupChangeInfo> list = new ArrayList<>();
            for (String k : new String[]{"groupName", "faceUrl", "notification", "introduction"})
                if (g.has(k)) list.add(new V2TIMGroupChangeInfo(k, g.get(k).getAsString()));
            if (groupListener != null) groupListener.onGroupInfoChanged(g.get("groupID").getAsString(), list);
            changed();
        } else if (type.equals("group_dismissed")) {
            changed();
        }
    }

    /** A pushed message: custom data from the app server's REST side ("admin") to a group, or a message for the listeners. */
    static void deliver(V2TIMMessage m) {
        String gid = m.getGroupID();
        if (gid != null && "admin".equals(m.getSender()) && m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (groupListener != null) groupListener.onReceiveRESTCustomData(gid, m.getCustomElem().getData());
            return;
        }
        for (V2TIMAdvancedMsgListener l : advanced) l.onRecvNewMessage(m);
        V2TIMUserInfo u = new V2TIMUserInfo(m.getSender(), m.getNickName(), m.getFaceUrl());
        V2TIMGroupMemberInfo g = new V2TIMGroupMemberInfo(m.getSender(), m.getNickName(), m.getFaceUrl());
        for (V2TIMSimpleMsgListener l : simple) {
            if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                if (gid == null) l.onRecvC2CTextMessage(m.getMsgID(), u, m.getTextElem().getText());
                else l.onRecvGroupTextMessage(m.getMsgID(), gid, g, m.getTextElem().getText());
            } else if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                if (gid == null) l.onRecvC2CCustomMessage(m.getMsgID(), u, m.getCustomElem().getData());
                else l.onRecvGroupCustomMessage(m.getMsgID(), gid, g, m.getCustomElem().getData());
            }
        }
        changed();
    }

    /** Fetches url into the file at path. */
    static void download(String url, String path, V2TIMDownloadCallback cb) {
        io.execute(() -> {
            File f = new File(path);
            try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!r.isSuccessful()) throw new java.io.IOException("HTTP " + r.code());
                if (f.getParentFile() != null) f.getParentFile().mkdirs();
                long done = 0;
                try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(f)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; done += n) out.write(buf, 0, n);
                }
                // Progress is reported once, with the total byte count, and only after the whole
                // file is written.
                V2TIMElem.V2ProgressInfo p = new V2TIMElem.V2ProgressInfo(done);
                post(() -> {
                    cb.onProgress(p);
                    cb.onSuccess();
                });
            } catch (Exception e) {
                f.delete();
                post(() -> cb.onError(ERR_NETWORK, String.valueOf(e)));
            }
        });
    }
}
