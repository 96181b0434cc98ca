/*
 * Read-only record holding an id, a box name, a count, a paid amount as a string and a creation
 * time, exposed only through getters.
 */
package com.cy8.android.myapplication.luckyBox.data;

public class WaitUnpackBean {
    private int id;
    private String blind_box_name;
    private int num;
    private String pay_amount;
    private String created_at;

    public int getId() {
        return id;
    }

    public String getBlind_box_name() {
        return blind_box_name;
    }

    public int getNum() {
        return num;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getCreated_at() {
        return created_at;
    }
}
