package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's message manager (see ImCloud): creates messages, sends them
// through the IM service of the backend stand-in (images are uploaded first), reads history and
// marks conversations read.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = V2TIMMessage.local(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = V2TIMMessage.local(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = V2TIMMessage.local(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    /** Sends to receiver (C2C) or to groupID; the callback gets the message as the service stored it. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                            V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // This stub ignores priority, onlineUserOnly and offlinePushInfo and returns no message
        // ID. The Tencent IM SDK uses those arguments for delivery and offline push, and returns
        // the message ID.
        send(message, receiver, groupID, callback);
    }

    void send(V2TIMMessage m, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> cb) {
        V2TIMImageElem img = m.imageElem;
        if (img != null && img.getImageList().isEmpty()) {
            File f = img.getPath() == null ? null : new File(img.getPath());
            if (f == null || !f.isFile()) {
                ImCloud.fail(cb, 6017, "图片不存在");
                return;
            }
            ImCloud.call("POST", "imsdk/upload", new V2TIMValueCallback<JsonElement>() {
                public void onSuccess(JsonElement data) {
                    // Progress is reported once, as 100, after the upload finishes, unlike the
                    // Tencent IM SDK, which reports upload progress as it goes.
                    if (cb instanceof V2TIMSendCallback) ((V2TIMSendCallback<V2TIMMessage>) cb).onProgress(100);
                    img.uploaded(data.getAsJsonObject().get("url").getAsString(), f);
                    send(m, receiver, groupID, cb);
                }

                public void onError(int code, String desc) {
                    if (cb != null) cb.onError(code, desc);
                }
            }, "file", f.getPath());
            return;
        }
        List<Object> kv = new ArrayList<>();
        kv.add(groupID != null ? "groupID" : "userID");
        kv.add(groupID != null ? groupID : receiver);
        JsonObject fields = m.fields();
        for (String k : fields.keySet()) {
            kv.add(k);
            kv.add(fields.get(k).getAsString());
        }
        ImCloud.call("POST", "imsdk/send", ImCloud.mapped(cb, d -> {
            m.fill(d.getAsJsonObject());
            return m;
        }), kv.toArray());
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImCloud.call("POST", "imsdk/read", read(callback), "userID", userID);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        ImCloud.call("POST", "imsdk/read", read(callback), "groupID", groupID);
    }

    private static V2TIMValueCallback<JsonElement> read(V2TIMCallback callback) {
        return ImCloud.plain(new V2TIMCallback() {
            public void onSuccess() {
                ImCloud.changed();
                if (callback != null) callback.onSuccess();
            }

            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    /** Up to count messages before lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("userID", userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("groupID", groupID, count, lastMsg, callback);
    }

    private void history(String key, String id, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> cb) {
        ImCloud.call("GET", "imsdk/history", ImCloud.mapped(cb, d -> {
            List<V2TIMMessage> out = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray()) {
                V2TIMMessage m = new V2TIMMessage();
                m.fill(e.getAsJsonObject());
                out.add(m);
            }
            return out;
        }), key, id, "count", count, "beforeSeq", lastMsg == null ? null : lastMsg.seq);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!ImCloud.advanced.contains(listener)) ImCloud.advanced.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImCloud.advanced.remove(listener);
    }
}
