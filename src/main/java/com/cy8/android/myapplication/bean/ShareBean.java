/*
 * Holds an int type and, through the two-argument constructor, a chat ConversationInfo; the
 * one-argument constructor leaves conversation null.
 */
package com.cy8.android.myapplication.bean;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ShareBean {
    public int type;
    public ShareBean(int type){
        this.type = type;
    }
    public  ShareBean(int type, ConversationInfo conversation){
        this.type = type;
        this.conversation = conversation;
    }
    public ConversationInfo conversation;

}
