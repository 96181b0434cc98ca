/*
 * Server reply saying whether and how a friend can be added, plus a message.
 */
package com.cy8.android.myapplication.bean;

public class AddFriendBean {
    //0：直接扫描添加，1：id搜索  2：不可以添加
    public int add_friend_code;
    public String msg;


}
