package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's user profile (see ImCloud).

public class V2TIMUserInfo {
    String userID, nickName, faceUrl;

    V2TIMUserInfo() {
    }

    V2TIMUserInfo(String userID, String nickName, String faceUrl) {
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

    public String getFaceUrl() {
        return faceUrl;
    }
}
