package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's group listener (see ImCloud): members entering and leaving, group
// info changes, and custom data that the app server pushes to a group through its REST side.

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfoList) {
    }

    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfoList) {
    }

    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
