package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's conversation manager (see ImCloud): the logged-in user's
// conversations, newest first, as the IM service of the backend stand-in keeps them (live-room
// groups are not listed), and deleting one (it comes back with a newer message).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** count conversations from position nextSeq (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImCloud.call("GET", "imsdk/conversations", ImCloud.mapped(callback, d -> {
            List<V2TIMConversation> all = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                V2TIMConversation c = ImCloud.GSON.fromJson(o, V2TIMConversation.class);
                if (o.has("lastMessage") && o.get("lastMessage").isJsonObject()) {
                    c.lastMessage = new V2TIMMessage();
                    c.lastMessage.fill(o.getAsJsonObject("lastMessage"));
                }
                all.add(c);
            }
            int from = (int) Math.min(nextSeq, all.size()), to = Math.min(all.size(), from + count);
            return new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)));
        }));
    }

    /** conversationID: "c2c_" + userID or "group_" + groupID. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImCloud.call("POST", "imsdk/conversation/delete", ImCloud.plain(new V2TIMCallback() {
            public void onSuccess() {
                ImCloud.changed();
                if (callback != null) callback.onSuccess();
            }

            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        }), "conversationID", conversationID);
    }
}
