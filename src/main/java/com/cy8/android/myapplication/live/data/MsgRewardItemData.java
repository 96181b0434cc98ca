/*
 * Holds a reward item's id, name, icon, price and currency. It is Serializable so it can travel in
 * an Intent or a Bundle.
 */
package com.cy8.android.myapplication.live.data;

import java.io.Serializable;

public class MsgRewardItemData implements Serializable {
    public int id;
    public String name;
    public String icon;
    public int price;
    public String currency;
}
