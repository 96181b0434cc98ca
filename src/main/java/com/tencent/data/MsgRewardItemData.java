/*
 * Gift details: id, name, icon, an int price and its currency string.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgRewardItemData implements Serializable {

    /**
     * 会在直播间浮现的礼物的id
     */
    public int id;
    public String name;
    public String icon;
    public int price;
    public String currency;

}
