package com.cy8.android.myapplication.mall.data;

/**
 * 秒杀商品: price is the seckill price, spus.price the original one; status as in the session.
 */
public class SecGoodsBean {
    public int tb_id;
    public int sku_id;
    public String price;
    public int status;
    public ShopGoodsSpuBean spus;
}
