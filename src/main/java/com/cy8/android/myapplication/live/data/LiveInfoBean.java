/*
 * Holds the details of one live broadcast: title, cover, status and timing, its play addresses in
 * several formats, counters, host and sender users, follow state and chat group id.
 */
package com.cy8.android.myapplication.live.data;

import com.tencent.data.OrderUserBean;

public class LiveInfoBean {

    public String video_url;
    public String title;
    public String cover;
    public int status;
    public String start_time;
    public int live_type;
    /**
     * There are separate fields for the FLV, RTMP and HLS addresses and a generic play address, so
     * callers choose the one their player needs.
     */
    public String play_flv_address;
    public String play_rtmp_address;
    public String play_hls_address;
    public String play_address;
    public int view_num;
    public int like_num;
    public int ticket;
    public OrderUserBean user;
    public int user_id;
    public OrderUserBean sender;
    public boolean is_follow;
    public String server_time;
    public String im_group_id;
}
