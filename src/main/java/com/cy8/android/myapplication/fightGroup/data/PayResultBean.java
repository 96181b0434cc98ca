/*
 * Read-only result of a payment: a name, picture URLs, price and original price as strings, a
 * goods block with a sales count, and participant lists. Participants appear twice, at the top
 * level and inside goods, and the two getters return separate lists that nothing here links or
 * merges. Prices are strings, so any arithmetic needs parsing first.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.io.Serializable;
import java.util.List;

public class PayResultBean implements Serializable {
    private String name;
    private List<String> pics;
    private String price;
    private String orig_price;
    private GoodsBean goods;
    private List<SpellUsersBean> spell_users;

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public List<SpellUsersBean> getSpell_users() {
        return spell_users;
    }

    public static class GoodsBean implements Serializable {
        private int sales_volume;
        private List<SpellUsersBean> spell_users;

        public int getSales_volume() {
            return sales_volume;
        }

        public List<SpellUsersBean> getSpell_users() {
            return spell_users;
        }
    }
}
