/*
 * Read-only summary of a box order with its check status, rejection reason and recovery price;
 * values come only through getters, and no field has a setter.
 */
package com.cy8.android.myapplication.luckyBox.data;

import java.util.List;

public class BoxOrderBean {
    private int id;
    private String name;
    private List<String> pics;
    private String price;
    private String unboxing_at;
    private int check_status;
    private String reject_reason;
    /**
     * Kept as a string like price, so parse it before comparing or adding.
     */
    private String recovery_price;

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

    public String getUnboxing_at() {
        return unboxing_at;
    }

    public int getCheck_status() {
        return check_status;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public String getRecovery_price() {
        return recovery_price;
    }
}
