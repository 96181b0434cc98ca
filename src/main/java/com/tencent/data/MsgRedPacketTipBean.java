/*
 * Red packet tip. remainNum and chatType keep their defaults of 1 and 2 unless they are
 * overwritten.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgRedPacketTipBean implements Serializable {

    public String sendId;
    public Integer remainNum = 1;
    public Integer chatType = 2;
    public String sendName;

}
