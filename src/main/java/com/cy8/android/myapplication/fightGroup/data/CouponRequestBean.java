/*
 * Carries a goods id and a quantity for a request. Name stays null unless it is assigned after
 * construction.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class CouponRequestBean {

    /**ID*/
    public int goods_id;
    /**数量*/
    public int num;
    /**名称*/
    public String name;

    public CouponRequestBean(int goods_id,int num) {
        this.goods_id = goods_id;
        this.num = num;
    }
}
