package com.tencent.qcloud.tim.uikit.modules.conversation.base;

// Stand-in for TUIKit's conversation as the list shows it (see TUIKit): id (peer user id or group
// id), title, icons, unread count, last message and whether it is pinned.

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private String conversationId, id, title;
    private boolean group, top;
    private int unRead, type;
    private long lastMessageTime;
    private MessageInfo lastMessage;
    private List<Object> iconUrlList = new ArrayList<>();

    public static ConversationInfo of(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.conversationId = c.getConversationID();
        info.type = c.getType();
        info.group = c.getType() == V2TIMConversation.V2TIM_GROUP;
        info.id = info.group ? c.getGroupID() : c.getUserID();
        info.title = c.getShowName() == null || c.getShowName().isEmpty() ? info.id : c.getShowName();
        info.unRead = c.getUnreadCount();
        if (c.getFaceUrl() != null && !c.getFaceUrl().isEmpty()) info.iconUrlList.add(c.getFaceUrl());
        if (c.getLastMessage() != null) {
            info.lastMessage = MessageInfoUtil.TIMMessage2MessageInfo(c.getLastMessage());
            info.lastMessageTime = c.getLastMessage().getTimestamp();
        }
        return info;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
