/*
 * Holds a lucky value and its text description as public fields.
 */
package com.cy8.android.myapplication.luckyBox.data;

public class LuckyBoxLuckyValueBean {
    public int lucky;//幸运值
    public String lucky_desc;//幸运值说明
}
