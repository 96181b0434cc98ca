package com.qiniu.shortvideo.app.model;

import com.base.core.config.DefalutSp;

import java.io.Serializable;

/**
 * A background music. duration is in seconds; collect 1 when collected; cate_ids lists its
 * categories comma-separated.
 */
public class MusicListBean implements Serializable {
    public int id;
    public String name;
    public String singer;
    public String cover;
    public String url;
    public int duration;
    public int collect;
    public int usage_num;
    public String cate_ids;

    /** The playable address: a relative path gets the QnUrl() prefix. */
    public String getUrl() {
        if (url != null && !url.startsWith("http")) {
            return DefalutSp.QnUrl() + url;
        }
        return url;
    }
}
