/*
 * Describes one red packet received from a user, with the amount taken, packet totals, how many
 * shares were taken, and its status.
 */
package com.cy8.android.myapplication.message.data;

import com.tencent.data.OrderUserBean;

public class PacketRecordBean {
    public int type;
    public int red_packet_id;
    public int from_user_id;
    public String amount;
    public String currency;
    public String total_amount;
    public int total_num;
    public int take_num;
    public int status;
    public int luck_mark;
    public String created_at;
    public OrderUserBean from_user;
}
