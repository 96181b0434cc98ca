package com.tencent.data;

public class MsgSecGoodsBean {
    public int id;
    public int spu_id;
    public int sku_id;
    public String price;
    public int tb_id;
    /**
     * Carries the SPU details; this bean is not Serializable itself.
     */
    public GoodsSpuBean spus;
}
