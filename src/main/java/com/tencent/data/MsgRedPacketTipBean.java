package com.tencent.data;

public class MsgRedPacketTipBean {

    public String sendId;
    /**
     * These defaults hold unless set: remainNum starts at 1 and chatType at 2.
     */
    public Integer remainNum = 1;
    public Integer chatType = 2;
    public String sendName;

}
