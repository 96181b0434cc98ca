/*
 * Plain data holder with public fields only: ids, a count, a remark, two double amounts, and
 * nested goods and SKU records. The SKU record carries a list of attribute entries. Prices are
 * kept as strings in the nested types, while trans_fee and shareDiscount are doubles.
 */
package com.cy8.android.myapplication.luckyAuction.data;

import java.util.List;

public class AuctionCarPayBean {

    public int id;
    public int user_id;
    public int goods_id;
    public int num;
    public int sku_id;
    public String remark;
    /**
     * Doubles default to 0.0 when the source leaves them unset, unlike the string prices, which
     * stay null.
     */
    public double trans_fee;
    public double shareDiscount;
    public GoodsBean goods;
    public SkusBean skus;

    public static class GoodsBean {

        public int id;
        public int status;
        public String price;
        public String name;
    }

    public static class SkusBean {

        public int id;
        public String pic;
        public String integral;
        public String group_price;
        public String price;
        public int stock;
        public int is_delete;
        /**
         * Each entry pairs n_id and v_id with a name and a value string; the list is null unless
         * it is filled.
         */
        public List<AttrsBean> attrs;

        public static class AttrsBean {

            public int n_id;
            public int v_id;
            public String name;
            public String value;
        }
    }
}
