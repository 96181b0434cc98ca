/*
 * Read-only status detail of a box: name, pictures, price, pay type, check status, the unboxing,
 * creation, apply and recovery times, recovery price and rejection reason, all exposed only
 * through getters.
 */
package com.cy8.android.myapplication.luckyBox.data;

import java.util.List;

public class BoxStatusDetailBean {
    private String blind_box_name;
    private List<String> pics;
    private String price;
    private int pay_type;
    private int check_status;
    private String unboxing_at;
    private String created_at;
    private String apply_at;
    private String recovery_at;
    private String recovery_price;
    private String reject_reason;

    public String getBlind_box_name() {
        return blind_box_name;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getCheck_status() {
        return check_status;
    }

    public String getUnboxing_at() {
        return unboxing_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getApply_at() {
        return apply_at;
    }

    public String getRecovery_at() {
        return recovery_at;
    }

    public String getRecovery_price() {
        return recovery_price;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    //盲盒名称，同 getBlind_box_name
    public String getName() {
        // Gives this bean the same getName accessor that BoxOrderBean and BoxOrderDetailBean have,
        // so its name can be read the same way as on those beans.
        return blind_box_name;
    }
}
