/*
 * Hosts three ranking tabs: store sales, app promotion and traffic ambassador. Each tab is a
 * StoreUpgradeRankFragment of type store_sale, spread or ambassador. When a fragment refreshes, it
 * passes its top three entries to setTopRank, which caches them by type in mDataMap. The shared
 * podium header is redrawn only when that type belongs to the selected tab. onPageSelected redraws
 * the header from the cache on each tab switch, so it changes without a new request. Podium slots
 * gp1 to gp3 show avatar, name and amount, and level icons appear only for the ambassador ranking.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.databinding.ActivityStoreUpgradeRankBinding;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行
 */
public class StoreUpgradeRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Created in initUi with DataBindingUtil.setContentView; every view access in this class goes
     * through it.
     */
    private ActivityStoreUpgradeRankBinding mBinding;
    /**
     * The order must match the tab titles and the index-to-type mapping in onPageSelected and
     * initRankUI.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab. It starts at 0, so page 0 needs no selection event before its
     * header can be drawn.
     */
    private int mCurrentPage = 0;
    /**
     * Top three entries per ranking type. A type stays absent until its fragment has refreshed at
     * least once.
     */
    private Map<String, List<StoreRankData>> mDataMap;

    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, com.cy8.android.myapplication.mall.settlement.storeupgrade.StoreUpgradeRankActivity.class));
    }

    @Override
    public void initUi() {
        // Created before the fragments exist, since any of them may call setTopRank once it has
        // loaded.
        mDataMap = new HashMap<>();
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());
        List<String> mListPosition = new ArrayList<>();
        mListPosition.add("小店销售排行");
        mListPosition.add("App推广达人排行");
        mListPosition.add("流量大使推广排行");

        // These type strings are also the keys of mDataMap and the values matched in
        // onPageSelected and initRankUI, so all must stay identical.
        StoreUpgradeRankFragment storeSaleFragment = StoreUpgradeRankFragment.newInstance("store_sale");
        StoreUpgradeRankFragment spreadFragment = StoreUpgradeRankFragment.newInstance("spread");
        StoreUpgradeRankFragment ambassadorFragment = StoreUpgradeRankFragment.newInstance("ambassador");
        // A direct reference so each fragment can push its top three. The fragment also falls back
        // to getActivity when this is missing.
        storeSaleFragment.setRankActivity(this);
        spreadFragment.setRankActivity(this);
        ambassadorFragment.setRankActivity(this);
        fragments.add(storeSaleFragment);
        fragments.add(spreadFragment);
        fragments.add(ambassadorFragment);

        // With three pages, a limit of three keeps every tab's fragment in memory instead of
        // destroying it when it is off screen.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        TabUtils.getStoreRankTab(this, mBinding.magicIndicator, mListPosition, mBinding.viewPager,
                Color.parseColor("#999999"), Color.parseColor("#3198E2"), false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mBinding.ivReturn.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_store_upgrade_rank;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Reselecting the current page does nothing. Otherwise the index is turned into its type
        // and the header is redrawn from the cache.
        if (mCurrentPage != i) {
            mCurrentPage = i;
            String type="";
            switch (i) {
                case 0:
                    type = "store_sale";
                    break;
                case 1:
                    type = "spread";
                    break;
                case 2:
                    type = "ambassador";
                    break;
                default:
                    break;
            }
            // May be null if that tab has not loaded yet; initRankUI treats null like an empty
            // list and hides all podium slots.
            List<StoreRankData> list = mDataMap.get(type);
            initRankUI(type, list);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Called by a fragment after a refresh with at most three entries. The list is always cached,
     * but it reaches the header only if its tab is selected.
     */
    public void setTopRank(String type, List<StoreRankData> list) {
        mDataMap.put(type, list);
        initRankUI(type, list);
    }

    /**
     * Maps mCurrentPage to its type the same way onPageSelected does, and ignores lists for any
     * other type. Example: on page 1 ("spread"), a late store_sale result is only cached, not
     * shown.
     */
    private void initRankUI(String type, List<StoreRankData> list) {
        String mtype = "";
        switch (mCurrentPage) {
            case 0:
                mtype = "store_sale";
                break;
            case 1:
                mtype = "spread";
                break;
            case 2:
                mtype = "ambassador";
                break;
            default:
                break;
        }
        if (!mtype.equals(type)) return;
        // No entries hides all three podium slots.
        if (list == null || list.size() == 0) {
            //1
            mBinding.gp1.setVisibility(View.GONE);
            //2
            mBinding.gp2.setVisibility(View.GONE);
            //3
            mBinding.gp3.setVisibility(View.GONE);
        } else {
            // Fills one podium slot per entry. The fragment sends at most three, and any larger
            // list falls to default and hides everything.
            switch (list.size()) {
                // One entry: slots 2 and 3 and their level icons are hidden, and slot 1 is filled
                // from index 0.
                case 1:
                    //3
                    mBinding.gp3.setVisibility(View.GONE);
                    mBinding.ivLevel3.setVisibility(View.GONE);
                    //2
                    mBinding.gp2.setVisibility(View.GONE);
                    mBinding.ivLevel2.setVisibility(View.GONE);
                    //1
                    mBinding.gp1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImagePlace(mActivity, list.get(0).user.avatar, mBinding.ivHead1);
                    mBinding.tvName1.setText(list.get(0).user.name);
                    mBinding.tvAmount1.setText(list.get(0).num);
                    // Level icons are shown only for the ambassador ranking; the other types hide
                    // all three.
                    if (type.equals("ambassador")) {
                        mBinding.ivLevel1.setVisibility(View.VISIBLE);
                        GlideUtil.loadImagePlace(mActivity, list.get(0).user.level_icon, mBinding.ivLevel1);
                    } else {
                        mBinding.ivLevel3.setVisibility(View.GONE);
                        mBinding.ivLevel2.setVisibility(View.GONE);
                        mBinding.ivLevel1.setVisibility(View.GONE);
                    }
                    break;

                // Two entries: slot 3 is hidden and slots 1 and 2 are filled from indexes 0 and 1.
                case 2:
                    //3
                    mBinding.gp3.setVisibility(View.GONE);
                    mBinding.ivLevel3.setVisibility(View.GONE);
                    //2
                    mBinding.gp2.setVisibility(View.VISIBLE);
                    mBinding.gp1.setVisibility(View.VISIBLE);

                    GlideUtil.loadImagePlace(mActivity, list.get(0).user.avatar, mBinding.ivHead1);
                    GlideUtil.loadImagePlace(mActivity, list.get(1).user.avatar, mBinding.ivHead2);

                    mBinding.tvName1.setText(list.get(0).user.name);
                    mBinding.tvName2.setText(list.get(1).user.name);
                    mBinding.tvAmount1.setText(list.get(0).num);
                    mBinding.tvAmount2.setText(list.get(1).num);
                    if (type.equals("ambassador")) {
                        mBinding.ivLevel2.setVisibility(View.VISIBLE);
                        mBinding.ivLevel1.setVisibility(View.VISIBLE);
                        GlideUtil.loadImagePlace(mActivity, list.get(0).user.level_icon, mBinding.ivLevel1);
                        GlideUtil.loadImagePlace(mActivity, list.get(1).user.level_icon, mBinding.ivLevel2);
                    } else {
                        mBinding.ivLevel3.setVisibility(View.GONE);
                        mBinding.ivLevel2.setVisibility(View.GONE);
                        mBinding.ivLevel1.setVisibility(View.GONE);
                    }
                    break;
                // Three entries: all slots are shown and filled in list order, index 0 in slot 1.
                case 3:
                    //3
                    mBinding.gp3.setVisibility(View.VISIBLE);
                    //2
                    mBinding.gp2.setVisibility(View.VISIBLE);
                    //1
                    mBinding.gp1.setVisibility(View.VISIBLE);

                    GlideUtil.loadImagePlace(mActivity, list.get(0).user.avatar, mBinding.ivHead1);
                    GlideUtil.loadImagePlace(mActivity, list.get(1).user.avatar, mBinding.ivHead2);
                    GlideUtil.loadImagePlace(mActivity, list.get(2).user.avatar, mBinding.ivHead3);

                    mBinding.tvName1.setText(list.get(0).user.name);
                    mBinding.tvName2.setText(list.get(1).user.name);
                    mBinding.tvName3.setText(list.get(2).user.name);

                    mBinding.tvAmount1.setText(list.get(0).num);
                    mBinding.tvAmount2.setText(list.get(1).num);
                    mBinding.tvAmount3.setText(list.get(2).num);
                    if (type.equals("ambassador")) {
                        mBinding.ivLevel3.setVisibility(View.VISIBLE);
                        mBinding.ivLevel2.setVisibility(View.VISIBLE);
                        mBinding.ivLevel1.setVisibility(View.VISIBLE);
                        GlideUtil.loadImagePlace(mActivity, list.get(0).user.level_icon, mBinding.ivLevel1);
                        GlideUtil.loadImagePlace(mActivity, list.get(1).user.level_icon, mBinding.ivLevel2);
                        GlideUtil.loadImagePlace(mActivity, list.get(2).user.level_icon, mBinding.ivLevel3);
                    } else {
                        mBinding.ivLevel3.setVisibility(View.GONE);
                        mBinding.ivLevel2.setVisibility(View.GONE);
                        mBinding.ivLevel1.setVisibility(View.GONE);
                    }
                    break;
                // Also hides the level icons, which the empty-list branch above leaves untouched.
                default:
                    //1
                    mBinding.gp1.setVisibility(View.GONE);
                    //2
                    mBinding.gp2.setVisibility(View.GONE);
                    //3
                    mBinding.gp3.setVisibility(View.GONE);

                    mBinding.ivLevel1.setVisibility(View.GONE);
                    mBinding.ivLevel2.setVisibility(View.GONE);
                    mBinding.ivLevel3.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
