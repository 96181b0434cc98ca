/*
 * Static helpers for TextView spans, drawable bounds for compound drawables, a single shared
 * bottom-dialog reference, and end-of-page handling for SmartRefreshLayout.
 */
package com.example.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.config.ConstantConfig;
import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
    /**
     * Holds at most one dialog. Each set replaces the previous reference without dismissing it.
     */
    private static Dialog botDialog;

    /**
     * 当前底部弹窗(BottomDialog 显示时登记), 页面销毁时用来关闭
     */
    public static Dialog getBotDialog() {
        return botDialog;
    }

    public static void setBotDialog(Dialog dialog) {
        botDialog = dialog;
    }

    /**
     * 取图片并设好边界, 供 setCompoundDrawables 使用
     */
    public static Drawable getCompoundDrawables(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first.
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 价格文字: ¥ 和小数部分缩小显示, 如 ¥12.50 中 ¥ 与 .50 为 0.7 倍
     */
    public static void setPriceSpanAtColor(TextView textView, String price) {
        SpannableString span = new SpannableString(price);
        // For "¥12.50" the spans cover index 0 to 1 and ".50". Text without ¥ or without a dot
        // gets only the matching span, or none.
        if (price.startsWith("¥")) {
            span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = price.indexOf('.');
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(0.7f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 文字中 key 的部分显示为 colorRes 颜色
     */
    public static void setColorSpanAtColor(TextView textView, String text, String key, int colorRes) {
        SpannableString span = new SpannableString(text);
        // Only the first occurrence of key is colored.
        int start = text.indexOf(key);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                    start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 简介中的 #话题 高亮显示
     */
    public static void setTopicUI(String intro, TextView textView) {
        if (intro == null) intro = "";
        SpannableString span = new SpannableString(intro);
        // A topic is # followed by characters that are neither whitespace nor #, so "#a#b c"
        // highlights "#a" and "#b" separately, each with its own span.
        Matcher matcher = Pattern.compile("#[^#\\s]+").matcher(intro);
        int color = ContextCompat.getColor(textView.getContext(), R.color.common_topic);
        while (matcher.find()) {
            span.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 一页数据到达后结束刷新/加载; 不足一页(20 条)时标记没有更多
     */
    public static void setEnd(List<?> list, SmartRefreshLayout refreshLayout, boolean isRefresh) {
        // A null list, or one shorter than DEFAULT_PAGE_SIZE, counts as the last page. A full page
        // leaves loading enabled.
        boolean noMore = list == null || list.size() < ConstantConfig.DEFAULT_PAGE_SIZE;
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // On refresh the flag is set either way, so a full first page clears an earlier
            // no-more state.
            refreshLayout.setNoMoreData(noMore);
        } else if (noMore) {
            // Load-more ends with no-more-data only for a short page; otherwise the layout can
            // load again.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
