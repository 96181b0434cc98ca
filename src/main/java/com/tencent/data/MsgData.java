/*
 * Message envelope: the send time as text, an int type code and the MsgChildData payload.
 */
package com.tencent.data;

import java.io.Serializable;

/**
 * @describe 消息
 */
public class MsgData implements Serializable {
    public String send_time;
    public int type;
    public MsgChildData data;

}
