/*
 * Holds two FightGroupVIPData.LuckyAuction values, under the fields luck_auction and
 * spell_auction.
 */
package com.cy8.android.myapplication.luckyAuction.data;

import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;

public class SwitchBean {
    public FightGroupVIPData.LuckyAuction luck_auction;
    public FightGroupVIPData.LuckyAuction spell_auction;
}
