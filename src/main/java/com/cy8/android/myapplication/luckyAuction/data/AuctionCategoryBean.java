/*
 * Category node that nests child categories of its own type, which forms a tree; every value is
 * read through a getter, and only the selection flag can be changed.
 */
package com.cy8.android.myapplication.luckyAuction.data;

import java.util.List;

public class AuctionCategoryBean {
    private int id;
    private String name;
    private String join_quantity_title;
    private List<AuctionCategoryBean> children;
    /**
     * Defaults to false; setSelect is the only mutator in the class.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJoin_quantity_title() {
        return join_quantity_title;
    }

    public List<AuctionCategoryBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
