package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/**
 * The cart entry that the sku dialog hands back with the chosen sku; carried along in
 * GoodOrderBean, whose callers read nothing of it.
 */
public class ShopBean implements Serializable {
}
