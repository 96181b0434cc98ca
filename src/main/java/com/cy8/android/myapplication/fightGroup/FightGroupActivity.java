/*
 * Builds a screen with a banner, a row of top zones from zones(), and a ViewPager of
 * FGGoodsListFragment pages with a MagicIndicator tab strip, one page per child category of the
 * selected zone. initTopCategoryData() fills the row and marks topCategoryIndex as selected.
 * Tapping another zone moves the selection, resets childIndex and calls setFGData(), which
 * rebuilds the fragments, tab titles and pager from currentCategoryBean. The callbacks share
 * topCategoryIndex, childIndex and currentZoneId. The activity also finishes when a
 * StoreUpgradeWatchHandpickVideoEvent arrives.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.BannerUtils;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.adapter.TopCategoryAdapter;
import com.cy8.android.myapplication.fightGroup.data.TopCategoryBean;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 幸运购
 */
public class FightGroupActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FightGroupActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.banner_ads)
    BannerViewPager bannerAds;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_top_category)
    RecyclerView rvTopCategory;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * fragments and item are parallel lists: index i holds the page and the tab title for child
     * category i. setFGData() clears and refills both together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> item = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;

    private TopCategoryAdapter topCategoryAdapter;

    private TopCategoryBean currentCategoryBean;
    /**
     * Position of the selected zone in topCategoryAdapter. childIndex is the selected tab within
     * that zone, and currentZoneId is that tab's zone_id.
     */
    private int topCategoryIndex = 0;
    private int childIndex = 0;
    private int currentZoneId = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_fight_group;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        base_title.setDefalutTtitle("幸运购");
        // The adapter exists before any data arrives, but it is attached to rvTopCategory only
        // once zones() returns a non-empty list.
        topCategoryAdapter = new TopCategoryAdapter();
    }

    @Override
    public void initData() {
        BannerUtils.initBaner(rxManager, bannerAds, 6);
        initTopCategoryData();
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        topCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the zone that is already selected does nothing, so its pager and tab
            // position are not rebuilt.
            if (position == topCategoryIndex) {
                return;
            }
            // Selection flags are moved by hand: the old item is cleared and the new one set
            // before notifyDataSetChanged redraws the row. This keeps exactly one zone marked.
            topCategoryAdapter.getItem(topCategoryIndex).setSelect(false);
            topCategoryAdapter.getItem(position).setSelect(true);
            topCategoryIndex = position;
            topCategoryAdapter.notifyDataSetChanged();
            // A newly chosen zone always opens on its first tab.
            childIndex = 0;
            currentCategoryBean = topCategoryAdapter.getItem(topCategoryIndex);
            setFGData();
        });
    }


    /**
     * 获取顶部category数据
     */
    private void initTopCategoryData() {
        RetrofitClient.createApi(FGApiStore.class).zones()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<TopCategoryBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<TopCategoryBean> data) {
                        // An empty list leaves the top row, pager and tabs unset.
                        if (data.size() > 0) {
                            if (data.size() < topCategoryIndex) {
                                topCategoryIndex = 0;
                            }
                            data.get(topCategoryIndex).setSelect(true);
                            // The grid gets one column per zone, so 3 zones form a single row of 3
                            // cells. setSize gives the adapter the same count.
                            rvTopCategory.setLayoutManager(new FastGridLayoutManager(mActivity, data.size()));
                            rvTopCategory.addItemDecoration(new GridDecoration(false, 0, data.size()));
                            rvTopCategory.setAdapter(topCategoryAdapter);
                            topCategoryAdapter.setSize(data.size());
                            topCategoryAdapter.setNewData(data);
                            // The pager is built from the same zone that was just marked selected.
                            currentCategoryBean = data.get(topCategoryIndex);
                            setFGData();
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);

                    }
                });
    }

    /**
     * 产品模式列表数据
     */
    private void setFGData() {
        // Nothing is built until a zone has been chosen, either from zones() or from a tap.
        if (currentCategoryBean == null) return;
        fragments.clear();
        item.clear();
        for (int i = 0; i < currentCategoryBean.getCategory().size(); i++) {
            TopCategoryBean.CategoryBean categoryBean = currentCategoryBean.getCategory().get(i);
            // Each tab gets a new FGGoodsListFragment for its zone_id. The pager adapter is
            // replaced on every call rather than updated.
            fragments.add(FGGoodsListFragment.getInstance(categoryBean.getZone_id()));
            item.add(categoryBean.getName());
        }
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every category page is kept alive once
        // created; with 5 tabs, all 5 are retained.
        viewpager.setOffscreenPageLimit(fragments.size());
        // true only when there are between 2 and 4 tabs (or none)
        boolean info2 = fragments.size() != 1;
        // For example, 3 tabs give true, while 1 or 5 tabs give false. The flag is passed to
        // TabUtils.getMallTab as is.
        boolean info1 = fragments.size() > 4 ? false : info2;
        TabUtils.getMallTab(mActivity, magicIndicator, item, viewpager, info1, (position) -> {
            // The lambda reads currentCategoryBean when a tab is picked, so the zone_id comes from
            // whichever zone is current at that moment.
            childIndex = position;
            currentZoneId = currentCategoryBean.getCategory().get(childIndex).getZone_id();
        });
        // setCurrentItem runs only when childIndex is within the tab count. After a zone tap
        // childIndex is 0, so the first tab is shown whenever one exists.
        if (fragments.size() > childIndex) {
            viewpager.setCurrentItem(childIndex);
        }

    }

    @Override
    public void onEvent(EventBusBean pEventBusBean) {
        super.onEvent(pEventBusBean);
        // Other events get only the base class handling.
        if (pEventBusBean instanceof KSEventBusBean.StoreUpgradeWatchHandpickVideoEvent) {
            finish();
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }
}
