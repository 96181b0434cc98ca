package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/**
 * 店铺商品
 */
public class ShopGoodsBean implements Serializable {


    /**
     * id : 视频的id
     * user_id : 商户id
     * shop_spus : 店铺商品id
     * spu_id : 商品id
     * sku_id : 价格组合id
     * price : 视频价格
     * bd_cny : 团队价  人民币
     * num : 排序编号
     * created_at : 创建时间
     * updated_at : 修改时间
     * status : 数据状态 0为已删除 可恢复, 1为正常
     * spu : 详情
     * stock : 商品库存
     */

    public Integer id;
    /**
     * id above is an Integer and may be null, unlike these int fields; unboxing a null id throws.
     * sort is separate from num.
     */
    public int user_id;
    public int shop_spus;
    public int spu_id;
    public int sku_id;
    public String price;
    public String bd_cny;
    public int num;
    public String created_at;
    public String updated_at;
    public int sort;
    public int status;
    public ShopGoodsSpuBean spu;
    public int stock;
    public boolean is_live_sell;
}
