/*
 * Holds what is returned for a started broadcast: push address, stream name, chat group id,
 * counters, status and sender and owner details.
 */
package com.cy8.android.myapplication.live.data;

import com.tencent.data.OrderUserBean;

public class StartLiveBean {


    public String title;
    public String push_address;
    public String cover;
    public OrderUserBean sender;
    public int ticket;
    public int view_num;
    public int max_view_num;
    public int like_num;
    public String stream_name;
    public String im_group_id;
    public int status;
    public int user_id;
}
