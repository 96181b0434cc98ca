package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's member change info (mutes; see ImCloud); the stand-in service has
// no mutes, so none is ever made.

public class V2TIMGroupMemberChangeInfo {
}
