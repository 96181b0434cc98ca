package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's message (see ImCloud): one element (text, custom data or image)
// and what the IM service of the backend stand-in stored with it. The local custom int is kept
// in this process, as the real SDK keeps it in its local store.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0, V2TIM_ELEM_TYPE_TEXT = 1, V2TIM_ELEM_TYPE_CUSTOM = 2, V2TIM_ELEM_TYPE_IMAGE = 3;
    private static final Map<String, Integer> localInts = new HashMap<>();
    String msgID, sender, nickName, faceUrl, userID, groupID, cloudCustomData;
    long timestamp, seq;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;

    static V2TIMMessage local(int type) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = type;
        m.sender = ImCloud.userID;
        m.timestamp = System.currentTimeMillis() / 1000;
        return m;
    }

    /** Takes what the service stored: {msgID, seq, timestamp, sender, nickName, faceUrl, userID or groupID, elemType, its fields}. */
    void fill(JsonObject j) {
        msgID = str(j, "msgID");
        seq = j.has("seq") ? j.get("seq").getAsLong() : 0;
        timestamp = j.has("timestamp") ? j.get("timestamp").getAsLong() : timestamp;
        sender = str(j, "sender");
        nickName = str(j, "nickName");
        faceUrl = str(j, "faceUrl");
        userID = str(j, "userID");
        groupID = str(j, "groupID");
        cloudCustomData = str(j, "cloudCustomData");
        String type = String.valueOf(str(j, "elemType"));
        if (type.equals("text")) {
            elemType = V2TIM_ELEM_TYPE_TEXT;
            textElem = new V2TIMTextElem(str(j, "text"));
        } else if (type.equals("custom")) {
            elemType = V2TIM_ELEM_TYPE_CUSTOM;
            String data = str(j, "data");
            customElem = new V2TIMCustomElem(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
        } else if (type.equals("image")) {
            elemType = V2TIM_ELEM_TYPE_IMAGE;
            if (imageElem == null) imageElem = new V2TIMImageElem(null);
            imageElem.stored(str(j, "url"), num(j, "width"), num(j, "height"), num(j, "size"));
        } else elemType = V2TIM_ELEM_TYPE_NONE;
    }

    /** The element's fields as the service stores them. */
    JsonObject fields() {
        JsonObject o = new JsonObject();
        if (cloudCustomData != null) o.addProperty("cloudCustomData", cloudCustomData);
        if (elemType == V2TIM_ELEM_TYPE_TEXT) {
            o.addProperty("elemType", "text");
            o.addProperty("text", textElem.getText());
        } else if (elemType == V2TIM_ELEM_TYPE_CUSTOM) {
            o.addProperty("elemType", "custom");
            o.addProperty("data", new String(customElem.getData(), StandardCharsets.UTF_8));
        } else if (elemType == V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem.V2TIMImage i = imageElem.getImageList().get(0);
            o.addProperty("elemType", "image");
            o.addProperty("url", i.url);
            o.addProperty("width", i.getWidth());
            o.addProperty("height", i.getHeight());
            o.addProperty("size", i.getSize());
        }
        return o;
    }

    private static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject j, String k) {
        try {
            return j.has(k) ? j.get(k).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(ImCloud.userID);
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public int getLocalCustomInt() {
        Integer v = msgID == null ? null : localInts.get(msgID);
        return v == null ? 0 : v;
    }

    /**
     * While msgID is null, this stores nothing. That is the case for a message made by local()
     * until the service's answer is filled in. The Tencent IM SDK, by contrast, gives a message
     * its ID when the message is created.
     */
    public void setLocalCustomInt(int value) {
        if (msgID != null) localInts.put(msgID, value);
    }
}
