package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store level. price and deduction are whole candies; run_cycle is in days; pay_types 2 also
 * offers the mixed payment; holds 0 means the user has none of it. isShowTips is local state.
 */
public class StoreLevelData implements Serializable {
    public int id;
    public String name;
    public List<String> pics;
    public String details;
    public String corner_mark;
    public int price;
    public int deduction;
    public String output;
    public int run_cycle;
    public int button_status;
    public int pay_types;
    public int holds;
    public boolean isShowTips;
}
