package com.cy8.android.myapplication.bean;

public class TaskCountBean {//任务数量
    public int status;//1可以查询， 2点击创建需要权限
    /**
     * Boxed Integers stay null when unset, and unboxing null throws NullPointerException.
     */
    public Integer complete;//完成度
    public Integer total;//总进度
}
