package com.tencent.data;

public class MsgShopBean {
    public int id;
    public int user_id;
    public String intro;
    public String name;
    public String avatar;
    /**
     * pics is a single string here, not a list as in the goods beans.
     */
    public String pics;
}
