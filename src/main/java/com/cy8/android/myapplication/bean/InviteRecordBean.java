/*
 * Describes one invite record row: avatar, name, creation time, phone, performance, two icon
 * strings and an integer spell_group_active. Every field can only be read, through its getter.
 */
package com.cy8.android.myapplication.bean;

public class InviteRecordBean {
    private String avatar;
    private String name;
    private String created_at;
    private String phone;
    /**
     * performance is held as a String, so any numeric use needs parsing by the caller.
     */
    private String performance;
    private String level_icon;
    private String mlevel_icon;
    private int spell_group_active;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPhone() {
        return phone;
    }

    public String getPerformance() {
        return performance;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public String getMlevel_icon() {
        return mlevel_icon;
    }

    public int getSpell_group_active() {
        return spell_group_active;
    }
}
