/*
 * Holds the IM group id and name returned for a created group.
 */
package com.cy8.android.myapplication.message.data;

public class CreateGroupBean {
    public String im_group_id;
    public String name;
}
