package com.tencent.qcloud.tim.uikit.modules.message;

// Stand-in for TUIKit's message as the chat shows it (see TUIKit): its kind, sender and what it
// carries (extra: the text, the parsed MsgData of a custom message, or a tip's text), and a
// custom int that the app keeps per message (kept with the message by the IM SDK stand-in).

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_TEXT = 0, MSG_TYPE_IMAGE = 32, MSG_TYPE_CUSTOM = 128, MSG_TYPE_TIPS = 256;
    private String id, fromUser, nickName, faceUrl, dataUri;
    private long msgTime;
    private int msgType, customInt;
    private boolean self, group;
    private Object extra;
    private transient V2TIMMessage timMessage;

    MessageInfo(V2TIMMessage m, int msgType, Object extra) {
        timMessage = m;
        id = m.getMsgID();
        fromUser = m.getSender();
        nickName = m.getNickName();
        faceUrl = m.getFaceUrl();
        msgTime = m.getTimestamp();
        self = m.isSelf();
        group = m.getGroupID() != null;
        customInt = m.getLocalCustomInt();
        this.msgType = msgType;
        this.extra = extra;
        if (msgType == MSG_TYPE_IMAGE && !m.getImageElem().getImageList().isEmpty())
            dataUri = m.getImageElem().getImageList().get(0).getUrl();
    }

    public String getId() {
        return id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getDataUri() {
        return dataUri;
    }

    public int getMsgType() {
        return msgType;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isGroup() {
        return group;
    }

    public Object getExtra() {
        return extra;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
        if (timMessage != null) timMessage.setLocalCustomInt(customInt);
    }
}
