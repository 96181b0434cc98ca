package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's advanced message listener (see ImCloud): every message pushed to
// the logged-in user. The stand-in service pushes no read receipts or revokes.

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
