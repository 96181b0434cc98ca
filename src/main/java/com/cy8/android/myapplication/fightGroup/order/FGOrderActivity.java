/*
 * Hosts four order-list pages in a ViewPager with a tab strip, opening on the page index passed to
 * starter. initUi builds the fragments in a fixed order that matches the tab titles by index: a
 * join list with 1, a finished list, and join lists with -1 and -2. The page adapter then wraps
 * that list, and the pager jumps straight to the requested page. A disposable held in a public
 * field is disposed when the activity is destroyed.
 */
package com.cy8.android.myapplication.fightGroup.order;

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
 * 幸运订单
 */
public class FGOrderActivity extends BaseActivity {
    private List<Fragment> fragments = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;
    private int position;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    /**
     * Titles line up by index with the fragments added in initUi; reordering one list without the
     * other mislabels the tabs.
     */
    List<String> item = Arrays.asList("参与中", "已抢购", "已失败", "领取红包");

    public static void starter(Context context, int position) {
        Intent intent = new Intent(context, FGOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_order;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("幸运订单");
        // A missing extra opens the first tab.
        position = getIntent().getIntExtra("position", 0);
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not rebuild the lists.
        vpOrder.setOffscreenPageLimit(4);
        fragments.add(FGOrderJoinFragment.getInstance(1));
        fragments.add(FGOrderFinishFragment.getInstance());
        fragments.add(FGOrderJoinFragment.getInstance(-1));
        fragments.add(FGOrderJoinFragment.getInstance(-2));

        TabUtils.getFGTab(mActivity, tabs, item, vpOrder);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // Passing false jumps to the page without a scroll animation.
        vpOrder.setCurrentItem(position, false);
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public Disposable mDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes whatever subscription was stored here and nulls the field, so a repeated
        // destroy does not dispose twice.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
