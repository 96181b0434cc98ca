/*
 * Holds the result of a room check: whether a room exists, along with that room's category, title,
 * cover, status, owner, restart flag and server time.
 */
package com.cy8.android.myapplication.live.data;

import java.io.Serializable;

public class LiveRoomCheckBean implements Serializable {
    public boolean room_is_exist;

    public int live_category_id;
    public String title;
    public String cover;
    public int status;
    public int user_id;
    public boolean restart;
    public String server_time;
    public LiveCategoryBean live_category;
}
