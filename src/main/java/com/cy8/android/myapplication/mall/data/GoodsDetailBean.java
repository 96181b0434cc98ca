/*
 * Carries one goods' detail page as read-only data: private fields read through getters, the
 * public wap_link, a nested MerchantBean and a list of Sku. No constructor or setter assigns the
 * private fields, so until they are filled by reflection or Java deserialization, numbers stay 0
 * and strings, lists and nested beans stay null. Serializable is also declared on MerchantBean and
 * Sku, so the whole graph can be written by Java serialization as long as the list instances are
 * serializable too.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情. Prices are strings; deduction_num and trans_fee are numbers; merchant_id 0 means the
 * goods has no merchant (then merchant may be null). collect 0 means not favourited.
 */
public class GoodsDetailBean implements Serializable {
    private int id;
    private String name;
    private String intro;
    private List<String> pics;
    private String price;
    private String ratio_price;
    private double deduction_num;
    private String deduction_cny;
    private String giving;
    private String details;
    private int collect;
    private int merchant_id;
    private MerchantBean merchant;
    private List<Sku> skus;
    private int zone;
    private int type;
    private int sales_volume;
    private double trans_fee;
    private String note;
    /**
     * Public and without a getter, unlike the other fields, so callers read or change it directly.
     */
    public String wap_link;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this bean; the
     * same holds for getSkus.
     */
    public List<String> getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    public String getRatio_price() {
        return ratio_price;
    }

    public double getDeduction_num() {
        return deduction_num;
    }

    public String getDeduction_cny() {
        return deduction_cny;
    }

    public String getGiving() {
        return giving;
    }

    public String getDetails() {
        return details;
    }

    public int getCollect() {
        return collect;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public int getZone() {
        return zone;
    }

    public int getType() {
        return type;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public double getTrans_fee() {
        return trans_fee;
    }

    public String getNote() {
        return note;
    }

    /**
     * 商家: user_id is the merchant's user, whose shop window is opened.
     */
    public static class MerchantBean implements Serializable {
        private String name;
        private int user_id;

        public String getName() {
            return name;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
