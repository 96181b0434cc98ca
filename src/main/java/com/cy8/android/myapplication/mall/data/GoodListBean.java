/*
 * Plain Serializable holder for one goods entry in a list, with a getter for every field and a
 * setter only for selected.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表项. Prices are strings; yiqiang and labels are shown as they come; selected is 1 once
 * the goods is on the user's shop window.
 */
public class GoodListBean implements Serializable {
    private int id;
    private String name;
    private List<String> pics;
    /**
     * Prices and the other money values are kept as strings as received, so callers format or
     * convert them themselves.
     */
    private String price;
    private String deduction_cny;
    private String bd_cny;
    private String giving;
    private String yiqiang;
    private String labels;
    private int sales_volume;
    /**
     * An int flag rather than a boolean; setSelected is the only setter, so list code can change
     * it on the existing object without building a new one.
     */
    private int selected;

    public int getId() {
        return id;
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

    public String getDeduction_cny() {
        return deduction_cny;
    }

    public String getBd_cny() {
        return bd_cny;
    }

    public String getGiving() {
        return giving;
    }

    public String getYiqiang() {
        return yiqiang;
    }

    public String getLabels() {
        return labels;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
