/*
 * Holds one ad entry: an integer display interval plus link, link type, url, url type and image
 * strings. Every field can only be read, through its getter, since no setters exist.
 */
package com.cy8.android.myapplication.bean;

public class AdBean {
    private int display_interval;
    private String link;
    private String link_type;
    private String url_type;
    private String url;
    private String image;

    public int getDisplay_interval() {
        return display_interval;
    }

    public String getLink() {
        return link;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
