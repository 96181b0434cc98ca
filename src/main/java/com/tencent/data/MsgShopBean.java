/*
 * Shop details; unlike GoodsSpuBean, pics here is a single string, not a list.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgShopBean implements Serializable {
    public int id;
    public int user_id;
    public String intro;
    public String name;
    public String avatar;
    public String pics;
}
