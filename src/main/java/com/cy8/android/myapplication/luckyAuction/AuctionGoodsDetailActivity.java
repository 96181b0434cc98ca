/*
 * Shows one lucky-auction product looked up by id. A detail request fills the banner (with a video
 * page first when there is one), the prices, up to ten participant avatars, the points line and an
 * HTML description, and a separate request sets the cart badge. The add-to-cart and buy buttons
 * open a SKU dialog, and its callback either posts an add-cart request or opens
 * AuctionSurePayActivity with the stored address and SKU. EventBus events keep the shared fields
 * current: payment success reloads the detail, address selection stores the address, and cart add
 * or delete events refresh the badge. goodsDetailBean stays null until the detail request
 * succeeds, so the click handlers check it first.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.dialog.FGGoodsSkuDialog;
import com.cy8.android.myapplication.home.dialog.WXAuctionShareDialog;
import com.cy8.android.myapplication.luckyAuction.data.AddCartRespond;
import com.cy8.android.myapplication.luckyAuction.data.AuctionHotBean;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.posterVideo.BannerVideoAdapter;
import com.cy8.android.myapplication.posterVideo.PosterVideoView;
import com.example.common.banner.BannerData;
import com.example.common.banner.BannerTool;
import com.example.common.banner.FigureIndicatorView;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 抢购商品详情
 */
