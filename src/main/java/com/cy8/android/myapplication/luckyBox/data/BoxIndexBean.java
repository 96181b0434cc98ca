/*
 * Holds the home screen's blind box switch as a public int.
 */
package com.cy8.android.myapplication.luckyBox.data;

/**
 * 首页数据
 */
public class BoxIndexBean {

    public int luckBlindBoxSwitch;//盲盒开关
}
