/*
 * Summarises a user's red packet statistics: overall and per-currency totals, counts of packets
 * sent and received, and best-luck wins.
 */
package com.cy8.android.myapplication.message.data;

import com.tencent.data.OrderUserBean;

public class ReceiveStatsBean {

    public String total_amount;  //总金额
    public String total_cc;
    public String total_bl;
    public String total_glc;
    public int send_num; // 已发数量
    public int receive_num; // 已收数量
    public int best_luck_num; // 手气最佳次数
    public OrderUserBean user;
}
