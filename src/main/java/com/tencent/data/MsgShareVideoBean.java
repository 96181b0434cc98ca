package com.tencent.data;

public class MsgShareVideoBean {
    public int id;
    public String intro;
    public String cover;
    /**
     * The user is an OrderUserBean, the same user type used across the message beans.
     */
    public OrderUserBean user;
}
