package com.cy8.android.myapplication.live.data;

import java.io.Serializable;

/**
 * A live category; Serializable because LiveRoomCheckBean holds one.
 */
public class LiveCategoryBean implements Serializable {
    public int id;
    public String name;
}
