package com.cy8.android.myapplication.mall.data;

/**
 * The goods of one profit record: name, picture, order id and count.
 */
public class SpuOrderBean {
    public int order_id;
    public String spu_name;
    public String spu_pic;
    public int num;
}
