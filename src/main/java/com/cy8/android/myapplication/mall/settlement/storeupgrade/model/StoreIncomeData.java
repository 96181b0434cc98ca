package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

/**
 * Income of one day; date opens that day's details.
 */
public class StoreIncomeData {
    public String icon;
    public String title;
    public String date;
    public String issue_num;
}
