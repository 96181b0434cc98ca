/*
 * Links a goods id to the shop-window entry whose product details are shown in the live goods
 * list.
 */
package com.cy8.android.myapplication.live.data;

public class LiveRoomGoodsBean {
    public int goods_id;
    public LiveGoodsItemBean user_shop_window;
}
