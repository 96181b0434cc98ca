/*
 * Both balances are kept as Strings, so callers parse them before any arithmetic.
 */
package com.cy8.android.myapplication.bean;

public class WalletBean {
    private String balance;
    private String trade_balance;

    public String getBalance() {
        return balance;
    }

    public String getTrade_balance() {
        return trade_balance;
    }
}
