/*
 * Shop goods entry that holds its SPU under spu, where MsgSecGoodsBean uses spus.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgShopGoodsData implements Serializable {
    public int id;
    public int user_id;
    public GoodsSpuBean spu;
}
