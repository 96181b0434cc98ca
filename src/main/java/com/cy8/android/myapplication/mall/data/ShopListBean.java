package com.cy8.android.myapplication.mall.data;

/**
 * A store of the store list: its name, logo and intro; user_id is the owner, whose shop window
 * opens on a tap.
 */
public class ShopListBean {
    private int user_id;
    private String name;
    private String logo;
    private String intro;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntro() {
        return intro;
    }
}
