/*
 * Holds one total amount as text, which the sample in the doc comment shows with two decimals. It
 * is read and written through a getter and setter.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class ReceiveRedPacketBean {
    /**
     * total_amount : 0.00
     */

    private String total_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
