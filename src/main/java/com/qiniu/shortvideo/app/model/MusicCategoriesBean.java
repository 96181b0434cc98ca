package com.qiniu.shortvideo.app.model;

/**
 * A music category (998 is the user's collected music).
 */
public class MusicCategoriesBean {
    public int id;
    public String name;
}
