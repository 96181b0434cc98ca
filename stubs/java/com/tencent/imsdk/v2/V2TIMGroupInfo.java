package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's group profile (see ImCloud): the fields to change with
// setGroupInfo.

public class V2TIMGroupInfo {
    private String groupID, groupName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
