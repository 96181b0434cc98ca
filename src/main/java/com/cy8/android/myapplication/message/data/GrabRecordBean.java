/*
 * Describes one grab from a red packet: the amount and currency, the receiving user and a
 * luck_mark flag.
 */
package com.cy8.android.myapplication.message.data;

import com.tencent.data.OrderUserBean;

public class GrabRecordBean {
    public int type;
    public int luck_mark;
    public int to_user_id;
    public int red_packet_id;
    public String amount;
    public String currency;
    public String created_at;

    public OrderUserBean to_user;
}
