/*
 * One wallet transaction row: currency, title, an integer action, an amount string, an icon and a
 * creation time. All are read-only through getters.
 */
package com.cy8.android.myapplication.bean;

public class WalletStreamBean {
    private String currency;
    private String title;
    private int action;
    private String amount;
    private String icon;
    /**
     * created_at is a plain String, so no date parsing happens in this class.
     */
    private String created_at;

    public String getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }

    public int getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreated_at() {
        return created_at;
    }
}
