package com.example.common.banner;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerTool {

    /**
     * 商品图片轮播: 自动循环, 右下角数字指示器(多于一张时带半透明底)
     */
    @SuppressWarnings("unchecked")
    public static void setBannerProduct(Activity activity, BannerViewPager banner, List<String> pics) {
        List<BannerData> list = new ArrayList<>();
        if (pics != null) {
            for (String pic : pics) list.add(new BannerData(pic));
        }
        FigureIndicatorView indicatorView = new FigureIndicatorView(activity);
        if (list.size() > 1) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(ContextCompat.getColor(activity, R.color.common_indicator_bg));
            bg.setCornerRadius(8 * activity.getResources().getDisplayMetrics().density);
            indicatorView.setBackground(bg);
        }
        banner.setAutoPlay(true)
                .setCanLoop(true)
                .setInterval(3000)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorGravity(4)
                .setIndicatorView(indicatorView)
                .setAdapter(new BannerAdapter())
                .create();
        banner.refreshData(list);
    }
}
