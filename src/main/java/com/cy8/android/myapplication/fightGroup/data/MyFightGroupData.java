/*
 * Snapshot of the "my" page home screen: money figures, balances and points, order counts by
 * stage, and switches that choose which entries are shown. Money and balances are strings, the two
 * point totals are doubles, and the counts are ints. Because the class is Serializable, the whole
 * object can be written out as one unit. Any field added later must itself be serializable.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.io.Serializable;

//我的页面首页
public class MyFightGroupData implements Serializable {
    /**
     * id
     */
    public int id;
    /**
     * money
     */
    public String money;
    /**
     * 3=显示拼领分享 1=显示会员中心
     */
    public int ad_switch;
    /**
     * red_packet_num
     */
    public int red_packet_num;
    /**
     * ready_money
     */
    public String ready_money;
    /**
     * 1 显示钱包 2不显示
     */
    public int payType;
    /**
     * balance
     */
    public String balance;
    /**
     * tg_balance
     */
    public String tg_balance;
    /**
     * wait_pay_num
     */
    public int wait_pay_num;
    /**
     * wait_send_num
     */
    public int wait_send_num;
    /**
     * wait_receipt_num
     */
    public int wait_receipt_num;
    /**
     * completed_num
     */
    public int completed_num;
    /**
     * freeze_money
     */
    public String freeze_money;
    /**
     * order_num
     */
    public String order_num;
    /**
     * total_money
     */
    public String total_money;
    /**
     * user_id
     */
    public int user_id;

    /**
     * 幸运币
     */
    public String luck_balance;

    /**
     * 我的无忧积分
     */
    public double my_inte;

    /**
     * 到期无忧积分
     */
    public double maxintegral;
    /**
     * 拼团中心1 显示 0不显示
     */
    public int spell_in;

    /**
     * Two plain counts with no documented meaning here. Like the other int fields, they are 0
     * until assigned.
     */
    public int fail_num;
    public int win_num;

}
