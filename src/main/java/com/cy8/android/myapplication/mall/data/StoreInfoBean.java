/*
 * Public-field holder for one store's profile: logo, name, pictures, intro, link, times, sales
 * volume and goods count.
 */
package com.cy8.android.myapplication.mall.data;

public class StoreInfoBean {
    /**
     * sales_volume : 销量
     * goods_num : 商品数量
     */
    public int id;
    public String logo;
    public String name;
    public String pics;
    public String intro;
    public String wap_link;
    public String created_time;
    public String created_at;
    public int sales_volume;
    public int goods_num;
}
