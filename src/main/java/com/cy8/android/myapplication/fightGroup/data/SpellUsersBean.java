/*
 * Serializable name and avatar pair, used as the element of both participant lists in
 * PayResultBean.
 */
package com.cy8.android.myapplication.fightGroup.data;

import java.io.Serializable;

public class SpellUsersBean implements Serializable {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
