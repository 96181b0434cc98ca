/*
 * Holds one shop-window goods entry with its ids, its stock, its product details and its list of
 * SKUs.
 */
package com.cy8.android.myapplication.live.data;

import com.cy8.android.myapplication.mall.data.ShopGoodsSkuBean;
import com.cy8.android.myapplication.mall.data.ShopGoodsSpuBean;

import java.util.List;

public class LiveGoodsItemBean {

    public int id;
    public int spu_id;
    public int sku_id;
    public int stock;
    /**
     * LiveGoodsAdapter reads the name, the price and the first picture from this object.
     */
    public ShopGoodsSpuBean spu;
    public List<ShopGoodsSkuBean> skus;
}
