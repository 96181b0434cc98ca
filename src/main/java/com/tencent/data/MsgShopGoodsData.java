package com.tencent.data;

public class MsgShopGoodsData {
    public int id;
    public int user_id;
    /**
     * Goods details sit in spu, while user_id sits next to them.
     */
    public GoodsSpuBean spu;
}
