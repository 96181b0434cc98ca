package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's group manager (see ImCloud): a group's members and its profile,
// kept by the IM service of the backend stand-in.

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** Every member of the group (the stand-in service answers them all in one page; filter ALL only). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        ImCloud.call("GET", "imsdk/group/members", ImCloud.mapped(callback,
                d -> new V2TIMGroupMemberInfoResult(ImCloud.list(d, V2TIMGroupMemberFullInfo.class))), "groupID", groupID);
    }

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        ImCloud.call("POST", "imsdk/group/set", ImCloud.plain(callback), "groupID", info.getGroupID(), "groupName", info.getGroupName());
    }
}
