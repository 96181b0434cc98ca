package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's group change info (see ImCloud): which group field now has which
// value (groupName, faceUrl, notification, introduction).

public class V2TIMGroupChangeInfo {
    private final String key, value;

    V2TIMGroupChangeInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
