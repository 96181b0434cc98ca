package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

/**
 * One row of a ranking: place, amount (a string) and the user.
 */
public class StoreRankData {
    public int rank;
    public String num;
    public UserBean user;

    public static class UserBean {
        public String name;
        public String avatar;
        public String level_icon;
    }
}
