package com.cy8.android.myapplication.mall.data;

/**
 * Answer of buying a product package: id is the order id, carried on as a string.
 */
public class BuyProductBean {
    public String id;
}
