/*
 * Builds a mall home screen on top of a pull-to-refresh list fragment. It also hosts a notice
 * ticker, an ad banner, a shortcut grid, a flash-sale strip with a live countdown, a group-buy
 * section and an auction section, and each of these is filled by its own network call. initData
 * creates the adapters and click handlers and sends the first requests; loadListData sends them
 * again on each refresh; onEvent sends subsets of them when login, config or product-receive
 * events arrive. The group-buy and auction sections each keep a selected top-zone index and a
 * child-tab index that survive reloads, and they rebuild a ViewPager of child fragments whenever
 * the zone changes. The auction sort key is kept here, exposed through getAuctionSort, and every
 * auction child fragment is given this fragment through setMallFragment.
 */
package com.cy8.android.myapplication.mall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.base.core.ui.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.bean.TaskCountBean;
import com.cy8.android.myapplication.comon.utils.BannerUtils;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.FGCouponActivity;
import com.cy8.android.myapplication.fightGroup.FightGroupActivity;
import com.cy8.android.myapplication.fightGroup.HomeFGChildFragment;
import com.cy8.android.myapplication.fightGroup.MyFightGroupActivity;
import com.cy8.android.myapplication.fightGroup.TravelCardActivity;
import com.cy8.android.myapplication.fightGroup.adapter.TopCategoryAdapter;
import com.cy8.android.myapplication.fightGroup.data.TopCategoryBean;
import com.cy8.android.myapplication.luckyAuction.AuctionRankActivity;
import com.cy8.android.myapplication.luckyAuction.AuctionVipActivity;
import com.cy8.android.myapplication.luckyAuction.HomeAuctionFragment;
import com.cy8.android.myapplication.luckyAuction.LuckyAuctionActivity;
import com.cy8.android.myapplication.luckyAuction.MyLuckyAuctionActivity;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionTopCategoryAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCategoryBean;
import com.cy8.android.myapplication.luckyBox.LuckyBoxApi;
import com.cy8.android.myapplication.luckyBox.LuckyBoxMainActivity;
import com.cy8.android.myapplication.luckyBox.data.BoxIndexBean;
import com.cy8.android.myapplication.mall.adapter.GoodsAdapter;
import com.cy8.android.myapplication.mall.adapter.MallCategoryAdapter;
import com.cy8.android.myapplication.mall.adapter.SecHomeGoodsAdapter;
import com.cy8.android.myapplication.mall.data.MallCategoryBean;
import com.cy8.android.myapplication.mall.data.ProductReceiveBean;
import com.cy8.android.myapplication.mall.data.SecGoodsBean;
import com.cy8.android.myapplication.mall.data.SeckillBean;
import com.cy8.android.myapplication.mall.order.OrderActivity;
import com.cy8.android.myapplication.mall.settlement.SettlementActivity;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.StoreUpgradeActivity;
import com.cy8.android.myapplication.mall.view.BlockTextSwitcher;
import com.cy8.android.myapplication.person.HelpCenterActivity;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;
import com.example.common.bean.AuctionCategoryTabBean;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.ResourceMan;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.MyGridView;
import com.example.common.widgets.NoDoubleClickListener;
import com.example.common.widgets.WrapContentHeightViewPager;
import com.hjq.toast.ToastUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Inherits refreshLayout, isRefresh, rxManager, mActivity and the list plumbing from
 * BaseListFragment; the overrides near the end (getAdapter, getLayoutManager, getItemDecoration,
 * getContentLayout) configure that inherited list.
 */
