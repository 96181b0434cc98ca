package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

/**
 * One price combination of a goods. Prices are strings; stockQuantity is the stock count;
 * deduction_num is the number of points it costs.
 */
public class Sku implements Serializable {
    private int id;
    private List<SkuAttribute> attributes;
    private int stockQuantity;
    private String mainImage;
    private String sellingPrice;
    private String group_price;
    private String integral;
    private double deduction_num;

    public int getId() {
        return id;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getIntegral() {
        return integral;
    }

    public double getDeduction_num() {
        return deduction_num;
    }
}
