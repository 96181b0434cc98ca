/*
 * Holds one person in a live room: id, name, avatar and their ticket total kept as a string.
 */
package com.cy8.android.myapplication.live.data;

public class LivePeopleBean {
    public String total_ticket;
    public int id;
    public String name;
    public String avatar;
}
