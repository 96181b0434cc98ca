/*
 * Serializable order summary: order number, goods name, images, current and original price as
 * text, SKU attribute text, group-size fields, creation time and a seconds value. Only id and
 * close_seconds have setters, so they are the only values callers can change after parsing.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.io.Serializable;
import java.util.List;

public class FGOrderBean implements Serializable {
    private int id;
    private String order_no;
    private String name;
    private List<String> pics;
    private String price;
    private String orig_price;
    private String sku_attrs_str;
    private String join_quantity_title;
    private int spell_std_user_num;
    private int spell_type;
    /**
     * created_at is held as raw text, not parsed into a date.
     */
    private String created_at;
    /**
     * Whole seconds as an int; setClose_seconds lets a holder replace it after the bean is built.
     */
    private int close_seconds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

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

    public String getSku_attrs_str() {
        return sku_attrs_str;
    }

    public String getJoin_quantity_title() {
        return join_quantity_title;
    }

    public int getSpell_std_user_num() {
        return spell_std_user_num;
    }

    public int getSpell_type() {
        return spell_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getClose_seconds() {
        return close_seconds;
    }

    public void setClose_seconds(int close_seconds) {
        this.close_seconds = close_seconds;
    }
}
