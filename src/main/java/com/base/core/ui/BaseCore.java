/*
 * Global holders read by the base classes: the Application for SPUtils, a release flag from
 * BuildConfig.DEBUG, and the image for list empty views.
 */
package com.base.core.ui;

import android.app.Application;

import com.cy8.android.myapplication.BuildConfig;
import com.cy8.android.myapplication.R;

/**
 * 基础模块的全局配置: 应用实例、是否正式包、列表空页面图片
 */
public class BaseCore {
    public static Application app;
    public static boolean isRelease = !BuildConfig.DEBUG;
    /**
     * Read when a list page runs initUi, so it must be reassigned before that to take effect
     * there.
     */
    public static int emptyImg = R.drawable.core_empty_img;

    //在 Application.onCreate 中调用
    public static void init(Application application) {
        app = application;
    }
}
