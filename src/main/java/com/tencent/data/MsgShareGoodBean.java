package com.tencent.data;

import java.io.Serializable;
import java.util.List;

/**
 * Same fields as GoodsSpuBean, but a separate class.
 */
public class MsgShareGoodBean implements Serializable {
    public int id;
    public String name;
    public List<String> pics;
    public String price;
    public String intro;
}
