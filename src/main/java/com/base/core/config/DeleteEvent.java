/*
 * Event whose int tag tells subscribers which list it came from.
 */
package com.base.core.config;

/**
 * 视频不感兴趣/删除事件, tag 区分来源列表
 */
public class DeleteEvent {
    public int tag;

    public DeleteEvent(int tag) {
        this.tag = tag;
    }
}
