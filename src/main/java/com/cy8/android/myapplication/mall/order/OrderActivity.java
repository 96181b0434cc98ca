/*
 * Order list screen with six tabs. Each tab is an OrderListFragment created with its own status
 * key, inside a ViewPager linked to a MagicIndicator. The "position" extra picks the page that
 * opens first. The tab labels and the fragments must stay in the same order and count.
 */
package com.cy8.android.myapplication.mall.order;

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
 * 订单管理
 */
public class OrderActivity extends BaseActivity {


    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private List<Fragment> fragments = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;
    /**
     * The labels match fragments by index: "全部" goes with "0", "待付款" with "wait", and so on
     * through "apply".
     */
    List<String> item = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成","退款/售后");
    private int position;

    public static void startOrderActivity(Context mContext, int position) {
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_order;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("我的订单");
        // A missing extra defaults to 0, the "全部" tab.
        position = getIntent().getIntExtra("position", 0);
        // With six pages, a limit of 6 keeps all five other pages alive, so switching tabs never
        // recreates a list.
        vpOrder.setOffscreenPageLimit(6);
        fragments.add(OrderListFragment.getInstance("0"));
        fragments.add(OrderListFragment.getInstance("wait"));
        fragments.add(OrderListFragment.getInstance("paid"));
        fragments.add(OrderListFragment.getInstance("shipped"));
        fragments.add(OrderListFragment.getInstance("completed"));
        fragments.add(OrderListFragment.getInstance("apply"));
        TabUtils.getOrderTab(mActivity, tabs, item, vpOrder);
        // The adapter takes the activity's fragment manager and the six fragments in the order
        // they were added above.
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // Passing false jumps to the page without the scroll animation. ViewPager clamps an
        // out-of-range position to the nearest valid page.
        vpOrder.setCurrentItem(position,false);
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Public, so other code can store a subscription here. onDestroy disposes it.
     */
    public Disposable mDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where nothing was ever assigned. Clearing the field
        // afterwards drops the reference.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

}
