/*
 * Holds one string field, allprice, and has no behaviour of its own.
 */
package com.cy8.android.myapplication.luckyAuction.data;

public class AuctionAllInBean {
    public String allprice;
}
