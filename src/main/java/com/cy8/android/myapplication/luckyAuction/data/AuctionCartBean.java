/*
 * Cart data, held as an id list plus a list of line records with nested goods and SKU records.
 * Every class here implements Serializable, including each nested one. Java serialization needs
 * every object reachable through a field to be serializable, so the whole tree can be written into
 * an Intent or Bundle. Dropping the interface from any nested class would make writing a filled
 * cart fail.
 */
package com.cy8.android.myapplication.luckyAuction.data;

import java.io.Serializable;
import java.util.List;

public class AuctionCartBean implements Serializable {
    /**
     * Boxed Integer elements, kept separate from the ids inside list entries.
     */
    public List<Integer> all_id;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        /**
         * Boxed, so unlike the int ids below it can be null when the source omits it.
         */
        public Integer id;
        public int user_id;
        public int goods_id;
        public int num;
        public int sku_id;
        /**
         * An int flag from the data source; it is independent of the boolean isCheck below, and
         * neither field updates the other.
         */
        public int is_checked;
        public String remark;
        public double shareDiscount;

        public GoodsBean goods;
        public SkusBean skus;
        /**
         * 是否选中
         */
        public boolean isCheck = false;
        /**
         * Starts false, like isCheck, whatever the is_checked value says.
         */
        public boolean isLoad = false;

        public static class GoodsBean implements Serializable {
            public int id;
            public int status;
            public String name;


        }

        public static class SkusBean implements Serializable {
            public int id;
            public String pic;
            public String integral;
            public String group_price;
            public String price;
            public int stock;
            public int is_delete;
            public List<AttrsBean> attrs;

            public static class AttrsBean implements Serializable {
                public int n_id;
                public int v_id;
                public String name;
                public String value;
            }
        }
    }
}
