/*
 * Shows the user's lucky-box orders as four swipeable tabs, with one fragment for each state.
 * initUi sets the title with an action that opens GoodsOrderActivity, builds the fragments in the
 * same order as the tab labels, ties the tab indicator to the pager and selects the starting page.
 * Any subscription stored in mDisposable is disposed when the screen is destroyed.
 */
package com.cy8.android.myapplication.luckyBox;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.example.common.indicator.TabUtils;
import com.example.common.widgets.NoDoubleClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LuckyBoxOrderActivity extends BaseActivity {


    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    private CommonPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private int position;
    /**
     * Tab labels, matched by index to the fragments added in initUi; both lists must keep the same
     * length and order.
     */
    List<String> item = Arrays.asList("待开箱", "待提货", "审核中", "已回收");
    public Disposable mDisposable;


    /**
     * Puts no "position" extra, so screens opened this way start on the first tab.
     */
    public static void starter(Context context) {
        Intent intent = new Intent(context, LuckyBoxOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("盒柜", "我的订单", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GoodsOrderActivity.starter(mActivity);
            }
        });
        position = getIntent().getIntExtra("position", 0);
        // With four pages, a limit of 4 keeps every fragment alive while the user swipes between
        // tabs.
        vpOrder.setOffscreenPageLimit(4);

        fragments.add(WaitUnpackFragment.getInstance());
        // Pages two to four share BoxOrderFragment and are told apart by the number passed in.
        fragments.add(BoxOrderFragment.getInstance(2));
        fragments.add(BoxOrderFragment.getInstance(3));
        fragments.add(BoxOrderFragment.getInstance(4));
        TabUtils.getFGTab(mActivity, tabs, item, vpOrder);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // Passing false jumps straight to the page without a scroll animation.
        vpOrder.setCurrentItem(position, false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy and then set to null, so a repeat call does nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
