/*
 * Seckill goods entry with spu, sku and tb ids, a price as text, and the nested SPU data.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgSecGoodsBean implements Serializable {
    public int id;
    public int spu_id;
    public int sku_id;
    public String price;
    public int tb_id;
    /**
     * Carries the SPU details.
     */
    public GoodsSpuBean spus;
}
