/*
 * Event object that carries only a user id, set once in the constructor.
 */
package com.cy8.android.myapplication.live.data;

public class UserInfoEvent {
    public int userId;
    public UserInfoEvent(int userId) {
        this.userId = userId;
    }
}
