package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's offline push info (see ImCloud); there is no push service here.

public class V2TIMOfflinePushInfo {
}
