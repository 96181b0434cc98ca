package com.example.common.banner;

/**
 * 轮播一页: type 1 图片(imagePath 为图片地址), type 2 视频(imagePath 为视频地址, cover 为封面)
 */
public class BannerData {
    private String imagePath;
    private int type = 1;
    private String cover;

    public BannerData(String imagePath) {
        this.imagePath = imagePath;
    }

    public BannerData(String imagePath, int type, String cover) {
        this.imagePath = imagePath;
        this.type = type;
        this.cover = cover;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }
}
