package com.qiniu.shortvideo.app.model;

import java.util.List;

/**
 * Posted when a music is collected or uncollected: its id, the new collect flag, the category
 * page that sent it and the categories the music is in.
 */
public class MusicMarkEvent {
    public int id;
    public int collect;
    public int send_cate_id;
    public List<Integer> ids;

    public MusicMarkEvent(int id, int collect, int send_cate_id, List<Integer> ids) {
        this.id = id;
        this.collect = collect;
        this.send_cate_id = send_cate_id;
        this.ids = ids;
    }
}
