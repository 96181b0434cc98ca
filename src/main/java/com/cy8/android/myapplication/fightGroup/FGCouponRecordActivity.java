/*
 * Hosts two purchase-record lists in a ViewPager under a tab indicator. start() passes an optional
 * startTime filter and the tab to open first. initData builds a type 1 and a type 2
 * FGCouponRecordFragment with the same startTime, wires the tabs to the pager and then selects the
 * requested page.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.example.common.indicator.TabUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FGCouponRecordActivity extends BaseActivity {
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;


    private List<Fragment> fragments = new ArrayList<>();

    private CommonPagerAdapter pagerAdapter;
    /**
     * The labels are matched by position: index 0 is the type 1 fragment and index 1 the type 2
     * fragment, so the two lists must be kept in the same order.
     */
    List<String> item = Arrays.asList("幸运购", "幸运买");

    public static void start(Context context,String startTime,int type){
        Intent intent = new Intent(context,FGCouponRecordActivity.class);
        intent.putExtra("startTime",startTime);
        intent.putExtra("index",type);
        context.startActivity(intent);
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_fg_coupon_record;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("购买记录");
    }

    @Override
    public void initData() {
        String startTime = getIntent().getStringExtra("startTime");
        // The default index is 0. setCurrentItem limits values outside 0..1 to the nearest page.
        int index = getIntent().getIntExtra("index", 0);
        // A limit of 2 covers both pages, so neither fragment is torn down while the user switches
        // tabs.
        vpOrder.setOffscreenPageLimit(2);

        fragments.add(FGCouponRecordFragment.getInstance(1,startTime));
        fragments.add(FGCouponRecordFragment.getInstance(2,startTime));
        TabUtils.getCouponRecordTab(mActivity, tabs, item, vpOrder);

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);

        vpOrder.setAdapter(pagerAdapter);
        vpOrder.setCurrentItem(index, false);
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initListener() {

    }
}
