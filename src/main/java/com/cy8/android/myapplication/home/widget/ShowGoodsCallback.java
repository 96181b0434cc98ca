/*
 * TikTokView calls this no-argument callback on progress updates that pass its display threshold.
 */
package com.cy8.android.myapplication.home.widget;

public interface ShowGoodsCallback {
     void response();
}
