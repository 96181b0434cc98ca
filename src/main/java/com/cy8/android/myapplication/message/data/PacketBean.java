/*
 * Groups a red packet with its sender, description and the IM group it was sent in.
 */
package com.cy8.android.myapplication.message.data;

import com.tencent.data.MsgPacketChildBean;
import com.tencent.data.OrderUserBean;

public class PacketBean {
    public OrderUserBean user;
    public String desc;
    public String im_group_id;
    public MsgPacketChildBean red_packet;
}
