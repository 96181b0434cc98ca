package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/**
 * One attribute of a sku, shown as "key:value".
 */
public class SkuAttribute implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
