/*
 * Groups a user list and a goods list, both using fightGroup element types, with two int counts.
 */
package com.cy8.android.myapplication.luckyAuction.data;

import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.data.SpellUsersBean;

import java.util.List;

public class AuctionHotBean {

    public List<SpellUsersBean> lucky_users;
    public List<FGGoodsBean> list;
    public int cart_num;
    public int hot_num;
}
