/*
 * Holds a goods id together with a flag telling whether it exists.
 */
package com.cy8.android.myapplication.live.data;

public class LiveChooseGoodsCheckBean {
    public boolean is_exist;
    public int  goods_id;
}
