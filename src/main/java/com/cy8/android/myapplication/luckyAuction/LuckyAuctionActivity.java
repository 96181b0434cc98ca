/*
 * Runs the lucky-auction home screen by loading the zone list and a hot summary from
 * LuckyAuctionApi, then building the header, top-zone bar and paged child lists from them.
 * Choosing a top zone rebuilds the ViewPager with one AuctionChildFragment per sub-zone, each
 * handed this activity through setActivity. The sort bar changes the shared sort key exposed by
 * getSort, posts a RefreshFGChild event carrying the current child index, and restyles the tabs
 * through resetTabUi. Cart add and delete events re-fetch the hot summary so the header and cart
 * badge stay current.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.FGCouponActivity;
import com.cy8.android.myapplication.fightGroup.adapter.TopCategoryAdapter;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionTopCategoryAdapter;
import com.cy8.android.myapplication.luckyAuction.adapter.HotGoodsAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCategoryBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionHotBean;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 抽拍局
 */
public class LuckyAuctionActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.iv_buy_car)
    ImageView ivBuyCar;
    @BindView(R.id.iv_top_bg)
    RoundedImageView ivTopBg;
    @BindView(R.id.fl_head)
    ConstraintLayout flHead;
    @BindView(R.id.view_head)
    LinearLayout viewHead;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.view_join)
    LinearLayout viewJoin;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.iv_coupon)
    RoundedImageView ivCoupon;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_my)
    ViewPager viewpager;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_join_amount)
    TextView tvJoinAmount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_category)
    LinearLayout viewCategory;
    @BindView(R.id.rv_top_category_auction)
    RecyclerView rvTopCategoryAuction;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;

    /**
     * Holds sort, sales_volume_low, sales_volume_high, group_price_low or group_price_high, and is
     * changed only by the sort bar listeners.
     */
    private String sort = "sort"; //排序

    /**
     * Exposes the active sort key; the RefreshFGChild events posted by the sort bar carry only the
     * child index, not this key.
     */
    public String getSort() {
        return sort;
    }

    /**
     * Launches the screen with no extras, because all content is fetched in initData.
     */
    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, LuckyAuctionActivity.class));
    }

    private CommonPagerAdapter auctionPagerAdapter;

    private HotGoodsAdapter hotGoodsAdapter; //热拍品
    private TopCategoryAdapter topCategoryAdapter;

    private AuctionTopCategoryAdapter auctionTopCategoryAdapter;
    /**
     * Position of the selected top zone in the adapter; a repeated tap on it is ignored, and a
     * zone reload reselects it.
     */
    private int auctionTopCategoryIndex = 0;
    private int auctionChildIndex = 0; //二级tab选中的下标
    private int auctionCurrentZoneId = 0; //当前专区id
    private AuctionCategoryBean currentAuctionCategoryBean; //当前专区类别

    /**
     * Page fragments and their tab titles are kept index-aligned; both lists are cleared and
     * refilled whenever the pages are rebuilt.
     */
    private List<Fragment> auctionFragments = new ArrayList<>();
    private List<String> auctionItem = new ArrayList<>();
    private List<AuctionCategoryBean> auctionCategoryBeans = new ArrayList<>();

    /**
     * Both params are 25dp squares; setUI gives the second set a negative left margin so later
     * avatars overlap.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(25), DensityUtil.dp2px(25));
    private LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(25), DensityUtil.dp2px(25));

    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_auction;
    }

    @Override
    public void initUi() {
        // Hides the base title bar; this layout's own header supplies the return and cart buttons.
        base_title.setVisibility(View.GONE);
        hotGoodsAdapter = new HotGoodsAdapter();
        rvHot.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvHot.setAdapter(hotGoodsAdapter);

        auctionTopCategoryAdapter = new AuctionTopCategoryAdapter();
        hotGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            AuctionGoodsDetailActivity.start(mActivity, hotGoodsAdapter.getItem(position).getId());
        });

        auctionTopCategoryAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Tapping the zone that is already selected does nothing, so its pages are not rebuilt
            // and the child tab position survives.
            if (i == auctionTopCategoryIndex) {
                return;
            }
            // Moves the select flag from the old zone to the tapped one before refreshing, so the
            // old zone loses its highlight.
            auctionTopCategoryAdapter.getItem(auctionTopCategoryIndex).setSelect(false);
            auctionTopCategoryAdapter.getItem(i).setSelect(true);
            auctionTopCategoryIndex = i;
            auctionTopCategoryAdapter.notifyDataSetChanged();

            // A new zone always starts on its first sub-zone tab, and setAuctionTwoCategory then
            // rebuilds the pager from this zone's children.
            auctionChildIndex = 0;
            currentAuctionCategoryBean = auctionTopCategoryAdapter.getItem(auctionTopCategoryIndex);
            setAuctionTwoCategory();
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Gives the fraction collapsed: the offset is zero when expanded and negative
                // while collapsing, so an offset of -360 with a range of 400 gives 0.9.
                float i1 = (float) Math.abs(i * 1.0f) / (float) (appBarLayout.getTotalScrollRange());
                // Past 80% collapsed the category bar becomes a flat white strip with no side
                // margins; otherwise it is a rounded card inset 12dp on each side.
                if (i1 > 0.8) {
                    viewCategory.setBackgroundColor(getResources().getColor(R.color.white));
                    ViewTools.setMargin(viewCategory, 0, 0, 0, 0);
                } else {
                    viewCategory.setBackgroundResource(R.drawable.corners_white_5);
                    ViewTools.setMargin(viewCategory, DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The two requests run independently: zones build the tab bar and pager, and hotNum fills
        // the header, the hot list and the cart badge.
        initAuctionTopCategoryData();
        hotNum();
    }

    @Override
    public void initListener() {
        ivCoupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FGCouponActivity.start(mActivity);
            }
        });

        // The default sort option acts only when another sort is active, since it has no direction
        // to toggle.
        tvMultiple.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!sort.equals("sort")) {
                    sort = "sort";
                    EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(auctionChildIndex));
                    resetTabUi(0);
                }
            }
        });

        tvJoinAmount.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sales sort toggles direction: from any other sort the first tap gives
                // sales_volume_low, the next gives sales_volume_high, and the one after that gives
                // low again.
                if (!sort.equals("sales_volume_low")) {
                    sort = "sales_volume_low";
                } else {
                    sort = "sales_volume_high";
                }
                // Posted after every tap, even when only the direction flipped, and then the tabs
                // are restyled to match.
                EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(auctionChildIndex));
                resetTabUi(1);
            }
        });

        tvPrice.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Price sort mirrors the sales toggle, using group_price_low and group_price_high.
                if (!sort.equals("group_price_low")) {
                    sort = "group_price_low";
                } else {
                    sort = "group_price_high";
                }
                EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(auctionChildIndex));
                resetTabUi(2);
            }
        });
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivBuyCar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AuctionShopCarActivity.start(mActivity);
            }
        });
    }


    /**
     * 设置tab样式
     *
     * @param i
     */
    public void resetTabUi(int i) {
        // Index 0, 1 and 2 select the default, sales and price tabs, and any other value changes
        // nothing; the chosen tab gets the highlight colour and the others get the normal colour.
        int colorSelect = getResources().getColor(R.color.lucky_auction_bg);
        int colorNormal = getResources().getColor(R.color.color_333333);
        Drawable defDrawable = UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_sort_default);
        Drawable downDrawable = UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_sort_down_blue);
        Drawable upDrawable = UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_sort_up_blue);

        if (i == 0) {
            tvMultiple.setTextColor(colorSelect);
            tvPrice.setTextColor(colorNormal);
            tvJoinAmount.setTextColor(colorNormal);

            // The default tab has no arrow, so both sortable tabs fall back to the neutral icon.
            tvPrice.setCompoundDrawables(null, null, defDrawable, null);
            tvJoinAmount.setCompoundDrawables(null, null, defDrawable, null);
        } else if (i == 1) {
            tvMultiple.setTextColor(colorNormal);
            tvPrice.setTextColor(colorNormal);
            tvJoinAmount.setTextColor(colorSelect);

            // The arrow follows the direction: sales_volume_high shows the down icon, and low
            // shows the up icon.
            if (sort.equals("sales_volume_high")) {
                tvJoinAmount.setCompoundDrawables(null, null, downDrawable, null);
            } else {
                tvJoinAmount.setCompoundDrawables(null, null, upDrawable, null);
            }

            tvPrice.setCompoundDrawables(null, null, defDrawable, null);
        } else if (i == 2) {
            tvMultiple.setTextColor(colorNormal);
            tvPrice.setTextColor(colorSelect);
            tvJoinAmount.setTextColor(colorNormal);

            if (sort.equals("group_price_high")) {
                tvPrice.setCompoundDrawables(null, null, downDrawable, null);
            } else {
                tvPrice.setCompoundDrawables(null, null, upDrawable, null);
            }

            tvJoinAmount.setCompoundDrawables(null, null, defDrawable, null);
        }
    }

    private void hotNum() {
        // Fetches the hot summary; success goes straight to setUI, while failure only runs the
        // base observer's handling and leaves the header as it was.
        RetrofitClient.createApi(LuckyAuctionApi.class).hotNum().compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionHotBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionHotBean o) {
                        setUI(o);
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                    }
                });
    }

    private void setUI(AuctionHotBean auctionHotBean) {
        // Old avatars are cleared first because this runs again after every cart event.
        viewHead.removeAllViews();

        // Later avatars share layoutParams1 with a -12dp left margin, so each overlaps the
        // previous one; the first keeps the plain 25dp params.
        layoutParams1.setMargins(DensityUtil.dp2px(-12), 0, 0, 0);
        for (int i = 0; i < auctionHotBean.lucky_users.size(); i++) {
            RoundedImageView roundedImageView = new RoundedImageView(mActivity);
            roundedImageView.setOval(true);
            roundedImageView.setLayoutParams(layoutParams);
            GlideUtil.loadImageUser(mActivity, auctionHotBean.lucky_users.get(i).getAvatar(), roundedImageView);
            // Replaces the params set above for every avatar except the first.
            if (i > 0) {
                roundedImageView.setLayoutParams(layoutParams1);
            }
            viewHead.addView(roundedImageView);
        }

        // The participant count is formatted by ConvertUtils.numberConvertW before it is placed
        // into the text.
        tvJoinNum.setText("已有" + ConvertUtils.numberConvertW(auctionHotBean.hot_num) + "人参与");

        hotGoodsAdapter.setNewData(auctionHotBean.list);

        // The badge shows 1 to 99 as is and anything larger as 99+, so 7 gives 7 and 150 gives
        // 99+; zero or less hides it.
        if (auctionHotBean.cart_num > 0) {
            String number = auctionHotBean.cart_num > 99 ? "99+" : "" + auctionHotBean.cart_num;
            tvCartNum.setText(number);
            tvCartNum.setVisibility(View.VISIBLE);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }

    }

    private void initAuctionTopCategoryData() {
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .zones()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AuctionCategoryBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AuctionCategoryBean> o) {
                        // An empty zone list leaves the bar and the pager untouched.
                        if (o.size() > 0) {
                            if (o.size() < auctionTopCategoryIndex) {
                                auctionTopCategoryIndex = 0;
                            }
                            o.get(auctionTopCategoryIndex).setSelect(true);
                            // More than four zones scroll horizontally; four or fewer fill a grid
                            // with one column per zone, so three zones give a three-column grid.
                            if (o.size() > 4) {
                                rvTopCategoryAuction.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                            } else {
                                rvTopCategoryAuction.setLayoutManager(new FastGridLayoutManager(mActivity, o.size()));
                                rvTopCategoryAuction.addItemDecoration(new GridDecoration(false, 0, o.size()));
                            }
                            rvTopCategoryAuction.setAdapter(auctionTopCategoryAdapter);
                            auctionTopCategoryAdapter.setSize(o.size());
                            auctionTopCategoryAdapter.setNewData(o);

                            // The selected zone becomes the current one, and its children build
                            // the pager.
                            currentAuctionCategoryBean = o.get(auctionTopCategoryIndex);
                            setAuctionTwoCategory();
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                    }
                });
    }

    /**
     * Builds pages from the flat auctionCategoryBeans list using the mall tab style; its tab
     * callback updates only auctionChildIndex.
     */
    private void setAuctionOneCategory() {
        auctionFragments.clear();
        auctionItem.clear();
        viewpager.removeAllViews();
        for (int i = 0; i < auctionCategoryBeans.size(); i++) {
            AuctionChildFragment auctionChildFragment = AuctionChildFragment.getInstance(auctionCategoryBeans.get(i).getId(), i);
            auctionChildFragment.setActivity(this);
            auctionFragments.add(auctionChildFragment);
            auctionItem.add(auctionCategoryBeans.get(i).getName());
        }
        auctionPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), auctionFragments);
        viewpager.setAdapter(auctionPagerAdapter);
        // The offscreen limit equals the page count, so every page is kept alive once it has been
        // created.
        viewpager.setOffscreenPageLimit(auctionFragments.size());
        // fixedMode is true only for two to four pages: 1 gives false, 3 gives true and 6 gives
        // false.
        boolean fixedMode = auctionFragments.size() != 1;
        if (auctionFragments.size() > 4) {
            fixedMode = false;
        }
        TabUtils.getMallTab(mActivity, magicIndicator, auctionItem, viewpager, fixedMode, integer -> {
            auctionChildIndex = integer;
        });
        viewpager.setCurrentItem(auctionChildIndex);
    }

    /**
     * 二级专区
     */
    private void setAuctionTwoCategory() {
        // Nothing is built until a zone has been chosen from the loaded list.
        if (currentAuctionCategoryBean == null) {
            return;
        }
        auctionFragments.clear();
        auctionItem.clear();
        viewpager.removeAllViews();
        // Creates one AuctionChildFragment per sub-zone from its id and position, and takes the
        // tab titles from the sub-zone names.
        for (int i = 0; i < currentAuctionCategoryBean.getChildren().size(); i++) {
            AuctionChildFragment auctionChildFragment = AuctionChildFragment.getInstance(currentAuctionCategoryBean.getChildren().get(i).getId(), i);
            auctionChildFragment.setActivity(this);
            auctionFragments.add(auctionChildFragment);
            auctionItem.add(currentAuctionCategoryBean.getChildren().get(i).getName());
        }
        auctionPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), auctionFragments);
        viewpager.setAdapter(auctionPagerAdapter);
        viewpager.setOffscreenPageLimit(auctionFragments.size());
        boolean fixedMode = auctionFragments.size() != 1;
        if (auctionFragments.size() > 4) {
            fixedMode = false;
        }
        // Selecting a tab updates both the child index sent with sort events and the current
        // sub-zone id.
        TabUtils.getTwoAuctionTab(mActivity, magicIndicator, auctionItem, viewpager, fixedMode, integer -> {
            auctionChildIndex = integer;
            auctionCurrentZoneId = currentAuctionCategoryBean.getChildren().get(auctionChildIndex).getId();
        });
        // The remembered tab is restored only if it exists in the new zone; a zone change has
        // already reset it to 0.
        if (auctionFragments.size() > auctionChildIndex) {
            viewpager.setCurrentItem(auctionChildIndex);
        }
    }


    @Override
    public void onEvent(EventBusBean msg) {
        super.onEvent(msg);
        // Both cart add and cart delete re-fetch the hot summary, which refreshes the badge, the
        // avatars and the hot list together.
        if (msg instanceof KSEventBusBean.AuctionAddCartEvent) {// 拍卖专区加购
            hotNum();
        } else if (msg instanceof KSEventBusBean.AuctionDelCartEvent) {//拍卖专区商品从购物车中删除
            hotNum();
        }
    }

}
