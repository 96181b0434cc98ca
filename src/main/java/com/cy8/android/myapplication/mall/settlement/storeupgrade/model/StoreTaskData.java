package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

/**
 * A store task. mark names the action; finish_type 0 counts finish_num of standard_num;
 * type "incentive" shows intr alone, others intr with the reward in candies.
 */
public class StoreTaskData {
    public int id;
    public String mark;
    public String name;
    public String icon;
    public String type;
    public String intr;
    public String reward;
    public int finish_type;
    public int finish_num;
    public int standard_num;
    public int is_finish;
}
