package com.tencent.qcloud.tim.uikit.modules.contact;

// Stand-in for TUIKit's contact (see TUIKit): a friend, a group or a group member as the contact
// list shows it.

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

public class ContactItemBean implements Serializable {
    private String id, nickname, avatarurl;
    private boolean group;

    public ContactItemBean() {
    }

    ContactItemBean(String id, String nickname, String avatarurl) {
        this.id = id;
        this.nickname = nickname;
        this.avatarurl = avatarurl;
    }

    /** Takes the member's id, name card (or nickname) and avatar. */
    public ContactItemBean covertTIMGroupMemberFullInfo(V2TIMGroupMemberFullInfo member) {
        id = member.getUserID();
        nickname = member.getNameCard() != null && !member.getNameCard().isEmpty() ? member.getNameCard() : member.getNickName();
        avatarurl = member.getFaceUrl();
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public boolean isGroup() {
        return group;
    }
}
