package com.cy8.android.myapplication.mall.data;

/**
 * A goods of a store: the id that its detail page opens with, and its spu.
 */
public class StoreSpuBean {
    private int id;
    private ShopGoodsSpuBean spu;

    public int getId() {
        return id;
    }

    public ShopGoodsSpuBean getSpu() {
        return spu;
    }
}
