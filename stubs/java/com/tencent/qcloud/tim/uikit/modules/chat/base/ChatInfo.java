package com.tencent.qcloud.tim.uikit.modules.chat.base;

// Stand-in for TUIKit's chat info (see TUIKit): which chat a ChatLayout shows; type 1 one-to-one
// (id: the peer's IM user id), 2 group (id: the group id).

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String chatName, id;
    private int type = V2TIMConversation.V2TIM_C2C;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
