package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's read receipt (see ImCloud); the stand-in service sends none.

public class V2TIMMessageReceipt {
}
