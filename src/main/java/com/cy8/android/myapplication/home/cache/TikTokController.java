/*
 * Only passes the context to BaseVideoController; all behavior comes from the base class and any
 * components added to it.
 */
package com.cy8.android.myapplication.home.cache;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 竖屏视频流的播放控制器: 播放状态交给加入的控制组件(TikTokView)显示, 自身不带界面
 */
public class TikTokController extends BaseVideoController {
    public TikTokController(Context context) {
        super(context);
    }
}
