/*
 * Runs the mall screen as its own activity: start() launches it, and the base activity's hooks
 * load the layout, fill a view pager from the fragment list, set up click handlers and make the
 * status bar transparent. initUi must add the store page before the adapter is built from the
 * list. The handlers in initListener use the view fields bound from the layout.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallActivity extends BaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    CommonPagerAdapter pagerAdapter;
    private int position = 0;
    /**
     * Filled in initUi before the adapter is created from it.
     */
    List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    public static void start(Context context) {
        Intent intent = new Intent(context, MallActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initUi() {
        // Hides the title view inherited from the base activity, since this layout carries its own
        // search and close icons.
        base_title.setVisibility(View.GONE);

        List<String> titles = new ArrayList<>();
        titles.add("80小店");
        titles.add("小店联盟");

        fragments.add(LifeMallFragment.getInstance(0));

        // Set after the page is added so the limit equals the page count; with the one page here
        // the limit is 1.
        viewpager.setOffscreenPageLimit(fragments.size());

        // Uses the activity's fragment manager because the pages belong directly to this activity.
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(view -> {
            SearchGoodsActivity.start(mActivity);
        });

        tv_1.setOnClickListener(view -> {
            // Both tabs only show a fixed notice and do not switch pages.
            showMessage("暂未开放，尽请期待");
        });

        tv_2.setOnClickListener(view -> {
            showMessage("暂未开放，尽请期待");
        });

        iv_close.setOnClickListener(view -> {
            // Ends this activity and returns to the screen that launched it.
            finish();
        });
    }
    @Override
    public void initImmersionBar() {
        // keyboardEnable lets the layout adjust for the soft keyboard while the status bar is
        // transparent.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }
}
