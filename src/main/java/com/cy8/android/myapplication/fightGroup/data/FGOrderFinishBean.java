/*
 * Read-only holder for a finish record: a zone and a category that each carry only a name, a
 * finish count, start and end times kept as strings, and a list of orders. It and both nested
 * types implement Serializable, so the whole graph can be serialized together as long as the order
 * type is too. Only getters exist, so nothing here sets the fields.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.io.Serializable;
import java.util.List;

public class FGOrderFinishBean implements Serializable {
    private ZoneBean zone;
    private CategoryBean category;
    private int finish_num;
    private String start_time;
    private String end_time;
    /**
     * Returns null when the field was never filled, so callers must check before iterating.
     */
    private List<FGOrderBean> orders;

    public ZoneBean getZone() {
        return zone;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public int getFinish_num() {
        return finish_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<FGOrderBean> getOrders() {
        return orders;
    }

    public static class ZoneBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class CategoryBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
