package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's page of group members (see ImCloud); the stand-in service
// answers every member in one page.

import java.util.List;

public class V2TIMGroupMemberInfoResult {
    private final List<V2TIMGroupMemberFullInfo> memberInfoList;

    V2TIMGroupMemberInfoResult(List<V2TIMGroupMemberFullInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }

    /** The seq of the next page: always 0, the last page, as every member comes in one. */
    public long getNextSeq() {
        return 0;
    }
}
