/*
 * Every public method funnels into load, which resolves the context, skips finishing or destroyed
 * activities, turns bare keys into full URLs with DefalutSp.QnUrl(), and starts a Glide request.
 * The public methods differ only in their parameters and in the drawable used as placeholder and
 * error image, where 0 means none.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.base.core.config.DefalutSp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cy8.android.myapplication.R;

/**
 * Glide 加载网络/本地图片; 带 placeholder 的方法在加载中和失败时显示占位图.
 * 无 scheme 且非本地路径的值是七牛 key, 从 DefalutSp.QnUrl() 加载
 */
public class GlideUtil {

    private static void load(Context context, String url, ImageView imageView, int placeholder) {
        if (imageView == null) return;
        // A null view ends the call before any request. Without a context, the ImageView's own
        // context is used.
        if (context == null) context = imageView.getContext();
        // Glide rejects loads for a destroyed activity, so these are dropped before Glide.with is
        // reached.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        if (url != null && !url.isEmpty() && !url.startsWith("/") && Uri.parse(url).getScheme() == null) {
            url = DefalutSp.QnUrl() + url;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
        }
        request.into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        load(null, url, imageView, 0);
    }

    public static void loadImage(ImageView imageView, String url, Context context) {
        load(context, url, imageView, 0);
    }

    public static void loadImage(ImageView imageView, String url, Context context, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    /**
     * 以默认图为占位
     */
    public static void loadImagePlace(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.common_default_img);
    }

    /**
     * Uses the same placeholder as loadImagePlace and loadUserImage, and the three behave the same
     * apart from parameter order.
     */
    public static void loadImageKs(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.common_default_img);
    }

    public static void loadUserImage(ImageView imageView, String url, Context context) {
        load(context, url, imageView, R.drawable.common_default_img);
    }

    /**
     * 头像, 以默认头像为占位
     */
    public static void loadImageUser(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.common_default_head);
    }

    /**
     * 等级图标, 无占位
     */
    public static void loadImageLevel(ImageView imageView, String url, Context context) {
        load(context, url, imageView, 0);
    }

    public static void loadImageBarrage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }
}
