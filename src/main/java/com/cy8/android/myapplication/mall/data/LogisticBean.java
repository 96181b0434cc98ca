package com.cy8.android.myapplication.mall.data;

/**
 * One step of a parcel's track: what happened and when.
 */
public class LogisticBean {
    private String desc;
    private String time;

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }
}
