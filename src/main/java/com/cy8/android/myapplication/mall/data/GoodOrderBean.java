/*
 * Serializable holder for one order being placed: delivery address, shop, chosen spec, quantity
 * and goods detail. It has plain getters and setters with no validation.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

public class GoodOrderBean implements Serializable {
    AddressBean addressBean;
    ShopBean shopBean;
    Sku selectSku;
    /**
     * No range check is made; the setter accepts zero or negative values as given.
     */
    int amount;
    GoodsDetailBean goodsDetailBean;

    public ShopBean getShopBean() {
        return shopBean;
    }

    public void setShopBean(ShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public Sku getSelectSku() {
        return selectSku;
    }

    public void setSelectSku(Sku selectSku) {
        this.selectSku = selectSku;
    }

    public GoodsDetailBean getGoodsDetailBean() {
        return goodsDetailBean;
    }

    public void setGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }


    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
