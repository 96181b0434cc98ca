package com.cy8.android.myapplication.mall.data;

/**
 * A goods already on the shop window: its own price (a string) and num, with the spu.
 */
public class UpGoodsDetailBean {
    public String price;
    public int num;
    public ShopGoodsSpuBean spu;
}
