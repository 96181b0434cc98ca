/*
 * Holds a cover string, read through a getter, and a public background music entry.
 */
package com.cy8.android.myapplication.bean;

import com.qiniu.shortvideo.app.model.MusicListBean;

public class VideoMusicBean {
    private String cover;
    public MusicListBean bgm;

    public String getCover() {
        return cover;
    }
}