public class LifeMallFragment extends BaseListFragment {
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.banner_ads)
    BannerViewPager banner_ads;
    @BindView(R.id.home_switcher)
    BlockTextSwitcher switcher;
    @BindView(R.id.gv_category)
    MyGridView gv_category;
    @BindView(R.id.rv_sec_goods)
    RecyclerView rv_sec_goods;
    @BindView(R.id.iv_auction_vip)
    ImageView ivAuctionVip;
    @BindView(R.id.iv_travel)
    ImageView ivTravel;
    @BindView(R.id.iv_product_receive)
    ImageView iv_product_receive;
    @BindView(R.id.view_sec)
    ConstraintLayout view_sec;

    /**
     * Created only inside getAdapter, so a non-null value tells onEvent that the list has been set
     * up before it reloads on login.
     */
    private GoodsAdapter adapter;
    private MallCategoryAdapter categoryAdapter;

    @BindView(R.id.tv_session)
    TextView tv_session;

    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    @BindView(R.id.tv_sec_more)
    TextView tv_sec_more;
    @BindView(R.id.tv_fight_group_more)
    TextView tv_fight_group_more;
    @BindView(R.id.tv_auction_more)
    TextView tvAuctionMore;
    @BindView(R.id.tv_multiple)
    TextView tv_multiple;
    @BindView(R.id.tv_join_amount)
    TextView tv_join_amount;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_notice_more)
    TextView tv_notice_more;

    private SecHomeGoodsAdapter secGoodsAdapter;
    /**
     * The same list object is handed to categoryAdapter, so initCategoryData clears and refills it
     * in place and then notifies, rather than replacing it.
     */
    private List<MallCategoryBean> categoryBeanList = new ArrayList<>();

    private String order_by = "";
    private String sort = "desc";

    private int type = 0;
    /**
     * Position in the flash-sale session list whose status drives the countdown and whose id loads
     * the goods; if the returned list is this short or shorter, seckill stops after setting the
     * title.
     */
    private int selectIndex = 0;

    @BindView(R.id.rv_top_category)
    RecyclerView rv_top_category;
    private TopCategoryAdapter topCategoryAdapter;
    /**
     * Selected group-buy zone; kept across reloads and reset to 0 when a fresh zone list no longer
     * has that position.
     */
    private int topCategoryIndex = 0;
    /**
     * Zone whose categories setFGData turns into pager tabs; null until the first zone list
     * arrives, and setFGData does nothing while it is null.
     */
    private TopCategoryBean currentCategoryBean;

    @BindView(R.id.magic_indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager viewpager;
    private CommonPagerAdapter pagerAdapter;
    /**
     * Selected group-buy child tab, written by the tab callback, reset to 0 when the top zone
     * changes, and restored after the pager is rebuilt if it still exists.
     */
    private int childIndex = 0;
    /**
     * Zone id of the selected group-buy child tab; it stays 0 until a tab callback fires, and
     * while it is 0 refreshes post no RefreshFGChild event.
     */
    private int currentZoneId=0;
    /**
     * Auction counterparts of the group-buy selection state above, handled the same way by the
     * auction zone list and tab callbacks.
     */
    private int auctionTopCategoryIndex = 0;
    private int auctionChildIndex = 0;
    private int auctionCurrentZoneId=0;


    @BindView(R.id.rv_top_category_auction)
    RecyclerView rvTopCategoryAuction;
    private AuctionTopCategoryAdapter auctionTopCategoryAdapter;
    private AuctionCategoryBean currentAuctionCategoryBean;


    /**
     * Seconds left on the flash-sale countdown; set from the session in seckill and decremented
     * once per tick by startTimer.
     */
    private int countdown = 0;
    /**
     * Stores index in the arguments Bundle under the key "id", so the value is restored when
     * Android re-creates the fragment.
     */
    public static LifeMallFragment getInstance(int  index) {
        LifeMallFragment fragment = new LifeMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        if (busBean instanceof KSEventBusBean.LoginSuccess) {
            if (adapter!=null)
            loadListData();
        }else if (busBean instanceof KSEventBusBean.ConfigDataUpdate) {//生活商城配置数据更新
            // Only the exact value "on" shows the flash-sale block and requests sessions; any
            // other value hides the block.
            if (KsstoreSp.getConfig().getKillSwitch().equals("on")) {
                view_sec.setVisibility(View.VISIBLE);
                seckill();
            }else {
                view_sec.setVisibility(View.GONE);
            }
            initAuctionTopCategoryData();
            if (currentZoneId!=0) {
                EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(currentZoneId));
            }
        }
        if (busBean instanceof KSEventBusBean.RefreshProductReceive) {
            judge();
        }

    }



    @Override
    public void initUi() {
        super.initUi();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        categoryAdapter = new MallCategoryAdapter(categoryBeanList, mActivity);
        gv_category.setAdapter(categoryAdapter);
        switcher.setTextStillTime(5000);
        BannerUtils.initBaner(rxManager, banner_ads, 1);
        initCategoryData();

        firstLoad();
        secGoodsAdapter = new SecHomeGoodsAdapter();
        rv_sec_goods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_sec_goods.setAdapter(secGoodsAdapter);
        topCategoryAdapter = new TopCategoryAdapter();
        auctionTopCategoryAdapter=new AuctionTopCategoryAdapter();
        // Opens the detail screen for the tapped flash-sale item, using its sku_id and tb_id.
        secGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            SecGoodsBean item = secGoodsAdapter.getItem(position);
            SecGoodsDetailActivity.start(mActivity, item.sku_id, item.tb_id, "");
        });

        // Tapping the tab that is already selected is ignored. Otherwise the select flag moves,
        // the child tab resets to 0 and the pager is rebuilt. Example: with zone 0 selected,
        // tapping 2 clears item 0, marks item 2, sets topCategoryIndex to 2 and childIndex to 0,
        // and builds tabs from item 2's categories.
        topCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == topCategoryIndex) return;
            topCategoryAdapter.getItem(topCategoryIndex).setSelect(false);
            topCategoryAdapter.getItem(position).setSelect(true);
            topCategoryIndex = position;
            topCategoryAdapter.notifyDataSetChanged();
            childIndex=0;
            currentCategoryBean = topCategoryAdapter.getItem(topCategoryIndex);
            setFGData();

        });

        // Same switching logic as the group-buy tabs, but for auction zones; it rebuilds the pager
        // through setAuctionTwoCategory using the new zone's children.
        auctionTopCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == auctionTopCategoryIndex) return;
            auctionTopCategoryAdapter.getItem(auctionTopCategoryIndex).setSelect(false);
            auctionTopCategoryAdapter.getItem(position).setSelect(true);
            auctionTopCategoryIndex = position;
            auctionTopCategoryAdapter.notifyDataSetChanged();
            auctionChildIndex=0;
            currentAuctionCategoryBean = auctionTopCategoryAdapter.getItem(auctionTopCategoryIndex);
            setAuctionTwoCategory();

        });

        // Only sets the initial visibility; the session list itself is requested later, on refresh
        // or on a config event.
        if (KsstoreSp.getConfig().getKillSwitch().equals("on")) {
            view_sec.setVisibility(View.VISIBLE);
        }else {
            view_sec.setVisibility(View.GONE);
        }
        // The lucky-box switch is fetched only here, once per initData, and is not fetched again
        // on refresh.
        boxIndex();

    }

    /**
     * initCategoryData uses the names at indices 3 to 9 and turns each index into an id one
     * higher.
     */
    private String[] cateNames = new String[]{"幸运拆", "幸运乐园", "勋章抽奖", "幸运买", "我的幸运买", "幸运购", "我的幸运购", "我的订单", "帮助中心", "在线客服"
    };

    /**
     * Produces seven entries with ids 4 to 10. Example: i = 3 gives id 4, the name at
     * cateNames[3], and the drawable id that ResourceMan finds in R.drawable for
     * "ic_mall_category_4", with R.drawable as the class to search.
     */
    private void initCategoryData() {
        categoryBeanList.clear();
        // category ids are 1-based, names are indexed from 0
        for (int i = 3; i < 10; i++) {
            MallCategoryBean categoryBean = new MallCategoryBean(i + 1, cateNames[i], ResourceMan.getResId("ic_mall_category_" + (i + 1), R.drawable.class));
            categoryBeanList.add(categoryBean);
        }

        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * An empty or failed response leaves the previous tabs and selection in place. A non-empty
     * list clamps the saved index, marks that zone, attaches the adapter and builds its pager
     * through setFGData.
     */
    private void initTopCategoryData() {
        RetrofitClient.createApi(FGApiStore.class).zones().compose(RxHelper.handleResult()).compose(RxHelper.bindRefresh(refreshLayout)).subscribe(new BaseObserver<List<TopCategoryBean>>(rxManager) {
            @Override
            protected void onSuccess(List<TopCategoryBean> list) {
                if (list.size() > 0) {
                    // Example: a saved index of 3 with a new list of 2 zones falls back to 0, so
                    // get(topCategoryIndex) stays in range.
                    if (list.size()<=topCategoryIndex) {
                        topCategoryIndex=0;
                    }
                    list.get(topCategoryIndex).setSelect(true);
                    // The span count equals the zone count, so all zones sit in one row of equal
                    // cells.
                    rv_top_category.setLayoutManager(new FastGridLayoutManager(mActivity, list.size()));
                    rv_top_category.addItemDecoration(new GridDecoration(false, 0, list.size()));
                    rv_top_category.setAdapter(topCategoryAdapter);
                    topCategoryAdapter.setSize(list.size());
                    topCategoryAdapter.setNewData(list);
                    currentCategoryBean = list.get(topCategoryIndex);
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
     * Works like initTopCategoryData for auction zones. It also calls finishLoad on failure, and
     * it chooses a different layout when there are many zones.
     */
    private void initAuctionTopCategoryData() {//刷新商品分类
        RetrofitClient.createApi(LuckyAuctionApi.class).zones().compose(RxHelper.handleResult()).compose(RxHelper.bindRefresh(refreshLayout)).subscribe(new BaseObserver<List<AuctionCategoryBean>>(rxManager) {
            @Override
            protected void onSuccess(List<AuctionCategoryBean> list) {
                if (list.size() > 0) {
                    if (list.size()<=auctionTopCategoryIndex) {
                        auctionTopCategoryIndex=0;
                    }
                    list.get(auctionTopCategoryIndex).setSelect(true);
                    // More than 4 zones scroll in a horizontal list; otherwise they share one grid
                    // row. Example: 5 zones scroll, while 3 zones fill a 3-column grid.
                    if (list.size() > 4) {
                        rvTopCategoryAuction.setLayoutManager(new LinearLayoutManager(mActivity,
                                LinearLayoutManager.HORIZONTAL, false));
                    } else {
                        rvTopCategoryAuction.setLayoutManager(new FastGridLayoutManager(mActivity, list.size()));
                        rvTopCategoryAuction.addItemDecoration(new GridDecoration(false, 0, list.size()));
                    }
                    rvTopCategoryAuction.setAdapter(auctionTopCategoryAdapter);
                    auctionTopCategoryAdapter.setSize(list.size());
                    auctionTopCategoryAdapter.setNewData(list);
                    currentAuctionCategoryBean = list.get(auctionTopCategoryIndex);
                    setAuctionTwoCategory();
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                finishLoad();
            }
        });
    }
    /**
     * Auction pager state, shared by setAuctionData, setAuctionOneCategory and
     * setAuctionTwoCategory; each of them clears the lists and builds a new adapter.
     */
    private CommonPagerAdapter auctionPagerAdapter;
    private List<Fragment> auctionFragments = new ArrayList<>();
    private List<String> auctionItem = new ArrayList<>();
    private List<AuctionCategoryBean> auctionCategoryBeans = new ArrayList<>();
    /**
     * Container around the auction pager; setAuctionTwoCategory copies the pager's current height
     * into it before it swaps the pages.
     */
    @BindView(R.id.view_auction)
    View linearLayout;
    /**
     * Returns the current auction sort key, which is one of "sort", "sales_volume_low",
     * "sales_volume_high", "group_price_low" or "group_price_high", as set by the sort buttons in
     * initListener.
     */
    public String getAuctionSort() {
        return auctionSort;
    }

    private String auctionSort="sort";

    @BindView(R.id.viewpager_auction)
    ViewPager viewpagerAuction;
    @BindView(R.id.magic_indicator_auction)
    MagicIndicator magicIndicatorAuction;
    /**
     * Builds one HomeAuctionFragment per entry of auctionCategoryBeans, titles the tabs with the
     * names, and keeps every page alive by setting the offscreen limit to the page count.
     */
    private void setAuctionData() {
        auctionFragments.clear();
        auctionItem.clear();

        viewpagerAuction.removeAllViews();
        for (int i = 0; i < auctionCategoryBeans.size(); i++) {
            HomeAuctionFragment fragment = HomeAuctionFragment.getInstance(auctionCategoryBeans.get(i).getId());

            fragment.setMallFragment(this);
            auctionFragments.add(fragment);
            auctionItem.add(auctionCategoryBeans.get(i).getName());
        }
        auctionPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), auctionFragments);
        viewpagerAuction.setAdapter(auctionPagerAdapter);
        viewpagerAuction.setOffscreenPageLimit(auctionFragments.size());
        // The flag is true only for 2 to 4 tabs and false for 1 tab or more than 4. Example: 3
        // tabs give true and 5 give false. The other pager builders use the same rule.
        boolean symmetricallyShowIcon = auctionFragments.size()==1?false:true;
        if (auctionFragments.size() > 4) {
            symmetricallyShowIcon = false;
        }
        // The tab callback records the tapped index and resolves that entry's id, which the sort
        // buttons later send in RefreshFGChild.
        TabUtils.getAuctionTab(mActivity, magicIndicatorAuction, auctionItem, viewpagerAuction, symmetricallyShowIcon, integer -> {
            auctionChildIndex=integer;
            auctionCurrentZoneId=auctionCategoryBeans.get(auctionChildIndex).getId();
        });
        // The saved tab is restored only if it still exists. Example: a saved index of 3 with 2
        // new tabs leaves the pager on its default page.
        if (auctionFragments.size()>auctionChildIndex) {
            viewpagerAuction.setCurrentItem(auctionChildIndex);
        }
    }
    /**
     * Variant of setAuctionData whose tabs carry each entry's join-quantity title as well as its
     * name. Its tab callback records only the index, not the zone id.
     */
    private void setAuctionOneCategory() {
        auctionFragments.clear();
        auctionItem.clear();

        viewpagerAuction.removeAllViews();
        List<AuctionCategoryTabBean> tabs=new ArrayList<>();
        for (int i = 0; i < auctionCategoryBeans.size(); i++) {
            HomeAuctionFragment fragment = HomeAuctionFragment.getInstance(auctionCategoryBeans.get(i).getId());

            fragment.setMallFragment(this);
            auctionFragments.add(fragment);
            AuctionCategoryTabBean tabBean=new AuctionCategoryTabBean();
            tabBean.setName(auctionCategoryBeans.get(i).getName());
            tabBean.setQuantityTitle(auctionCategoryBeans.get(i).getJoin_quantity_title());
            tabs.add(tabBean);
        }
        auctionPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), auctionFragments);
        viewpagerAuction.setAdapter(auctionPagerAdapter);
        viewpagerAuction.setOffscreenPageLimit(auctionFragments.size());
        boolean symmetricallyShowIcon = auctionFragments.size()==1?false:true;
        if (auctionFragments.size() > 4) {
            symmetricallyShowIcon = false;
        }
        TabUtils.getAuctionOneCategory(mActivity, magicIndicatorAuction, tabs, viewpagerAuction, symmetricallyShowIcon, integer -> {
            auctionChildIndex=integer;
        });
        viewpagerAuction.setCurrentItem(auctionChildIndex);
    }

    /**
     * Builds the auction pager from the children of the selected auction zone. It returns early
     * until initAuctionTopCategoryData or a zone tap has set that zone.
     */
    private void setAuctionTwoCategory() {
        if (currentAuctionCategoryBean == null) return;
        auctionFragments.clear();
        auctionItem.clear();
        // Sets the outer view's height to whatever height the pager currently reports, before the
        // pages are replaced.
        ViewGroup.LayoutParams p = linearLayout.getLayoutParams();
        p.height = viewpagerAuction.getHeight();

        linearLayout.setLayoutParams(p);
        viewpagerAuction.removeAllViews();
        for (int i = 0; i < currentAuctionCategoryBean.getChildren().size(); i++) {
            HomeAuctionFragment fragment = HomeAuctionFragment.getInstance(currentAuctionCategoryBean.getChildren().get(i).getId());

            fragment.setMallFragment(this);
            auctionFragments.add(fragment);
            auctionItem.add(currentAuctionCategoryBean.getChildren().get(i).getName());
        }
        auctionPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), auctionFragments);
        viewpagerAuction.setAdapter(auctionPagerAdapter);
        viewpagerAuction.setOffscreenPageLimit(auctionFragments.size());
        boolean symmetricallyShowIcon = auctionFragments.size()==1?false:true;
        if (auctionFragments.size() > 4) {
            symmetricallyShowIcon = false;
        }
        // The callback reads currentAuctionCategoryBean when a tab is tapped, not when the pager
        // was built, so it always resolves the id against the zone selected at that moment.
        TabUtils.getTwoAuctionTab(mActivity, magicIndicatorAuction, auctionItem, viewpagerAuction, symmetricallyShowIcon, integer -> {
            auctionChildIndex=integer;
            auctionCurrentZoneId=currentAuctionCategoryBean.getChildren().get(auctionChildIndex).getId();
        });
        if (auctionFragments.size()>auctionChildIndex) {
            viewpagerAuction.setCurrentItem(auctionChildIndex);
        }
    }

    /**
     * Makes one HomeFGChildFragment per category of the selected zone, keyed by its zone_id. The
     * offscreen limit equals the page count, so all pages stay loaded.
     */
    private void setFGData() {
        if (currentCategoryBean == null) return;
        fragments.clear();
        item.clear();
        viewpager.removeAllViews();
        for (int i = 0; i < currentCategoryBean.getCategory().size(); i++) {
            TopCategoryBean.CategoryBean categoryBean = currentCategoryBean.getCategory().get(i);
            fragments.add(HomeFGChildFragment.getInstance(categoryBean.getZone_id()));
            item.add(categoryBean.getName());
        }
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(fragments.size());
        boolean symmetricallyShowIcon = fragments.size()==1?false:true;
        if (fragments.size() > 4) {
            symmetricallyShowIcon = false;
        }
        // Each tab change stores the index and the category's zone_id; refreshes and config events
        // then send that zone_id in RefreshFGChild.
        TabUtils.getMallTab(mActivity, indicator, item, viewpager, symmetricallyShowIcon, integer -> {
            childIndex=integer;
            currentZoneId=currentCategoryBean.getCategory().get(childIndex).getZone_id();
        });
        if (fragments.size()>childIndex) {
            viewpager.setCurrentItem(childIndex);
        }
    }

/**
 * Last eligibility value from judge; the product-receive icon's click handler reads it, and values
 * other than 1 or 2 make that click do nothing.
 */
private int status;
    /**
     * Fetches product-receive eligibility and sets the floating icon's visibility. On the first
     * check for the current user id, the stored flag is cleared before the status is tested. So
     * even a status of 0 uses up the one-time dialog, and later checks only toggle the icon.
     */
    private void judge() {
        RetrofitClient.createApi(ApiStore.class).judge().compose(RxHelper.handleResult()).compose(RxHelper.bindRefresh(refreshLayout)).subscribe(new BaseObserver<ProductReceiveBean>(rxManager) {
            @Override
            protected void onSuccess(ProductReceiveBean productReceiveBean) {
                //是否可以领取实物 0 不可以  1可以领取但是需要提示先实名认证 2可以领取
                status = productReceiveBean.status;

                if (KsstoreSp.getFirstReceive(KsstoreSp.getUserBean().getId())) {
                    KsstoreSp.saveFirstReceive(false, KsstoreSp.getUserBean().getId());

                    //判断如果不为0弹窗
                    if (status == 1 || status == 2) {
                        iv_product_receive.setVisibility(View.VISIBLE);
                        ProductReceiveDialog productReceiveDialog = new ProductReceiveDialog(mActivity, status);
                        productReceiveDialog.show();
                    } else {
                        iv_product_receive.setVisibility(View.GONE);
                    }
                }else {
                    if (status == 1 || status == 2) {
                        iv_product_receive.setVisibility(View.VISIBLE);

                    } else {
                        iv_product_receive.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
            }


        });
    }

    /**
     * Pages and tab titles of the group-buy pager; setFGData clears and rebuilds them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> item = new ArrayList<>();

    @Override
    public void initListener() {
        // Hand-made debounce using DELAY and lastClickTime. Example: taps at 1000 ms and 1300 ms
        // are 300 apart, so the second is dropped; a tap at 1600 ms is accepted.
        gv_category.setOnItemClickListener((parent, view, position, id) -> {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < DELAY) {
                return;
            }
            lastClickTime = currentTime;
            // Dispatches on the entry's id, not its grid position, so reordering categoryBeanList
            // does not change where each tile leads.
            int category_id = categoryBeanList.get(position).id;
            if (category_id == 1) {//幸运拆
                // mBoxIndex is 0 until the boxIndex response sets it, so a tap that comes before
                // that response shows the toast.
                if(mBoxIndex==1) {
                    LuckyBoxMainActivity.start(mActivity);
                }else {
                    ToastUtils.show("暂未开放");
                }
            } else if (category_id == 2) {//幸运乐园
                ToastUtils.show("暂未开放");
            } else if (category_id == 3) {//勋章抽奖
                if (KsstoreSp.getConfig().getSpell_group().getMedal_lottery_status()==1) {
                    // The user's token is added to the configured lottery URL as a query parameter
                    // before it opens in the web screen.
                    WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig().getSpell_group().getMedal_lottery_url()+"?token="+ DefalutSp.getToken(), "勋章抽奖");
                }else {
                    ToastUtils.show("暂未开放");
                }
            } else if (category_id == 4) {//幸运买
                LuckyAuctionActivity.start(mActivity);
            } else if (category_id == 5) {//我的幸运买
                MyLuckyAuctionActivity.start(mActivity);
            } else if (category_id == 6) {//幸运购
                FightGroupActivity.start(mActivity);
            } else if (category_id == 7) {//我的幸运购
                MyFightGroupActivity.start(mActivity);
            } else if (category_id == 8) {//我的订单
                OrderActivity.startOrderActivity(mActivity, 0);
            } else if (category_id == 9) {//帮助中心
                HelpCenterActivity.start(mActivity);
            } else if (category_id == 10) {//在线客服
                CommonContrl.toKefu(mActivity);
            }
        });

        ivCoupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FGCouponActivity.start(mActivity);
            }
        });
        ivAuctionVip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AuctionVipActivity.start(mActivity);
            }

        });
        ivTravel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TravelCardActivity.start(mActivity);
            }
        });
        tv_sec_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SecGoodsListActivity.start(mActivity);
            }
        });

        // Uses a plain click listener with no debounce; status 1 and 2 each open their own screen,
        // as noted at the branches.
        iv_product_receive.setOnClickListener(view -> {
            if (status == 1) {//跳转实名认证信息填写界面
                IdAuthInfoActivity.start(mActivity);
            } else if (status == 2) {//表示不需要提示，直接跳转结算页面
                SettlementActivity.start(mActivity, null);
            }
        });

        tv_fight_group_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                FightGroupActivity.start(mActivity);
            }
        });
        tvAuctionMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LuckyAuctionActivity.start(mActivity);
            }
        });

        // The three sort buttons use the NoDoubleClickListener from the tool package, not the one
        // used by the buttons above.
        tv_multiple.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Acts only when another sort is active, so tapping it again sends no duplicate
                // refresh event.
                if (!auctionSort.equals("sort")) {
                    auctionSort="sort";
                    EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(auctionCurrentZoneId));
                    resetTabUi(0);
                }
            }
        });
        tv_join_amount.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Flips between the two volume orders and starts at low from any other sort.
                // Example: "sort", then low, then high, then low again. The price button below
                // works the same way.
                if (!auctionSort.equals("sales_volume_low")) {
                    auctionSort = "sales_volume_low";
                } else {
                    auctionSort = "sales_volume_high";
                }
                // Sends the auction child zone id in the same RefreshFGChild event type that the
                // group-buy section uses.
                EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(auctionCurrentZoneId));
                resetTabUi(1);
            }
        });
        tv_price.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!auctionSort.equals("group_price_low")) {
                    auctionSort = "group_price_low";
                } else {
                    auctionSort = "group_price_high";
                }
                EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(auctionCurrentZoneId));
                resetTabUi(2);
            }
        });
        tv_notice_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The rank screen opens only when the auction config's sort switch is not exactly
                // "off".
                if (KsstoreSp.getConfig().getLuck_auction().getSortSwitch().equals("off")) return;
                AuctionRankActivity.start(mActivity);
            }
        });

    }
    /**
     * ui 0, 1 and 2 select the default, volume and price buttons; any other value changes nothing.
     * The selected button turns red, and the others turn grey with the default icon. The volume
     * and price buttons show the ic_sort_down icon for a "_high" sort and ic_sort_up for a "_low"
     * sort. Mode 0 leaves tv_multiple's own icon unchanged.
     */
    public void resetTabUi(int ui) {
        int selectColor = getResources().getColor(R.color.auction_main_red);
        int normalColor = getResources().getColor(R.color.color_999999);
        Drawable drawable1 = UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_sort_default);
        Drawable drawable2 = UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_sort_down);
        Drawable drawable3 = UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_sort_up);
        if (ui == 0) {
            tv_multiple.setTextColor(selectColor);
            tv_price.setTextColor(normalColor);
            tv_join_amount.setTextColor(normalColor);
            tv_price.setCompoundDrawables(null, null, drawable1, null);
            tv_join_amount.setCompoundDrawables(null, null, drawable1, null);
        } else if (ui == 1) {
            tv_multiple.setTextColor(normalColor);
            tv_price.setTextColor(normalColor);
            tv_join_amount.setTextColor(selectColor);
            if (auctionSort.equals("sales_volume_high")) {
                tv_join_amount.setCompoundDrawables(null, null, drawable2, null);
            } else {
                tv_join_amount.setCompoundDrawables(null, null, drawable3, null);
            }
            tv_price.setCompoundDrawables(null, null, drawable1, null);
        } else if (ui == 2) {
            tv_multiple.setTextColor(normalColor);
            tv_price.setTextColor(selectColor);
            tv_join_amount.setTextColor(normalColor);
            if (auctionSort.equals("group_price_high")) {
                tv_price.setCompoundDrawables(null, null, drawable2, null);
            } else {
                tv_price.setCompoundDrawables(null, null, drawable3, null);
            }
            tv_join_amount.setCompoundDrawables(null, null, drawable1, null);
        }
    }

    /**
     * Uses a progress dialog, not the refresh spinner. A non-zero status opens store upgrade; 0
     * shows a toast and sends the user to identity verification.
     */
    private void store_task_count() {
        RetrofitClient.createApi(ApiStore.class).store_task_count().compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<TaskCountBean>(null) {
            @Override
            protected void onSuccess(TaskCountBean bean) {
                if (bean.status != 0) {
                    StoreUpgradeActivity.start(mActivity);
                } else {
                    ToastUtils.show("请先进行实名认证");
                    IdAuthInfoActivity.start(mActivity);
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        base_view.setVisibility(View.GONE);
        titlebar.setVisibility(View.GONE);
        adapter = new GoodsAdapter();
        return adapter;
    }

    @Override
    public void loadListData() {
        if (isRefresh) {
            BannerUtils.initBaner(rxManager, banner_ads, 1);
            firstLoad();
            if (KsstoreSp.getConfig().getKillSwitch().equals("on")) {
                seckill();
            }
            judge();
            initTopCategoryData();
            initAuctionTopCategoryData();
            if (currentZoneId!=0) {
                EventBus.getDefault().post(new KSEventBusBean.RefreshFGChild(currentZoneId));
            }
        }
    }

    /**
     * The session title always comes from entry 0. Status 0 counts down startSecs, 1 counts down
     * endSecs, and 2 stops the timer and shows the ended text. Any other status leaves the
     * countdown as it was. The goods for the chosen session are requested in every case.
     */
    private void seckill() {
        RetrofitClient.createApi(ApiStore.class).supSeckill().compose(RxHelper.handleResult()).compose(RxHelper.bindRefresh(refreshLayout)).subscribe(new BaseObserver<List<SeckillBean>>(rxManager) {
            @Override
            protected void onSuccess(List<SeckillBean> list) {
                if (list.size() > 0) {
                    tv_session.setText(list.get(0).title);
                }
                if (list.size() <= selectIndex) {
                    return;
                }
                SeckillBean seckillBean = list.get(selectIndex);
                switch (seckillBean.status) {
                    case 0:
                        countdown = seckillBean.startSecs;
                        tv_count_down.setText(TimeUtils.formatIntToTimeStr(countdown));
                        startTimer();
                        break;
                    case 1:
                        countdown = seckillBean.endSecs;
                        tv_count_down.setText(TimeUtils.formatIntToTimeStr(countdown));
                        startTimer();
                        break;
                    case 2:
                        stopTimer();
                        tv_count_down.setText("已结束");
                        break;
                }
                getSecGoodsList(seckillBean.id);
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
            }
        });
    }

    /**
     * Asks for the first 5 goods of the given session, from offset 0, and replaces the strip's
     * contents.
     */
    private void getSecGoodsList(int seckill_id) {
        Map param = new HashMap();
        param.put("limit", 5);
        param.put("id", seckill_id);
        param.put("offset", 0);
        RetrofitClient.createApi(ApiStore.class).spuSecKillList(param).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<SecGoodsBean>>(rxManager) {
            @Override
            protected void onSuccess(List<SecGoodsBean> list) {
                secGoodsAdapter.setNewData(list);
            }
        });
    }

    @Override
    protected void firstLoad() {
        //公告
        Map param = new HashMap();
        param.put("limit", DEFAULT_PAGE_SIZE);
        param.put("types", "system");
        param.put("offset", 0);
        RetrofitClient.createApi(ApiStore.class).getMes(param).compose(RxHelper.handleResult()).compose(RxHelper.bindRefresh(refreshLayout)).subscribe(new BaseObserver<List<MessageNoticeItem.NewestBean>>(rxManager) {
            @Override
            protected void onSuccess(List<MessageNoticeItem.NewestBean> list) {
                switcher.setNotices(list);
            }

        });

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two-column grid for the inherited list; the matching decoration below is also built for
        // 2 columns.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_life_mall;
    }

    /**
     * Debounce window in milliseconds for the shortcut grid; it is public and not final, so other
     * code can change it.
     */
    public int DELAY = 500;
    private long lastClickTime = 0;

    /**
     * At most one timer runs, because startTimer cancels any earlier one before it schedules a new
     * one.
     */
    private Timer codeTimer;

    /**
     * Ticks every 1000 ms starting at once, so the first tick lowers the value just set by
     * seckill. Example: countdown 3 shows 3, then 2, 1 and 0; at 0 it starts a refresh and stops.
     * That refresh calls seckill, which reads the session status again and may start a new
     * countdown.
     */
    private void startTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                // The decrement runs on the timer thread, and the view update is posted to the UI
                // thread because views may only be changed there.
                getActivity().runOnUiThread(() -> {
                    tv_count_down.setText(TimeUtils.formatIntToTimeStr(countdown));
                    if (countdown <= 0) {
                        refreshLayout.autoRefresh();
                        stopTimer();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Can be called any number of times, because it cancels and clears the timer only when one
     * exists.
     */
    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }
    /**
     * Lucky-box switch from boxIndex; only the value 1 lets the lucky-box tile open its screen.
     */
    private int mBoxIndex=0;
    private void boxIndex() {
        RetrofitClient.createApi(LuckyBoxApi.class).boxIndex().compose(RxHelper.handleResult()).subscribe(new BaseObserver<BoxIndexBean>(rxManager) {
            @Override
            protected void onSuccess(BoxIndexBean boxIndexBean) {
                // Taken directly from the response with no check, so any value other than 1 keeps
                // the tile closed.
                mBoxIndex=boxIndexBean.luckBlindBoxSwitch;
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                finishLoad();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

}
