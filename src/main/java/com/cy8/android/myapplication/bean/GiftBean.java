/*
 * Describes one gift by integer id, name, integer price and icon string. All are read through
 * getters, and none has a setter.
 */
package com.cy8.android.myapplication.bean;

public class GiftBean {
    private int id;
    private String name;
    private int price;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }
}
