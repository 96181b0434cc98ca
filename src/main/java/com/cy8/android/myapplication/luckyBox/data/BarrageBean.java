/*
 * Pairs a barrage message's text with an avatar, both filled in by the constructor.
 */
package com.cy8.android.myapplication.luckyBox.data;

/**
 * 弹幕数据
 */
public class BarrageBean {

    public String title;//内容

    public String avatar;//头像

    public BarrageBean(String title, String avatar) {
        this.title = title;
        this.avatar = avatar;
    }
}
