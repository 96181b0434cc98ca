/*
 * Carries a bizId and a zimId, both readable through getters only.
 */
package com.cy8.android.myapplication.bean;

public class ZimData {
    private String bizId;
    private String zimId;

    public String getBizId() {
        return bizId;
    }

    public String getZimId() {
        return zimId;
    }
}
