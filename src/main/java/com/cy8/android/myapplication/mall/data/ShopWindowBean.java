package com.cy8.android.myapplication.mall.data;

/**
 * 橱窗. shopstatus 0..3 is the review state of the shop; profits are strings; the counts feed the
 * order badges; pics is one poster picture.
 */
public class ShopWindowBean {
    public String shopname;
    public String logo;
    public String pics;
    public int shopstatus;
    public int package_id;
    public String profit;
    public String wait_profit;
    public String all_profit;
    public int wait_send;
    public int wait_receipt;
    public int finished;
    public int after_sales;
    public int recycle;
}
