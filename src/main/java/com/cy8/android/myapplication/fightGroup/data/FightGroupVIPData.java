/*
 * Membership details used by the open-membership popup: expiry text, forever and expired flags,
 * auto-renew status, member number and text. It also holds lists of benefit entries and
 * purchasable membership packages. Flags are plain ints, except is_member, which is a boolean.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.util.List;

//开通会员弹窗
public class FightGroupVIPData {

    /**
     * 到期时间
     */
    public String over_time;
    /**
     * 1 永久会员
     */
    public int is_forever;
    /**
     * 会员是否过期 1:未过期 0:过期
     */
    public int status;
    public int over_days;
    /**
     * 是否自动续费 1:自动续费 0:不是
     */
    public int auto_status;
    /**
     * 用户会员标识 1:是 0:不是
     */
    public boolean is_member;

    public LuckyAuction luck_auction;

    public String member_no;

    public String member_string;
    public List<MemberConfigBean> member_config;
    public List<MemberGoodsBean> member_goods;

    public static class MemberConfigBean {
        public String content;
        public String icon;
        public String title;
    }

    /**
     * One purchasable package. Both price fields are text rather than numbers, so they keep
     * whatever formatting they arrive with.
     */
    public static class MemberGoodsBean {
        public int id;
        public int days;
        public String line_price;
        public String name;
        public String price;
        public String remarks;
    }

    /**
     * Holds two int status flags for the lucky auction, read directly as public fields.
     */
    public static class LuckyAuction {
        public int auto_status;
        public int auto_switch_status;
    }
}
