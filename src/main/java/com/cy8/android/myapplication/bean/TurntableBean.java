/*
 * Two public fields, status and link, that callers read and assign directly with no accessors.
 */
package com.cy8.android.myapplication.bean;

public class TurntableBean {
    public int status;
    public String link;
}
