/*
 * Top-level category with a name, a join-count title and its sub-categories, each a zone id plus a
 * name. select is the one mutable field, so a list of these can track which entry is chosen; it
 * starts false until setSelect is called.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.util.List;

public class TopCategoryBean {
    private String name;
    private String join_quantity_title;
    private List<CategoryBean> category;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getJoin_quantity_title() {
        return join_quantity_title;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class CategoryBean {
        private int zone_id;
        private String name;

        public int getZone_id() {
            return zone_id;
        }

        public String getName() {
            return name;
        }
    }
}
