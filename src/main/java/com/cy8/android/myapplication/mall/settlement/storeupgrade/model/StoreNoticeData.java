package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

/**
 * A store notice; type 1 流量卡, 2 店铺消息, 3 任务消息, others 系统消息.
 */
public class StoreNoticeData {
    public int type;
    public String content;
    public String created_at;
}
