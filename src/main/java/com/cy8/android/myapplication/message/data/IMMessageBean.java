package com.cy8.android.myapplication.message.data;

/**
 * A chat row: type 0 text (msgStr), 1 image (imgStr); isOwn for the user's own messages.
 */
public class IMMessageBean {
    public int type;
    public boolean isOwn;
    public String headStr;
    public String msgStr;
    public String imgStr;
    public long time;
}
