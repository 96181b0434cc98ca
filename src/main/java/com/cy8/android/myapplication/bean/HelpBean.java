/*
 * One help entry with id, sort value, title, content, timestamps and is_delete flag.
 */
package com.cy8.android.myapplication.bean;

public class HelpBean {
    public int id;
    public int sort;
    public String title;
    public String content;
    public String created_at;
    public String updated_at;
    public int is_delete;

}
