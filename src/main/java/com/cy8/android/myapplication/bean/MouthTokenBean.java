/*
 * Wraps a single text value in the public text field.
 */
package com.cy8.android.myapplication.bean;

public class MouthTokenBean {
    public String text;
}
