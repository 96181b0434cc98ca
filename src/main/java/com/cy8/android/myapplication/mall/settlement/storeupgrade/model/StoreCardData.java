package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

import java.util.List;

/**
 * 流量卡: how many energy cards the user holds, and the tasks that earn more.
 */
public class StoreCardData {
    public int energy_card_num;
    public List<TasksBean> tasks;

    /**
     * type 0..2 opens the task dialog with this id.
     */
    public static class TasksBean {
        public int id;
        public int type;
        public String icon;
        public String title;
        public String explain;
    }
}
