/*
 * Shows the mall as a tab inside another screen. initUi builds a one-page view pager and links it
 * to the magic indicator through TabUtils, whose callback records the selected tab in position.
 * initListener wires the search icon, two placeholder tabs and a menu button. The menu button
 * posts an event for other components and does not act here. The views must already be bound when
 * initUi and initListener run.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.MenuBean;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyAuction.SearchAuctionGoodsActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class MallFragment extends BaseFragment {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    CommonPagerAdapter pagerAdapter;
    /**
     * Index of the tab last chosen through the indicator callback; starts on the first page.
     */
    private int position = 0;
    List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    @BindView(R.id.img_tobar_more)
    ImageView imgTobarMore;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initUi() {

        // The single title that TabUtils turns into a tab, matching the single page added below.
        List<String> titles = new ArrayList<>();
        titles.add("小店");

        fragments.add(LifeMallFragment.getInstance(0));

        // Set after the page is added so the limit equals the page count, which is 1 here.
        viewpager.setOffscreenPageLimit(fragments.size());

        // The child manager ties the nested page to this fragment's lifecycle rather than to the
        // host activity's.
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);

        // Called once the pager has its adapter, so tab selection and page selection can be
        // linked.
        TabUtils.getMallTab(mActivity, magicIndicator, titles, viewpager, false, i -> {
            position = i;
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SearchAuctionGoodsActivity.start(mActivity);
            }
        });

        tv_1.setOnClickListener(view -> {
            showMessage("暂未开放，尽请期待");
        });

        tv_2.setOnClickListener(view -> {
            showMessage("暂未开放，尽请期待");
        });

        imgTobarMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts to the default bus with 1 as the menu value; only subscribers registered
                // elsewhere react to it.
                EventBus.getDefault().post(new MenuBean(1));
            }
        });
    }
}