public class AuctionGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_top_indicator)
    TextView tv_top_indicator;
    @BindView(R.id.baner)
    BannerViewPager baner;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_buy_num)
    TextView tv_buy_num;
    @BindView(R.id.tv_join_num)
    TextView tv_join_num;
    @BindView(R.id.view_head)
    LinearLayout viewHead;
    @BindView(R.id.tv_add_car)
    TextView tv_add_car;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.view_integral)
    RelativeLayout viewIntegral;
    @BindView(R.id.view_cart)
    ConstraintLayout view_cart;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    /**
     * Goods id sent as "goods_id" in the detail request; it stays 0 when the launching intent has
     * no "id" extra.
     */
    private int id;
    /**
     * Latest detail response. It is null until the first request succeeds and is replaced each
     * time initData runs again, for example after a payment-success event.
     */
    private FGGoodsBean goodsDetailBean;
    private FGGoodsSkuDialog skuDialog;
    /**
     * SKU from the last dialog callback. It is handed to every new dialog and overwritten by the
     * callback, which may set it back to null.
     */
    private Sku selectSku = null;
    /**
     * Set from the address screen result or a SelectedAddress event. Until one arrives it is null,
     * and it is still passed as-is to the payment screen.
     */
    private AddressBean addressBean;//地址信息

    /**
     * Entry point for callers; initUi reads the id back from the same "id" extra key.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, AuctionGoodsDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail_auction;
    }

    @Override
    public void initUi() {
        // Without the extra, id keeps its default of 0 instead of the -1 fallback.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);

        // The points row is shown only when the stored lucky-auction config switch equals "on";
        // any other value hides it.
        if (KsstoreSp.getConfig().getLuck_auction().getIntegral_Switch().equals("on")) {
            viewIntegral.setVisibility(View.VISIBLE);
        } else {
            viewIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * Starts two independent requests, the goods detail and the cart count, with no ordering
     * between them. It also runs again from the buttons when no detail has loaded and after a
     * payment-success event.
     */
    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", id);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .getFGGoodsDetail(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<FGGoodsBean>(rxManager) {
                    @Override
                    protected void onSuccess(FGGoodsBean bean) {
                        goodsDetailBean = bean;
                        // The UI is built only here, after the bean is stored, because setUi and
                        // setuiData read goodsDetailBean without null checks.
                        setUi();
                    }
                });

        hotNum();
    }

    private void setUi() {
        List<String> banner = goodsDetailBean.getPics();
        // A non-empty video URL makes the video the first banner page, followed by the pictures.
        // Otherwise the banner shows only the pictures.
        if (!TextUtils.isEmpty(goodsDetailBean.getVideo_url())) {
            setVideoBannerProduct(mActivity, baner, banner, goodsDetailBean.getVideo_url(),
                    goodsDetailBean.getCover());
        } else {
            BannerTool.setBannerProduct(mActivity, baner, banner);
        }

        tvName.setText(goodsDetailBean.getName());
        setuiData();
        // 商品文描
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        // The details text is converted to HTML and loaded with a null base URL, so relative links
        // in it have no base to resolve against.
        String data = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, "" + data, "text/html", "utf-8", null);

        // The listener is attached only once the detail exists; the null check covers later
        // reloads.
        ivShare.setOnClickListener(v -> {
            if (goodsDetailBean == null) {
                return;
            }
            new WXAuctionShareDialog(mActivity, Gravity.BOTTOM, goodsDetailBean).show();
        });
    }

    private void hotNum() {
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .hotNum()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionHotBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionHotBean bean) {
                        // Badge rule: a count above 99 shows "99+" and a count of 1 to 99 shows
                        // the number, so 150 gives "99+" and 7 gives "7". Zero or less hides the
                        // badge.
                        if (bean.cart_num > 0) {
                            String num = bean.cart_num > 99 ? "99+" : bean.cart_num + "";
                            tv_cart_num.setText(num);
                            tv_cart_num.setVisibility(View.VISIBLE);
                        } else {
                            tv_cart_num.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    private void setuiData() {
        // The group price is shown as the current price, and the regular price is shown with a
        // strike-through.
        tvPrice.setText("¥" + goodsDetailBean.getGroup_price());
        tv_old_price.setText("¥" + goodsDetailBean.getPrice());
        // OR-ing the strike-through flag keeps the paint's existing flags such as anti-aliasing.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_freight.setText(StringUtils.goodsFreight(0.00, goodsDetailBean.getNote()));
        tv_join_num.setText("已有" + ConvertUtils.numberConvertW(goodsDetailBean.getSales_volume()) + "人参与");
        tv_buy_num.setText(goodsDetailBean.getJoin_quantity_title());

        // The avatar row is cleared first because setuiData runs again after every reload; without
        // this, avatars would pile up.
        viewHead.removeAllViews();
        // Every avatar after the first gets a -12dp left margin so they overlap. With 30dp
        // avatars, each extra one adds 18dp of width.
        layoutParams1.setMargins(DensityUtil.dp2px(-12f), 0, 0, 0);
        // At most 10 avatars are drawn: 25 joined users give 10, and 4 give 4.
        int headCount = goodsDetailBean.getJoin_users().size();
        if (goodsDetailBean.getJoin_users().size() > 10) {
            headCount = 10;
        }
        for (int i = 0; i < headCount; i++) {
            RoundedImageView rivHead = new RoundedImageView(mActivity);
            rivHead.setOval(true);
            rivHead.setLayoutParams(layoutParams);
            GlideUtil.loadImageUser(mActivity, goodsDetailBean.getJoin_users().get(i).getAvatar(), rivHead);
            // Index 0 keeps the margin-free layoutParams. All later avatars share the single
            // layoutParams1 instance.
            if (i > 0) {
                rivHead.setLayoutParams(layoutParams1);
            }
            viewHead.addView(rivHead);
        }

        tvIntegral.setText("可获得" + goodsDetailBean.getIntegral() + "积分");
    }

    /**
     * type 0 adds to the cart, 1 buys, and -1 (from the spec row) only updates the spec label. Any
     * open dialog is dismissed and a new one is built on each call.
     */
    private void showBuyDialog(int type) {
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        if (skuDialog != null) {
            skuDialog.dismiss();
            skuDialog = null;
        }
        skuDialog = new FGGoodsSkuDialog(mActivity, type);
        // The callback stores the chosen SKU. A null SKU shows an error and stops. Otherwise the
        // attributes are joined as "key:value" pairs separated by two spaces, so color=red and
        // size=M give "color:red  size:M".
        skuDialog.setData(goodsDetailBean, selectSku, null, 1, (sku, goodNum, shopBean) -> {
            selectSku = sku;
            if (EmptyUtils.isEmpty(selectSku)) {
                //没有规格数据
                showError("请选择规格");
                return;
            }
            String skuStr = "";
            for (int i = 0; i < selectSku.getAttributes().size(); i++) {
                if (i == 0) {
                    skuStr = selectSku.getAttributes().get(i).getKey() + ":"
                            + selectSku.getAttributes().get(i).getValue();
                } else {
                    skuStr += "  " + selectSku.getAttributes().get(i).getKey() + ":"
                            + selectSku.getAttributes().get(i).getValue();
                }
            }
            tv_good_type.setText(skuStr);
            // Only types 1 and 0 continue past the label update, to the payment screen or to
            // addCart.
            if (type == 1) {
                AuctionSurePayActivity.start(mActivity, addressBean, goodsDetailBean, type, selectSku);
            } else if (type == 0) {
                addCart();
            }
        }, rxManager);
        skuDialog.show();
        // The button text is changed after show(), so only add-to-cart dialogs get the cart label.
        if (type == 0) {
            skuDialog.setBtnTxt("加入购物车");
        }
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> {
            finish();
        });

        tv_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AddressManageActivity.toAdressManageActivity(mActivity, true,
                        addressBean);
            }
        });
        tvKefu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mActivity);
            }
        });

        tv_add_car.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no detail loaded, a click retries the load instead of opening the dialog;
                // the user has to tap again.
                if (goodsDetailBean == null) {
                    initData();
                    return;
                }
                // Zero or negative stock shows a sold-out tip and opens no dialog.
                if (goodsDetailBean.getStock() <= 0) {
                    showTipDialog("来晚一步，商品已被抢空啦");
                    return;
                }
                showBuyDialog(0);
            }
        });


        tv_buy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (goodsDetailBean == null) {
                    initData();
                    return;
                }
                if (goodsDetailBean.getStock() <= 0) {
                    showTipDialog("来晚一步，商品已被抢空啦");
                    return;
                }
                showBuyDialog(1);
            }
        });

        // This listener skips the null and stock checks; showBuyDialog still returns early when
        // there is no detail.
        tv_good_type.setOnClickListener(view -> {
            showBuyDialog(-1);
        });
        view_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AuctionShopCarActivity.start(mActivity);
            }
        });
    }

    /**
     * Always adds quantity 1 of the selected SKU. On success it posts AuctionAddCartEvent, which
     * this activity also receives in onEvent to refresh the badge.
     */
    private void addCart() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsDetailBean.getId());
        map.put("sku_id", selectSku.getId());
        map.put("num", 1);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .addCart(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AddCartRespond>(rxManager) {
                    @Override
                    protected void onSuccess(AddCartRespond bean) {
                        showMessage("加入购物车成功");
                        EventBus.getDefault().post(new KSEventBusBean.AuctionAddCartEvent());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Single-button notice; its text is set after show() on the dialog instance.
     */
    private void showTipDialog(String tip) {
        CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
        tipDialog.show();
        tipDialog.setInfoTxt(tip);
        tipDialog.setOnlyOneBtn("知道了");


    }

    /**
     * Size for the first avatar: 30dp square with no margin. It is built during field
     * initialization, before initUi runs.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(30f),
            DensityUtil.dp2px(30f));
    /**
     * Same 30dp size; setuiData gives it the -12dp left margin used by every overlapping avatar.
     */
    private LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(30f),
            DensityUtil.dp2px(30f));

    @Override
    protected void onDestroy() {
        try {
            // Releases the video player found under the banner's first child. Without a video page
            // the lookup or cast throws, and the exception is only logged so destruction
            // continues.
            View viewById = baner.getChildAt(0).findViewById(R.id.poster_video_view);
            ((PosterVideoView) viewById).release();
        } catch (Exception e) {
            MyLogUtils.d(e.getMessage());
        }
        super.onDestroy();
        // Closes the shared bottom dialog held by UIUtils if it is still showing.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
    }

    /**
     * Dispatches app events. FGPaySuccess reloads the detail, SelectedAddress updates addressBean,
     * and both cart events re-query the badge count.
     */
    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof KSEventBusBean.FGPaySuccess) {
            //支付成功
            initData();
        } else if (eventBusBean instanceof KSEventBusBean.SelectedAddress) {
            addressBean = ((KSEventBusBean.SelectedAddress) eventBusBean).addressBean;
        } else if (eventBusBean instanceof KSEventBusBean.AuctionAddCartEvent) {
            hotNum();
        } else if (eventBusBean instanceof KSEventBusBean.AuctionDelCartEvent) {
            hotNum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries the chosen address under the "addressBean" extra. It is
        // rebroadcast as SelectedAddress so other screens and this one's onEvent see it, then it
        // is shown in the address label.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }


    /**
     * Sets up a banner with no autoplay and no looping, then fills it with the video at index 0
     * (type 2, with its cover) followed by each picture. For example, three pictures give four
     * pages, with the pictures at indexes 1 to 3.
     */
    public static void setVideoBannerProduct(Context mContext, BannerViewPager bapner, List<String> crceularPics, String video, String cover) {
        bapner.setAutoPlay(false)
                .setCanLoop(false) //当播放视频的时候禁止轮播
                .setIndicatorSlideMode(0)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorGravity(4)
                .setIndicatorView(setupIndicatorView(mContext, crceularPics))
                .setAdapter(new BannerVideoAdapter())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        if (position > 0) {
                            // Selecting any page after index 0 pauses the video view found under
                            // the pager's first child.
                            View viewById = bapner.getChildAt(0).findViewById(R.id.poster_video_view);
                            ((PosterVideoView) viewById).pausePlay();
                        }
                    }
                })
                .create();
        //需要将第一张换成视频（视频在第一张，图片1-n）
        List<BannerData> listData = new ArrayList<>();
        BannerData video2 = new BannerData(video, 2, cover);
        listData.add(video2);
        for (String url : crceularPics) {
            BannerData data = new BannerData(url);
            listData.add(data);
        }
        bapner.refreshData(listData);
    }

    /**
     * Numeric page indicator. The translucent background is added only when the picture list has
     * more than one entry; the text size comes from a dimension resource.
     */
    public static IIndicator setupIndicatorView(Context mContext, List<String> list) {
        //创建数字指示器
        FigureIndicatorView indicatorView = new FigureIndicatorView(mContext);
        if (list.size() > 1) {
            indicatorView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4d000000_8));
        }
        indicatorView.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen._10dip));
        return indicatorView;
    }
}
