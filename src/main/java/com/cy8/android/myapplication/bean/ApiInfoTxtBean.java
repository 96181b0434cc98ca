/*
 * Carries two text values, user and about, which can only be read through getters.
 */
package com.cy8.android.myapplication.bean;

public class ApiInfoTxtBean {
    private String user;
    private String about;

    public String getUser() {
        return user;
    }

    public String getAbout() {
        return about;
    }
}
