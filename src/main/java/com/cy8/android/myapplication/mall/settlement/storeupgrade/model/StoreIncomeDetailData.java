package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

/**
 * One income entry of a day.
 */
public class StoreIncomeDetailData {
    public String icon;
    public String title;
    public String created_at;
    public String issue_num;
}
