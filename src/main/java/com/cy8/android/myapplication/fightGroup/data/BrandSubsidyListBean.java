/*
 * Pairs an amount, kept as text, with a nested user record holding id, name, phone and avatar. All
 * fields are public and unchecked.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class BrandSubsidyListBean {
    public String amount;
    public UserBean user;

    public static class UserBean {
        /**
         * id
         */
        public int id;
        /**
         * name
         */
        public String name;
        /**
         * phone
         */
        public String phone;
        /**
         * avatar
         */
        public String avatar;
    }
}
