package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's full group member (see ImCloud): role 400 owner, 300 admin,
// 200 member.

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    int role;

    public int getRole() {
        return role;
    }
}
