package com.cy8.android.myapplication.mall.data;

/**
 * 秒杀场次. status 0 not started (startSecs to go), 1 running (endSecs to go), 2 ended.
 * isSelect is local state of the session tabs.
 */
public class SeckillBean {
    public int id;
    public String title;
    public int status;
    public int startSecs;
    public int endSecs;
    public boolean isSelect;
}
