package com.example.common.bean;

/**
 * 竞拍分类标签: 名称与参与数量标题
 */
public class AuctionCategoryTabBean {
    private String name;
    private String quantityTitle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantityTitle() {
        return quantityTitle;
    }

    public void setQuantityTitle(String quantityTitle) {
        this.quantityTitle = quantityTitle;
    }
}
