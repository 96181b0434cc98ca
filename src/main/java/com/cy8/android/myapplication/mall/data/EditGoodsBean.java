package com.cy8.android.myapplication.mall.data;

/**
 * Goods detail for putting a goods on the shop window: the spu and its sku.
 */
public class EditGoodsBean {
    public ShopGoodsSpuBean spu;
    public ShopGoodsSkuBean skus;
}
