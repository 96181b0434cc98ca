package com.cy8.android.myapplication.mall.data;

/**
 * An entry of the mall's category grid: id, label and icon drawable.
 */
public class MallCategoryBean {
    public int id;
    public String name;
    public int resId;

    public MallCategoryBean(int id, String name, int resId) {
        this.id = id;
        this.name = name;
        this.resId = resId;
    }
}
