/*
 * Public-field holder for one profit record, with its order nested in spu_order and a
 * close_seconds value.
 */
package com.cy8.android.myapplication.mall.data;

public class ProfitRecordBean {
    public String tg;
    public int merchant_id;
    public String receipt_at;
    public int coin_id;
    public String pay_type;
    public String order_no;
    public int status;
    public String pay_price;
    public int id;
    public SpuOrderBean spu_order;
    public int close_seconds;




}
