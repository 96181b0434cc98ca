package com.example.common.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cy8.android.myapplication.R;
import com.example.common.bean.AuctionCategoryTabBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 各页面的标签栏: 用标题生成标签放进 MagicIndicator, 与 ViewPager 联动(点标签翻页, 翻页选中标签).
 * adjustMode 为 true 时标签平分宽度, 否则按内容宽度可横向滚动.
 * 带 OnTabSelect 的方法在页面切换时回调新的位置
 */
public class TabUtils {
    private static final int NORMAL = Color.parseColor("#666666");
    private static final int SELECTED = Color.parseColor("#333333");
    private static final int ACCENT = Color.parseColor("#FF6A3D");

    public interface OnTabSelect {
        void onSelect(int position);
    }

    private static int color(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static List<TextView> textTabs(Context context, List<String> titles, float sizeSp, int paddingDp) {
        List<TextView> tabs = new ArrayList<>();
        for (String title : titles) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            tv.setPadding(dp(context, paddingDp), 0, dp(context, paddingDp), 0);
            tabs.add(tv);
        }
        return tabs;
    }

    /**
     * 文字标签: 选中时变色加粗, selectedSp 不为 0 时选中字号变为 selectedSp
     */
    private static void bindText(MagicIndicator indicator, List<TextView> tabs, ViewPager viewPager, boolean adjustMode,
                                 int normal, int selected, float normalSp, float selectedSp, int lineColor, int lineWidthDp, OnTabSelect onTabSelect) {
        indicator.setOnTabSelectListener((index, tab, isSelected) -> {
            TextView tv = (TextView) tab;
            tv.setTextColor(isSelected ? selected : normal);
            tv.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selectedSp > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedSp : normalSp);
        });
        for (TextView tv : tabs) tv.setTextColor(normal);
        bind(indicator, tabs, viewPager, adjustMode, lineColor, lineWidthDp, onTabSelect);
    }

    private static void bind(MagicIndicator indicator, List<? extends View> tabs, ViewPager viewPager, boolean adjustMode,
                             int lineColor, int lineWidthDp, OnTabSelect onTabSelect) {
        Context context = indicator.getContext();
        indicator.setTabs(tabs, adjustMode);
        indicator.setLine(lineColor, dp(context, lineWidthDp), dp(context, 3));
        indicator.bindViewPager(viewPager);
        Object old = viewPager.getTag(R.id.common_tab_listener);
        if (old instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) old);
        }
        if (onTabSelect != null) {
            ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onTabSelect.onSelect(position);
                }
            };
            viewPager.addOnPageChangeListener(listener);
            viewPager.setTag(R.id.common_tab_listener, listener);
        } else {
            viewPager.setTag(R.id.common_tab_listener, null);
        }
    }

    /**
     * 页面顶部标签: 选中的字号放大, 下方短线
     */
    public static void getTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager, int normalColor, int selectedColor) {
        bindText(indicator, textTabs(context, titles, 16, 12), viewPager, false,
                color(context, normalColor), color(context, selectedColor), 16, 18, color(context, selectedColor), 16, null);
    }

    public static void getDefalutTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager,
                                     int normalColor, int selectedColor, int textSize, boolean adjustMode) {
        bindText(indicator, textTabs(context, titles, textSize, 12), viewPager, adjustMode,
                color(context, normalColor), color(context, selectedColor), textSize, 0, color(context, selectedColor), 20, null);
    }

    /**
     * 弹窗里的标签: 平分宽度, 无下划线
     */
    public static void getDialogTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager, int normalColor, int selectedColor) {
        bindText(indicator, textTabs(context, titles, 14, 10), viewPager, true,
                color(context, normalColor), color(context, selectedColor), 14, 0, 0, 0, null);
    }

    public static void getChooseMusicTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager, int normalColor, int selectedColor) {
        bindText(indicator, textTabs(context, titles, 14, 12), viewPager, false,
                color(context, normalColor), color(context, selectedColor), 14, 16, color(context, selectedColor), 16, null);
    }

    /**
     * 商城分类标签, 选中时字号放大, 下方橙色短线
     */
    public static void getMallTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager, boolean adjustMode, OnTabSelect onTabSelect) {
        bindText(indicator, textTabs(context, titles, 14, 12), viewPager, adjustMode,
                NORMAL, SELECTED, 14, 16, ACCENT, 16, onTabSelect);
    }

    public static void getAuctionTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager, boolean adjustMode, OnTabSelect onTabSelect) {
        bindText(indicator, textTabs(context, titles, 14, 12), viewPager, adjustMode,
                NORMAL, ACCENT, 14, 16, ACCENT, 16, onTabSelect);
    }

    /**
     * 二级分类: 选中的标签为橙色圆角底白字, 无下划线
     */
    public static void getTwoAuctionTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager, boolean adjustMode, OnTabSelect onTabSelect) {
        List<FrameLayout> tabs = new ArrayList<>();
        for (TextView tv : textTabs(context, titles, 13, 12)) {
            tv.setTextColor(NORMAL);
            FrameLayout tab = new FrameLayout(context);
            tab.setPadding(dp(context, 4), 0, dp(context, 4), 0);
            tab.addView(tv, new FrameLayout.LayoutParams(-2, dp(context, 28), Gravity.CENTER));
            tabs.add(tab);
        }
        indicator.setOnTabSelectListener((index, tab, isSelected) -> {
            TextView tv = (TextView) ((FrameLayout) tab).getChildAt(0);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(context, 14));
            bg.setColor(isSelected ? ACCENT : Color.TRANSPARENT);
            tv.setBackground(bg);
            tv.setTextColor(isSelected ? Color.WHITE : NORMAL);
        });
        bind(indicator, tabs, viewPager, adjustMode, 0, 0, onTabSelect);
    }

    /**
     * 竞拍一级分类: 每个标签两行, 名称和参与数量标题
     */
    public static void getAuctionOneCategory(Context context, MagicIndicator indicator, List<AuctionCategoryTabBean> beans, ViewPager viewPager,
                                             boolean adjustMode, OnTabSelect onTabSelect) {
        List<LinearLayout> tabs = new ArrayList<>();
        for (AuctionCategoryTabBean bean : beans) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(context, 12), 0, dp(context, 12), 0);
            for (String text : new String[]{bean.getName(), bean.getQuantityTitle()}) {
                TextView tv = new TextView(context);
                tv.setText(text);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tab.getChildCount() == 0 ? 15 : 11);
                tv.setTextColor(NORMAL);
                tab.addView(tv);
            }
            tabs.add(tab);
        }
        indicator.setOnTabSelectListener((index, tab, isSelected) -> {
            LinearLayout ll = (LinearLayout) tab;
            TextView name = (TextView) ll.getChildAt(0);
            name.setTextColor(isSelected ? SELECTED : NORMAL);
            name.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            ((TextView) ll.getChildAt(1)).setTextColor(isSelected ? ACCENT : NORMAL);
        });
        bind(indicator, tabs, viewPager, adjustMode, ACCENT, 16, onTabSelect);
    }

    /**
     * 订单类页面: 标签平分宽度, 选中橙色, 下方短线
     */
    public static void getOrderTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager) {
        bindText(indicator, textTabs(context, titles, 14, 6), viewPager, titles.size() <= 5,
                NORMAL, ACCENT, 14, 0, ACCENT, 20, null);
    }

    public static void getFGTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager) {
        getOrderTab(context, indicator, titles, viewPager);
    }

    public static void getCouponRecordTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager) {
        getOrderTab(context, indicator, titles, viewPager);
    }

    /**
     * 排行榜标签, 颜色直接给出(非资源)
     */
    public static void getStoreRankTab(Context context, MagicIndicator indicator, List<String> titles, ViewPager viewPager,
                                       int normalColor, int selectedColor, boolean adjustMode) {
        bindText(indicator, textTabs(context, titles, 15, 12), viewPager, adjustMode,
                normalColor, selectedColor, 15, 0, selectedColor, 20, null);
    }
}
