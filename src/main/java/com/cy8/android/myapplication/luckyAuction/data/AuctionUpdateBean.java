/*
 * Flat record of ids, a count, an int is_checked flag and two string fields, updated_at and
 * created_at.
 */
package com.cy8.android.myapplication.luckyAuction.data;

public class AuctionUpdateBean {

    public int user_id;
    public int goods_id;
    public int num;
    public int sku_id;
    public int id;
    public int is_checked;
    public String updated_at;
    public String created_at;
}
