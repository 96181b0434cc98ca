/*
 * Serializable short video record holding its author, counters, like state, an optional product
 * and a background music entry. Praise, comment, reward and download counts have setters as well
 * as getters. Each count also has a _w getter that formats it through wStr for display.
 */
package com.cy8.android.myapplication.bean;

import com.qiniu.shortvideo.app.model.MusicListBean;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class VideoBean implements Serializable {
    private int id;
    private int user_id;
    private String url;
    private String cover;
    private String intro;
    private String wap_link;
    private String watermark;
    private String originWatermark;
    private int merchant;
    private boolean taskStatus;
    private int praise_num;
    private int comment_num;
    private int reward_num;
    private int download_num;
    private boolean is_like;
    private UserBean user;
    private ProductSpuBean product_spu;
    /**
     * bgm is a public MusicListBean. Serializing a VideoBean serializes it too, so that class must
     * be Serializable.
     */
    public MusicListBean bgm;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getWap_link() {
        return wap_link;
    }

    public String getWatermark() {
        return watermark;
    }

    public String getOriginWatermark() {
        return originWatermark;
    }

    public int getMerchant() {
        return merchant;
    }

    public boolean isTaskStatus() {
        return taskStatus;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public UserBean getUser() {
        return user;
    }

    public ProductSpuBean getProduct_spu() {
        return product_spu;
    }

    public String getPraise_w() {
        return wStr(praise_num);
    }

    public String getComment_w() {
        return wStr(comment_num);
    }

    public String getReward_w() {
        return wStr(reward_num);
    }

    public String getDownload_w() {
        return wStr(download_num);
    }

    //1万以上显示为 1.2W
    private static String wStr(int num) {
        // Below 10000 the plain number is returned, with negatives clamped to 0: -5 gives "0" and
        // 9999 gives "9999".
        if (num < 10000) return String.valueOf(Math.max(num, 0));
        // From 10000 up, the count is divided by 10000 as a float and rounded to one decimal.
        // Locale.US keeps the separator a dot: 10000 gives "1.0W", 12345 gives "1.2W" and 199999
        // gives "20.0W".
        return String.format(Locale.US, "%.1fW", num / 10000f);
    }

    /**
     * Product fields are public with no accessors. pics may be null when unset, and price is a
     * String, not a number.
     */
    public static class ProductSpuBean implements Serializable {
        public int id;
        public String name;
        public List<String> pics;
        public String price;
    }
}
