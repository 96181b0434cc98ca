/*
 * Holds the room summary that LiveListAdapter draws. It is Serializable so it can be put into an
 * Intent or a Bundle.
 */
package com.cy8.android.myapplication.live.data;

import com.tencent.data.OrderUserBean;

import java.io.Serializable;

public class LiveRoomBean implements Serializable {
    public String title;
    /**
     * LiveListAdapter may rewrite this field into a full URL while binding.
     */
    public String cover;
    public int view_num;
    public String im_group_id;
    public int user_id;
    public OrderUserBean user;
}
