/*
 * Plain data holder for a goods entry: an id, a name and a price kept as text, plus a count that
 * is the only field that can be changed after creation.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class CouponBean {
    private int goods_id;
    private String name;
    private String price;
    private int count;

    public int getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
