package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品 spu. price is a string; details is the markdown description.
 */
public class ShopGoodsSpuBean implements Serializable {
    public int id;
    public String name;
    public String price;
    public List<String> pics;
    public String details;
}
