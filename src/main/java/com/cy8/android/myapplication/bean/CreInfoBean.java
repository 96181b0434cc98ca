/*
 * Serializable holder for an id card number and a name. Both can only be written, through setters,
 * since this class has no getters.
 */
package com.cy8.android.myapplication.bean;

import java.io.Serializable;

public class CreInfoBean implements Serializable {
    private String idcard_number;
    private String name;

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public void setName(String name) {
        this.name = name;
    }
}
