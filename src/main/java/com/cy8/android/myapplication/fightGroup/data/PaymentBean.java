package com.cy8.android.myapplication.fightGroup.data;

import java.io.Serializable;

/**
 * status is public and mutable, unlike the getter-only id, type, name, number and bank.
 */
public class PaymentBean implements Serializable {
    private int id;
    private int type;
    private String name;
    private String number;
    private String bank;
    public int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getBank() {
        return bank;
    }
}
