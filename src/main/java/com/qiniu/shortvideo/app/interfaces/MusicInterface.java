/*
 * Callbacks a music screen uses to preview a span, stop playback, choose a music or set a cut
 * span, in seconds.
 */
package com.qiniu.shortvideo.app.interfaces;

import com.qiniu.shortvideo.app.model.MusicListBean;

import java.io.Serializable;

/**
 * 选音乐页面里试听、停止、选用、裁剪音乐; 时间单位为秒
 */
public interface MusicInterface extends Serializable {
    void play(String uri, long startTime, long endTime);

    void stop();

    void use(MusicListBean musicFile);

    void cut(long startTime, long endTime);
}
