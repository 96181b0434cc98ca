package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's group member (see ImCloud).

public class V2TIMGroupMemberInfo {
    String userID, nickName, nameCard, faceUrl;

    V2TIMGroupMemberInfo() {
    }

    V2TIMGroupMemberInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
