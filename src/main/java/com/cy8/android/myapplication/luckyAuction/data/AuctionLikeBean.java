/*
 * Flat record for one goods entry: an id, a name, string prices, an int sales volume and a pics
 * list.
 */
package com.cy8.android.myapplication.luckyAuction.data;

import java.util.List;

public class AuctionLikeBean {
    public String group_price;
    public int id;
    public String integral;
    public String name;
    public String price;
    public int sales_volume;
    public List<String> pics;
}
