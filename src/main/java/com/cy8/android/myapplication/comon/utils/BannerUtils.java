/*
 * Loads banner ads over the network, shows them in a looping BannerViewPager, and turns a tap on
 * an ad into navigation. initBaner is the main path: getBanner chains two API calls on the io
 * scheduler and delivers the ad list on the main thread. There onSuccess configures the pager,
 * builds one BannerData per ad and refreshes the pager. setListener and setClick form a separate
 * click route driven by an AdBean's link and link type, and setClick posts an ADInside event on
 * the default EventBus after opening a web page.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import com.base.core.EmptyUtils;
import com.base.core.config.BaseResponse;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.AdBean;
import com.cy8.android.myapplication.bean.AdspaceBean;
import com.cy8.android.myapplication.mall.SecGoodsListActivity;
import com.example.common.banner.BannerAdapter;
import com.example.common.banner.BannerData;
import com.example.common.banner.NetViewHolder;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.StringUtils;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BannerUtils {

    /**
     * The clicked page index goes straight into adBeans, so the list must hold the ads in the same
     * order as the pager's pages and at least as many; a position past the end throws
     * IndexOutOfBoundsException.
     */
    public static void setListener(BannerViewPager<BannerData, NetViewHolder> mViewPager,
                                   List<AdBean> adBeans, Context context) {
        mViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                setClick(adBeans.get(position), context);
            }
        });
    }

    /**
     * Type "1" opens the link in WebActivity with an empty string as third argument and then posts
     * ADInside. An empty link, or a type other than "1" or "2", leads to no navigation.
     */
    public static void setClick(AdBean item, Context context) {
        String itemUrl = item.getLink();
        String type = item.getLink_type();
        // Checked before the type, so an ad with a type but no link is ignored.
        if (EmptyUtils.isEmpty(itemUrl))
            return;
        if ("1".equals(type)) {
            WebActivity.startToWEBActivity(context, itemUrl, "");
            EventBus.getDefault().post(new KSEventBusBean.ADInside());
        } else if ("2".equals(type)) {
            String[] split = item.getLink().split("\\|");
            int live_id = split.length;
        }
    }

    /**
     * The adspaces call runs first, and only when it emits does flatMap start the getMallAds
     * request with the given type in its parameter map. The adspaces response itself is not read.
     * RxHelper.handleResult is composed onto the mall-ads call so the stream yields List<AdBean>.
     * The result is observed on the main thread, so subscribers can touch views.
     */
    private static Observable<List<AdBean>> getBanner(int type) {
        return RetrofitClient.createApi(ApiStore.class).adspaces()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<AdspaceBean>>, ObservableSource<List<AdBean>>>() {
                    @Override
                    public ObservableSource<List<AdBean>> apply(BaseResponse<List<AdspaceBean>> response) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        params.put("type", type);
                        return RetrofitClient.createApi(ApiStore.class)
                                .getMallAds(params)
                                .compose(RxHelper.handleResult());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes through a BaseObserver built with rxManager, and on success rebuilds the whole
     * pager setup from the fresh list, so calling it again reconfigures the same view.
     */
    public static void initBaner(RxManager rxManager, BannerViewPager<BannerData, NetViewHolder> mViewPager, int type){
        getBanner(type).subscribe(new BaseObserver<List<AdBean>>(rxManager) {
            @Override
            protected void onSuccess(List<AdBean> data) {
                    // The scroll duration of 800 and interval of 3000 are in the library's
                    // millisecond units: each page slides for 0.8 s and auto-play waits 3 s before
                    // moving on.
                    mViewPager.setAutoPlay(true)
                            .setScrollDuration(800)
                            .setIndicatorStyle(4)
                            .setIndicatorSliderGap(DensityUtil.dp2px(4))
                            .setIndicatorSliderWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(10))
                            .setIndicatorSliderColor(Color.parseColor("#333333"),
                                    Color.parseColor("#FF761A"))
                            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                            .setInterval(3000)
                            .setAdapter(new BannerAdapter())
                            .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                @Override
                                public void onPageClick(int position) {
                                    // Positions index data directly, which holds because
                                    // bannerList below is built from data in the same order; with
                                    // three ads, a tap on position 2 reads data.get(2).
                                    AdBean clickedBean = data.get(position);
                                    // Both url_type and url must be non-empty. Type "0" acts only
                                    // when url is exactly "secKill", and any other type or url
                                    // does nothing.
                                    if (!StringUtils.isEmpty(clickedBean.getUrl_type()) && !StringUtils.isEmpty(clickedBean.getUrl())) {
                                        if (clickedBean.getUrl_type().equals("0")) {
                                            if (clickedBean.getUrl().equals("secKill")) {
                                                //秒杀商品 跳转到列表
                                                SecGoodsListActivity.start(mViewPager.getContext());
                                            }
                                        } else if (clickedBean.getUrl_type().equals("1")) {
                                            //Web界面
                                            WebActivity.startToWEBActivity(mViewPager.getContext(), clickedBean.getUrl(), "");

                                        }
                                    }
                                }
                            }).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }
                            }).create();


                    // create() runs before refreshData, so the adapter and settings are in place
                    // when the page list arrives. Each ad contributes only its image, so three ads
                    // give three pages.
                    List<BannerData> bannerList = new ArrayList<BannerData>();
                    for (AdBean item : data) {
                        bannerList.add(new BannerData(item.getImage()));
                    }
                    mViewPager.refreshData(bannerList);
            }
        });
    }

}
