package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's custom element (see ImCloud): the sender's bytes, carried as
// UTF-8 text by the IM service of the backend stand-in.

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
