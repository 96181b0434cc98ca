/*
 * Read-only record of a type, title, count and amount. icon is a public field with no getter and
 * is read and written directly.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class FightGroupBalanceData {
    private String type;
    private String title;
    private int num;
    private double amount;
    public String icon;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public double getAmount() {
        return amount;
    }
}
