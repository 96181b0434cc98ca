package com.tencent.data;

import java.util.List;

/**
 * Same fields as GoodsSpuBean, but a separate class that is not Serializable.
 */
public class MsgShareGoodBean {
    public int id;
    public String name;
    public List<String> pics;
    public String price;
    public String intro;
}
