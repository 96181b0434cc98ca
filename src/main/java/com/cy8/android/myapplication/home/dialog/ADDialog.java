/*
 * Shows a centered dialog holding an auto-playing image carousel built from a list of ad entries,
 * plus a close icon that dismisses it. initView configures the banner, turns each entry's image
 * into one banner page in list order, and loads those pages. A tapped page is looked up again in
 * the same list by its position, so page order and list order must stay in step. Its type and url
 * fields pick where the tap goes: an in-app screen, a web page, or nowhere.
 */
package com.cy8.android.myapplication.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.AdBean;
import com.cy8.android.myapplication.mall.SecGoodsListActivity;
import com.example.common.banner.BannerAdapter;
import com.example.common.banner.BannerData;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.StringUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告弹窗
 */
public class ADDialog extends BaseDialog {
    /**
     * Filled in by ADDialog_ViewBinding from R.id.banner_ads before initView runs.
     */
    @BindView(R.id.banner_ads)
    BannerViewPager mViewPager;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    public ADDialog(@NonNull Context context, List<AdBean> adBeans) {
        super(context, Gravity.CENTER);
        // The list is kept as given. initView reads it to build the pages, and every page tap
        // indexes into it.
        this.adBeanList = adBeans;
    }

    private List<AdBean> adBeanList;

    @Override
    protected int getContentView() {
        return R.layout.dialog_ad;
    }

    @Override
    protected void initView() {
        // The whole configuration chain must end in create() before refreshData below hands the
        // banner its pages.
        mViewPager.setAutoPlay(true) //设置自动循环轮播
                .setScrollDuration(800) //设置滚动一页的时间
                .setIndicatorStyle(4)//设置指示器滑块形状
                .setIndicatorSliderGap(DensityUtil.dp2px(4))//设置指示器滑块间距
                .setIndicatorSliderWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(10))//设置指示器滑块宽度
                .setIndicatorSliderColor(Color.parseColor("#333333"), Color.parseColor("#FF761A"))//设置指示器滑块颜色
                .setOrientation(LinearLayout.HORIZONTAL)//设置轮播方向
                .setInterval(3000)//设置轮播间隔时间
                .setAdapter(new BannerAdapter()) //设置轮播适配器
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // position maps one-to-one onto adBeanList because bannerDataList is built
                        // from it in the same order.
                        AdBean bean = adBeanList.get((position));
                        // A tap does nothing unless both url_type and url are non-empty.
                        if (StringUtils.isEmpty(bean.getUrl_type()) || StringUtils.isEmpty(bean.getUrl()))
                            return;
                        // Type "0" is an in-app target. Only the url "secKill" is handled and
                        // opens the seckill goods list. Any other url does nothing.
                        if (bean.getUrl_type().equals("0")) {
                            if (bean.getUrl().equals("secKill")) {
                                SecGoodsListActivity.start(mViewPager.getContext());
                            }
                        } else if (bean.getUrl_type().equals("1")) {
                            if (StringUtils.isEmpty(bean.getUrl())) return;
                            // Type "1" opens the url in WebActivity, with an empty string as the
                            // third argument. Any other type does nothing.
                            WebActivity.startToWEBActivity(mViewPager.getContext(), bean.getUrl(), "");
                        }

                    }
                })
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Only forwards to the parent callback, so page changes trigger no extra
                        // work.
                        super.onPageSelected(position);
                    }
                })
                .create();
        // One BannerData per ad, built from its image, keeps pages aligned with adBeanList
        // indexes.
        List<BannerData> bannerDataList = new ArrayList<>();
        for (AdBean bean : adBeanList) {
            bannerDataList.add(new BannerData(bean.getImage()));
        }
        mViewPager.refreshData(bannerDataList);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected boolean isMach() {
        return true;

    }
}
