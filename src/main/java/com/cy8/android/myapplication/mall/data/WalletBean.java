package com.cy8.android.myapplication.mall.data;

/**
 * One currency of the wallet (tg, bl, glc, ld, cc): balance and yesterday's change as strings.
 */
public class WalletBean {
    private String currency;
    private String icon;
    private String balance;
    private String yesterday;

    public String getCurrency() {
        return currency;
    }

    public String getIcon() {
        return icon;
    }

    public String getBalance() {
        return balance;
    }

    public String getYesterday() {
        return yesterday;
    }
}
