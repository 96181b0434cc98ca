/*
 * Holds one received-gift record: who sent it, how many, the ticket total and the nested gift and
 * sender details that LiveGiftGetAdapter draws.
 */
package com.cy8.android.myapplication.live.data;

public class GiftGetBean {
    public int from_user_id;
    public String total_ticket;
    public int gift_id;
    public int gift_count;
    /**
     * May be null, in which case the adapter clears the gift name and icon.
     */
    public RewardItemBean reward_item;
    public FromUserBean from_user;

    public static class RewardItemBean {
        public int id;
        public String name;
        public String icon;

    }

    public static class FromUserBean {
        public int id;
        public String name;
        public String avatar;
    }
}
