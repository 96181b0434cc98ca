package com.cy8.android.myapplication.mall.data;

/**
 * 行业, picked when a store is opened.
 */
public class IndustriesBean {
    public int id;
    public String name;
}
