/*
 * Hosts two ranking pages, daily and monthly, in a ViewPager with a tab indicator, and shows the
 * top three of the visible page in a shared header above them. Each AuctionRankFragment sends its
 * top entries through setTopRank, which stores them per type in mDataMap and redraws the header
 * only when that type belongs to the current page. When the user switches tabs, onPageSelected
 * reads the stored list for the new page and redraws the header from it without reloading.
 * onPageSelected and initRankUI both map position 0 to "day" and 1 to "moon", matching the
 * fragment order.
 */
package com.cy8.android.myapplication.luckyAuction;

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
import com.cy8.android.myapplication.databinding.ActivityAuctionRankBinding;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ActivityAuctionRankBinding mBinding;

    /**
     * Pager pages in tab order: index 0 is the "day" fragment and index 1 the "moon" fragment, the
     * same order the titles and the position switches assume.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the latest header list reported by each fragment, keyed by type. A type with no report
     * yet maps to null, which hides the header.
     */
    private Map<String, List<StoreRankData>> mDataMap;


    public static void start(Context context) {
        Intent intent = new Intent(context, AuctionRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auction_rank;
    }

    @Override
    public void initUi() {
        mDataMap = new HashMap<>();
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());
        List<String> titls = new ArrayList<>();
        titls.add("日排行");
        titls.add("月排行");
        AuctionRankFragment auctionRankFragment = AuctionRankFragment.newInstance("day");
        // Each fragment is given this activity so that its refresh can push its top three back
        // through setTopRank.
        auctionRankFragment.setRankActivity(this);
        fragments.add(auctionRankFragment);
        AuctionRankFragment auctionRankFragment2 = AuctionRankFragment.newInstance("moon");
        auctionRankFragment2.setRankActivity(this);
        fragments.add(auctionRankFragment2);
        // With two pages, a limit equal to the page count keeps both fragments retained by the
        // pager instead of destroying the one off screen.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(commonPagerAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        TabUtils.getStoreRankTab(this, mBinding.magicIndicator, titls, mBinding.viewPager,
                Color.parseColor("#999999"), Color.parseColor("#3198E2"), true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mBinding.ivReturn.setOnClickListener(v -> finish());
    }

    /**
     * Starts at 0 to match the pager's first page, so a "day" report through setTopRank is drawn
     * before any page change has been reported.
     */
    private int mCurrentPage = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skips repeats of the current page. A position other than 0 or 1 leaves type empty; the
        // map holds nothing for that key, so the header is hidden.
        if (mCurrentPage != position) {
            mCurrentPage = position;
            String type = "";
            switch (position) {
                case 0:
                    type = "day";
                    break;
                case 1:
                    type = "moon";
                    break;
            }
            List<StoreRankData> data = mDataMap.get(type);
            initRankUI(type, data);
        }
    }

    /**
     * Called by a fragment after each refresh. The list is stored even when its page is not
     * visible, so selecting that page later shows it.
     */
    public void setTopRank(String type, List<StoreRankData> data) {
        mDataMap.put(type, data);

        initRankUI(type, data);
    }

    /**
     * Redraws the three header slots from data, with slot 1 for the first entry down to slot 3 for
     * the third. It does this only when type matches the page in mCurrentPage.
     */
    private void initRankUI(String type, List<StoreRankData> data) {
        String mType = "";
        switch (mCurrentPage) {
            case 0:
                mType = "day";
                break;
            case 1:
                mType = "moon";
                break;
        }

        // Only refresh the header when the data belongs to the visible page
        if (!mType.equals(type)) {
            return;
        }

        // An empty or missing list hides all three slot groups.
        if (data == null || data.size() == 0) {
            mBinding.gp1.setVisibility(View.GONE);
            mBinding.gp2.setVisibility(View.GONE);
            mBinding.gp3.setVisibility(View.GONE);
            return;
        }

        // The slots shown follow the list size: three entries show all slots, two hide slot 3, and
        // one hides slots 2 and 3. For example, a refresh returning two ranked users fills slots 1
        // and 2 with their avatar, name and count.
        switch (data.size()) {
            case 3:
                mBinding.gp3.setVisibility(View.VISIBLE);
                mBinding.gp2.setVisibility(View.VISIBLE);
                mBinding.gp1.setVisibility(View.VISIBLE);
                GlideUtil.loadImagePlace(mActivity, data.get(0).user.avatar, mBinding.ivHead1);
                GlideUtil.loadImagePlace(mActivity, data.get(1).user.avatar, mBinding.ivHead2);
                GlideUtil.loadImagePlace(mActivity, data.get(2).user.avatar, mBinding.ivHead3);
                mBinding.tvName1.setText(data.get(0).user.name);
                mBinding.tvName2.setText(data.get(1).user.name);
                mBinding.tvName3.setText(data.get(2).user.name);
                // Each count is num followed by a fixed unit suffix.
                mBinding.tvAmount1.setText(data.get(0).num + "单");
                mBinding.tvAmount2.setText(data.get(1).num + "单");
                mBinding.tvAmount3.setText(data.get(2).num + "单");
                if (type.equals("ambassador")) {
                    mBinding.ivLevel3.setVisibility(View.VISIBLE);
                    mBinding.ivLevel2.setVisibility(View.VISIBLE);
                    mBinding.ivLevel1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImagePlace(mActivity, data.get(0).user.level_icon, mBinding.ivLevel1);
                    GlideUtil.loadImagePlace(mActivity, data.get(1).user.level_icon, mBinding.ivLevel2);
                    GlideUtil.loadImagePlace(mActivity, data.get(2).user.level_icon, mBinding.ivLevel3);
                } else {
                    mBinding.ivLevel3.setVisibility(View.GONE);
                    mBinding.ivLevel2.setVisibility(View.GONE);
                    mBinding.ivLevel1.setVisibility(View.GONE);
                }
                break;
            case 2:
                mBinding.gp3.setVisibility(View.GONE);
                mBinding.ivLevel3.setVisibility(View.GONE);
                mBinding.gp2.setVisibility(View.VISIBLE);
                mBinding.gp1.setVisibility(View.VISIBLE);
                GlideUtil.loadImagePlace(mActivity, data.get(0).user.avatar, mBinding.ivHead1);
                GlideUtil.loadImagePlace(mActivity, data.get(1).user.avatar, mBinding.ivHead2);
                mBinding.tvName1.setText(data.get(0).user.name);
                mBinding.tvName2.setText(data.get(1).user.name);
                mBinding.tvAmount1.setText(data.get(0).num + "单");
                mBinding.tvAmount2.setText(data.get(1).num + "单");
                if (type.equals("ambassador")) {
                    mBinding.ivLevel2.setVisibility(View.VISIBLE);
                    mBinding.ivLevel1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImagePlace(mActivity, data.get(0).user.level_icon, mBinding.ivLevel1);
                    GlideUtil.loadImagePlace(mActivity, data.get(1).user.level_icon, mBinding.ivLevel2);
                } else {
                    mBinding.ivLevel3.setVisibility(View.GONE);
                    mBinding.ivLevel2.setVisibility(View.GONE);
                    mBinding.ivLevel1.setVisibility(View.GONE);
                }
                break;
            case 1:
                mBinding.gp3.setVisibility(View.GONE);
                mBinding.ivLevel3.setVisibility(View.GONE);
                mBinding.gp2.setVisibility(View.GONE);
                mBinding.ivLevel2.setVisibility(View.GONE);
                mBinding.gp1.setVisibility(View.VISIBLE);
                GlideUtil.loadImagePlace(mActivity, data.get(0).user.avatar, mBinding.ivHead1);
                mBinding.tvName1.setText(data.get(0).user.name);
                mBinding.tvAmount1.setText(data.get(0).num + "单");
                if (type.equals("ambassador")) {
                    mBinding.ivLevel1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImagePlace(mActivity, data.get(0).user.level_icon, mBinding.ivLevel1);
                } else {
                    mBinding.ivLevel3.setVisibility(View.GONE);
                    mBinding.ivLevel2.setVisibility(View.GONE);
                    mBinding.ivLevel1.setVisibility(View.GONE);
                }
                break;
            // A list longer than three hides the whole header. The fragment never sends more than
            // three, so only a caller passing a longer list reaches this branch.
            default:
                mBinding.gp1.setVisibility(View.GONE);
                mBinding.gp2.setVisibility(View.GONE);
                mBinding.gp3.setVisibility(View.GONE);
                mBinding.ivLevel1.setVisibility(View.GONE);
                mBinding.ivLevel2.setVisibility(View.GONE);
                mBinding.ivLevel3.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
