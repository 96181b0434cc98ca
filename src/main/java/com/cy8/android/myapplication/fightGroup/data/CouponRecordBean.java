/*
 * Plain record of one order in a coupon or group-buy history list. It holds the order number,
 * failure reason, numeric status with separate display text, title, payment time, total, payment
 * method and creation time. The ordered goods are held as CouponRequestBean items. Every field is
 * private and is reached only through paired getters and setters with no checks or conversion. Any
 * status or pay_type number is therefore stored as given, including codes outside the documented
 * lists.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.util.List;

public class CouponRecordBean {

    /**订单号*/
    private String order_id;
    /**
     * 失败原因
     */
    private String fail_reason;
    /**
     * 状态 1待支付 2积分支付 3申请退款 4部分退款,其余需要关闭弹窗 5部分退款 6全部退款 7待成团 8已成团 9退款中 10待备货(比如正在找货) 11已备货 12待发货 13已发货 14已完成
     */
    private int status;
    /**标题*/
    private String title;
    /**时间*/
    private String pay_time;
    /**总数*/
    private String total_price;
    /**商品信息*/
    private List<CouponRequestBean> goods;

    /**
     * 支付方式 支付方式 1微信 2支付宝3无忧pay4喜付5积分6银行卡7企业汇款8乐刷9无忧银行卡10余额
     */
    private int pay_type;

    /**状态描述*/
    private String status_txt;

    /**拼团时间*/
    private String created_at;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    /**
     * The status code and status_txt are set on their own, and nothing here keeps the two
     * consistent.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * The total is kept as text, so this class applies no numeric parsing or rounding.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record.
     */
    public List<CouponRequestBean> getGoods() {
        return goods;
    }

    public void setGoods(List<CouponRequestBean> goods) {
        this.goods = goods;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}
