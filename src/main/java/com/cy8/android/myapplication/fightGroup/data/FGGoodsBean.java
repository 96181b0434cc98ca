/*
 * Serializable data holder for a goods item: names, media, description texts, several prices as
 * text, counters and flags as ints, participant users and SKUs. Only getters are exposed, except
 * wap_link, which is a public field.
 */
package com.cy8.android.myapplication.fightGroup.data;

import com.cy8.android.myapplication.mall.data.Sku;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so the Sku and SpellUsersBean elements in the lists must
 * be serializable too, or writing fails.
 */
public class FGGoodsBean implements Serializable {
    private int id;
    private String name;
    private List<String> pics;
    private String cover;
    private String video_url;
    private String details;
    private String note;
    /**
     * The prices and integral are Strings, so any arithmetic needs parsing first.
     */
    private String price;
    private String group_price;
    private String tg_group_price;
    private String integral;
    private double shareDiscount;
    private int sales_volume;
    private int stock;
    private int auto_buy;
    private int buy;
    private int watch_video;
    /**
     * This title and the one in category_config are separate fields; neither is derived from the
     * other here.
     */
    private String join_quantity_title;
    private CategoryConfigBean category_config;
    private List<SpellUsersBean> join_users;
    private List<Sku> skus;
    /**
     * Public and without a getter, unlike the other fields.
     */
    public String wap_link;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getDetails() {
        return details;
    }

    public String getNote() {
        return note;
    }

    public String getPrice() {
        return price;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getTg_group_price() {
        return tg_group_price;
    }

    public String getIntegral() {
        return integral;
    }

    public double getShareDiscount() {
        return shareDiscount;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public int getStock() {
        return stock;
    }

    public int getAuto_buy() {
        return auto_buy;
    }

    public int getBuy() {
        return buy;
    }

    public int getWatch_video() {
        return watch_video;
    }

    public String getJoin_quantity_title() {
        return join_quantity_title;
    }

    public CategoryConfigBean getCategory_config() {
        return category_config;
    }

    public List<SpellUsersBean> getJoin_users() {
        return join_users;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    /**
     * Serializable as well, since it is a field of the outer serializable bean.
     */
    public static class CategoryConfigBean implements Serializable {
        private String join_quantity_title;

        public String getJoin_quantity_title() {
            return join_quantity_title;
        }
    }
}
