/*
 * Shows the user's order list as four tabbed pages. initUi builds four GoodsOrderFragment pages
 * with indices 0 to 3, hands them to a CommonPagerAdapter on the ViewPager, and ties the
 * MagicIndicator tabs to the same pager through TabUtils. The first page shown comes from the
 * "position" intent extra and defaults to 0, and starter() sets no extra, so opening through it
 * always lands on the first tab. onDestroy disposes and clears any subscription held in
 * mDisposable.
 */
package com.cy8.android.myapplication.luckyBox;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.example.common.indicator.TabUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的订单页面
 *
 */

public class GoodsOrderActivity extends BaseActivity {

    /**
     * Disposed and set back to null in onDestroy when it is not null.
     */
    public Disposable mDisposable;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private List<Fragment> fragments = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;

    /**
     * Tab labels in page order: label i names the fragment built with getInstance(i), so the two
     * lists must keep the same order and length.
     */
    List<String> item = Arrays.asList("全部", "待发货", "待收货", "已完成");
    private int position;

    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_order;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    public static void starter(Context context) {
        Intent intent = new Intent(context, GoodsOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("我的订单");
        position = getIntent().getIntExtra("position", 0);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not rebuild
        // fragments.
        vpOrder.setOffscreenPageLimit(4);
        fragments.add(GoodsOrderFragment.getInstance(0));
        fragments.add(GoodsOrderFragment.getInstance(1));
        fragments.add(GoodsOrderFragment.getInstance(2));
        fragments.add(GoodsOrderFragment.getInstance(3));
        TabUtils.getFGTab(mActivity, tabs, item, vpOrder);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // Passing false jumps straight to the requested tab without the scroll animation.
        vpOrder.setCurrentItem(position, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
