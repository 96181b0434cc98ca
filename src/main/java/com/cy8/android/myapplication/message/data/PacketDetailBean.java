/*
 * Gives the current user's result for one red packet: whether they grabbed it, how much, and how
 * long the grab took.
 */
package com.cy8.android.myapplication.message.data;

import com.tencent.data.MsgPacketChildBean;

public class PacketDetailBean {

    public boolean is_grab; //是否已经抢到红包
    public String grab_amount; //抢到的红包金额
    public String grab_duration; //抢到红包所花费的时长
    public MsgPacketChildBean red_packet;
}
