/*
 * Public-field holder for one timed goods entry: ids, start and end seconds, status, price and
 * nested goods detail.
 */
package com.cy8.android.myapplication.mall.data;

public class SecGoodsDetailBean {

    public int id;
    public int spu_id;
    public int sku_id;
    public int tb_id;
    public String wap_link;
    public int startSecs;
    public int endSecs;
    public int status;
    public double purchased;
    public String price;
    public GoodsDetailBean spus;
}
