/*
 * Holds the price and stock count for one goods spec, keyed by spu_id.
 */
package com.cy8.android.myapplication.mall.data;

public class ShopGoodsSkuBean {
    public int spu_id;
    public String price;
    public int stock;//库存
}
