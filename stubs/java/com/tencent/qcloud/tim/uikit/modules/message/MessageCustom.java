package com.tencent.qcloud.tim.uikit.modules.message;

// Stand-in for TUIKit's custom tip message body (see TUIKit; the app's authors added opUserName
// and memberList): sent as JSON in a custom message and shown in the chat as a tip line.

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.util.List;

public class MessageCustom {
    public int version;
    public String businessID;
    public String opUser;
    public String opUserName;
    public String content;
    public List<ContactItemBean> memberList;
}
