/*
 * Shows a group-buy product's detail page. It loads the product for the id passed through start(),
 * then fills a picture or video banner, the prices, freight, participant avatars and an HTML
 * description. The auto-buy and manual-buy buttons run the same checks in order: the watch-video
 * requirement, then stock, then the product's buy status. They then either open the spec dialog or
 * go straight to FGSurePayActivity. goodsDetailBean, selectSku and addressBean are shared state,
 * filled by the network callback, the spec dialog and address events or results. A pay-success
 * event reloads the product.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.dialog.FGGoodsSkuDialog;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FGGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.baner)
    BannerViewPager baner;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;

    @BindView(R.id.tv_kefu)
    TextView tvKefu;   /// 联系客服

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_address)
    TextView tv_address;  // 收货地址

    @BindView(R.id.tv_freight)
    TextView tv_freight; // 运费

    @BindView(R.id.tv_price)
    TextView tvPrice;   /// 价格

    @BindView(R.id.tv_good_type)
    TextView tv_good_type; //商品类型

    @BindView(R.id.tv_old_price)
    TextView tv_old_price; /// 原价

    @BindView(R.id.tv_top_indicator)
    TextView tv_top_indicator; //顶部轮播图位置

    @BindView(R.id.tv_buy_num)
    TextView tv_buy_num;//购买人数

    @BindView(R.id.tv_join_num)
    TextView tv_join_num; //参与人数

    @BindView(R.id.view_head)
    LinearLayout viewHead;//多人头像框

    @BindView(R.id.tv_auto_buy)
    TextView tv_auto_buy;//自动购

    @BindView(R.id.tv_hand_buy)
    TextView tv_hand_buy;//手动购买


    /**
     * Only assigned when the intent carries "id", so it stays 0 if the extra is missing; the -1
     * default of getIntExtra is never reached because of the hasExtra check.
     */
    private int id;               // 商品id
    /**
     * Null until the first detail request succeeds; both buy buttons treat null as "not loaded
     * yet" and request again instead of acting.
     */
    private FGGoodsBean goodsDetailBean;
    /**
     * Set only by an address selection, from onEvent or onActivityResult, so it can still be null
     * when handed to FGSurePayActivity.
     */
    private AddressBean addressBean;
    private FGGoodsSkuDialog skuDialog;
    /**
     * Spec picked in the dialog; once non-null, both buy buttons skip the dialog and pass it
     * straight to the payment screen.
     */
    private Sku selectSku=null;

    /**
     * Both params are 30dp squares. setMargins mutates its instance, so they are kept separate:
     * only the second gets the -12dp left margin, which makes each avatar after the first overlap
     * its left neighbour by 12dp.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
    private LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));

    /**
     * Puts the product id under the "id" key that initUi reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, FGGoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail_fg;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        // The shared title bar is hidden; this layout supplies its own back and share icons.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);

    }

    @Override
    public void initData() {
        // Requests the detail for id. The bean is stored in the field before setUi runs, because
        // setUi and every later click handler read it from there. This is also called again after
        // a pay success, and when a buy button is tapped before any data has arrived.
        RetrofitClient.createApi(FGApiStore.class)
                .getFGGoodsDetail(id)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<FGGoodsBean>(rxManager) {
                    @Override
                    protected void onSuccess(FGGoodsBean bean) {
                        goodsDetailBean = bean;
                        setUi();
                    }
                });

    }

    private void setUi() {
        List<String> pics = goodsDetailBean.getPics();
        // A non-empty video URL selects the video banner, with the video as the first page and the
        // pictures after it. Otherwise the banner shows pictures only.
        if (!TextUtils.isEmpty(goodsDetailBean.getVideo_url())) {
            setVideoBannerProduct(mActivity, baner, pics, goodsDetailBean.getVideo_url(), goodsDetailBean.getCover());
        } else {
            BannerTool.setBannerProduct(mActivity, baner, pics);
        }
        tvName.setText(goodsDetailBean.getName());
        setuiData();
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        // The details text is converted from markdown to HTML and loaded with no base URL, with
        // JavaScript enabled on the view.
        String htmlData = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, "" + htmlData,
                "text/html", "utf-8", null);
        ivShare.setVisibility(View.GONE);
        ivShare.setOnClickListener(v -> {
            if (goodsDetailBean == null) return;
        });
    }


    /**
     * 价格 购买人数  参与人数  邮费  头像框     自动购买  手动购买
     */
    private void setuiData() {
        // The group price is the headline price. The regular price is shown struck through, and
        // the flag is OR-ed in so the paint's existing flags are kept.
        tvPrice.setText("¥" + goodsDetailBean.getGroup_price());
        tv_old_price.setText("¥" + goodsDetailBean.getPrice());
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_freight.setText(StringUtils.goodsFreight(0.0, goodsDetailBean.getNote()));
        tv_join_num.setText("已有" + ConvertUtils.numberConvertW(goodsDetailBean.getSales_volume()) + "人参与");
        tv_buy_num.setText(goodsDetailBean.getCategory_config().getJoin_quantity_title());
        // Clearing first keeps a reload, such as after a pay success, from appending a second row
        // of avatars.
        viewHead.removeAllViews();
        layoutParams1.setMargins(DensityUtil.dp2px(-12), 0, 0, 0);
        // At most 10 avatars are drawn: 14 join users give 10 images, 3 give 3.
        int count = goodsDetailBean.getJoin_users().size();
        if (goodsDetailBean.getJoin_users().size() > 10) {
            count = 10;
        }
        for (int i = 0; i < count; i++) {
            RoundedImageView imageView = new RoundedImageView(mActivity);
            imageView.setOval(true);
            imageView.setLayoutParams(layoutParams);
            GlideUtil.loadImageUser(mActivity, goodsDetailBean.getJoin_users().get(i).getAvatar(), imageView);
            // The first avatar keeps the plain params so it sits flush left; every later one uses
            // the overlapping params.
            if (i > 0) {
                imageView.setLayoutParams(layoutParams1);
            }
            viewHead.addView(imageView);
        }
        // With auto-buy unavailable, only the manual button remains, and it takes the red rounded
        // background. This is also why case 4 in the auto-buy switch does nothing.
        if (goodsDetailBean.getAuto_buy() == 4) {//不能自动购时不显示“自动购”
            tv_auto_buy.setVisibility(View.GONE);
            tv_hand_buy.setBackgroundResource(R.drawable.corners_red_22);
        }
    }

    /**
     * 商品规格Dialog
     *
     * @param dialogType 为-1时只选择规格，不进入支付
     * @param payType    1-自动购，0-手动购
     */
    private void showBuyDialog(int dialogType,int payType) {
        // Does nothing before the details load. Any previous dialog is dismissed and replaced, so
        // only one spec dialog is ever open.
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        if (skuDialog != null) {
            skuDialog.dismiss();
            skuDialog = null;
        }
        skuDialog = new FGGoodsSkuDialog(mActivity, dialogType);
        skuDialog.setData(goodsDetailBean, selectSku, null, 1, (sku, num, attributeList) -> {
            // The callback's spec is stored even when empty, which clears an earlier choice before
            // the error is shown.
            selectSku = sku;
            if (EmptyUtils.isEmpty(sku)){
                showError("请选择规格");
                return;
            }
            // Builds the spec label as key:value pairs joined by two spaces, e.g. attributes
            // colour=red and size=L give "colour:red  size:L".
            String skuText="";
            for (int i = 0; i < selectSku.getAttributes().size(); i++) {
                if (i==0){
                    skuText=selectSku.getAttributes().get(i).getKey()+":"+selectSku.getAttributes().get(i).getValue();
                }else {
                    skuText=skuText+"  "+selectSku.getAttributes().get(i).getKey()+":"+selectSku.getAttributes().get(i).getValue();
                }
            }
            tv_good_type.setText(skuText);

            // Type -1, opened from the spec label, only updates the label. Any other type
            // continues to payment with the given payType.
            if (dialogType!=-1) {
                FGSurePayActivity.start(mActivity, addressBean, goodsDetailBean, payType, selectSku);
            }
        }, rxManager);
        skuDialog.show();
    }

    @Override
    public void initListener() {

        iv_back.setOnClickListener(v -> {     // 返回
            finish();
        });
        tv_address.setOnClickListener(new NoDoubleClickListener() {  // 收货地址
            @Override
            public void onNoDoubleClick(View v) {
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
            }
        });
        tvKefu.setOnClickListener(new NoDoubleClickListener() {      /// 客服
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mActivity);
            }


        });
        tv_auto_buy.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // Tapped before the details arrived: retry the load rather than act on missing
                // data.
                if (goodsDetailBean == null) {
                    initData();
                    return;
                }
                //看视频才可以购买商品
                if (KsstoreSp.getConfig().getSgExtraSpellNumSwitch().equals("on") && goodsDetailBean.getWatch_video() <= 0) {
                    CommonTipDialog mCommonTipDialog = new CommonTipDialog(mActivity);
                    mCommonTipDialog.setOnClick(() -> {
                        EventBus.getDefault().postSticky(new KSEventBusBean.StoreUpgradeWatchHandpickVideoEvent());
                        finish();
                    });
                    mCommonTipDialog.show();
                    mCommonTipDialog.setInfoTxt("请先观看精选视频哦～");
                    mCommonTipDialog.setGiveUpTxt("取消");
                    mCommonTipDialog.setContinueTxt("去观看");
                    return;
                }
                //判断产品购买名额是否用完  stock剩余库存
                if (goodsDetailBean.getStock() <= 0) {
                    showTipDialog("来晚一步，商品已被抢空啦");
                    return;
                }
                //自动购 状态：0-未开通，1-可以自动购，2-已开启自动购,3-自动购买次数用完,4-不能自动购买,5-自动购买正在疯抢中
                switch (goodsDetailBean.getAuto_buy()) {//自动购
                    case 5: //疯抢中
                        showTipDialog("自动购正在疯抢中～");
                        break;
                    case 4: //不能自动购买
                        break;
                    case 3://自动购买次数用完
                        showTipDialog("今日参与次数已用完哦～");
                        break;
                    case 2: //已开启自动购
                        showTipDialog("您已开启自动参与哦～");
                        break;
                    case 1:  //可以自动购   如果是多规格的要选择规格
                        // A spec already chosen goes straight to payment with payType 1. Otherwise
                        // the dialog opens as type 1 and continues to payment after a spec is
                        // picked.
                        if (selectSku!=null){
                            FGSurePayActivity.start(mActivity, addressBean, goodsDetailBean, 1, selectSku);
                        }else {
                            showBuyDialog(1,1);
                        }
                        break;
                    // The user has not opened the auto card; confirming opens
                    // FightGroupVIPActivity.
                    case 0:    //未开通自动卡
                        CommonTipDialog mCommonTipDialog = new CommonTipDialog(mActivity);
                        mCommonTipDialog.setOnClick(() -> {
                            FightGroupVIPActivity.start(mActivity);
                        });
                        mCommonTipDialog.show();
                        mCommonTipDialog.setInfoTxt("开通开通自动卡\n可享受自动参与哦～");
                        mCommonTipDialog.setGiveUpTxt("再想想");
                        mCommonTipDialog.setContinueTxt("去开通");
                        break;
                }
            }
        });
        tv_hand_buy.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // Same load, video and stock checks as the auto-buy button, in the same order.
                if (goodsDetailBean == null) {
                    initData();
                    return;
                }
                //看视频才可以购买商品
                if (KsstoreSp.getConfig().getSgExtraSpellNumSwitch().equals("on") && goodsDetailBean.getWatch_video() <= 0) {
                    CommonTipDialog mCommonTipDialog = new CommonTipDialog(mActivity);
                    mCommonTipDialog.setOnClick(() -> {
                        EventBus.getDefault().postSticky(new KSEventBusBean.StoreUpgradeWatchHandpickVideoEvent());
                        finish();
                    });
                    mCommonTipDialog.show();
                    mCommonTipDialog.setInfoTxt("请先观看精选视频哦～");
                    mCommonTipDialog.setGiveUpTxt("取消");
                    mCommonTipDialog.setContinueTxt("去观看");
                    return;
                }
                //判断产品购买名额是否用完  stock剩余库存
                if (goodsDetailBean.getStock() <= 0) {
                    showTipDialog("来晚一步，商品已被抢空啦");
                    return;
                }
                //手动购 状态：0-不可手动购，1-可以手动购  2-手动购买次数用完
                switch (goodsDetailBean.getBuy()) {
                    case 2://手动购买已用完
                        showTipDialog("今日参与次数已用完哦～");
                        break;
                    case 1://可手动购买
                        // Same flow as auto-buy, with payType 0 for manual purchase.
                        if (selectSku!=null){
                            FGSurePayActivity.start(mActivity, addressBean, goodsDetailBean, 0, selectSku);
                        }else {
                            showBuyDialog(1,0);
                        }
                        break;
                    case 0://不可手动购
                        showTipDialog("您已开启自动参与哦～");
                        break;
                }
            }
        });
        tv_good_type.setOnClickListener(v -> {
            // Spec-only mode: the choice updates selectSku and the label without starting payment.
            showBuyDialog(-1,-1);
        });

    }

    /**
     * Single-button tip dialog; its text is set after show().
     */
    private void showTipDialog(String content) {
        CommonTipDialog mCommonTipDialog = new CommonTipDialog(mActivity);
        mCommonTipDialog.show();
        mCommonTipDialog.setInfoTxt(content);
        mCommonTipDialog.setOnlyOneBtn("知道了");
    }

    @Override
    protected void onDestroy() {
        try {
            // The banner's first page is assumed to hold the video view. When it does not, for
            // example in a picture-only banner, the resulting exception is caught and logged so
            // destruction still completes.
            PosterVideoView video = baner.getChildAt(0).findViewById(R.id.poster_video_view);
            video.release();
        } catch (Exception e) {
            MyLogUtils.d(e.getMessage());
        }
        super.onDestroy();
        // After the base teardown, a shared bottom dialog that is still showing is dismissed.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) UIUtils.getBotDialog().dismiss();
    }

    /**
     * 使用消息事件
     */
    @Override
    public void onEvent(EventBusBean message) {
        super.onEvent(message);
        // A completed purchase reloads the detail, so stock, join counts and buy statuses refresh.
        if (message instanceof KSEventBusBean.FGPaySuccess) { //购买拼购完成
            initData();
        } else if(message instanceof KSEventBusBean.SelectedAddress){  //选择收货地址
            // Only the field is updated here; the address label text is set in onActivityResult.
            addressBean=((KSEventBusBean.SelectedAddress) message).addressBean;
        }
    }

    /**
     * 当通过startForResult跳转并且有返回数据时会回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码，1000表示选择了地址
     * @param data        传回的结果数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000 carries the chosen address. It is broadcast as SelectedAddress, so other
        // listeners, including this screen's onEvent, receive it, and its text is shown on the
        // address label.
        if (resultCode == 1000) { //添加地址结果

            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }

    /**
     * Autoplay and looping are off. Leaving page 0 pauses the video held in the first child. Pages
     * are the video entry (type 2, with its cover) followed by each picture, so 3 pictures give 4
     * pages, with the pictures at positions 1 to 3.
     */
    public static void setVideoBannerProduct(Context context, BannerViewPager mViewPager, List<String> pics, String videoUrl, String cover) {
        mViewPager
                .setAutoPlay(false)
                .setCanLoop(false)
                .setIndicatorSlideMode(0)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorGravity(4)
                .setIndicatorView(setupIndicatorView(context, pics))
                .setAdapter(new BannerVideoAdapter())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        if (position > 0) {
                            PosterVideoView video = mViewPager.getChildAt(0).findViewById(R.id.poster_video_view);
                            if (video != null) {
                                video.pausePlay();
                            }
                        }
                    }
                }).create();
        List<BannerData> bannerList = new ArrayList<>();
        bannerList.add(new BannerData(videoUrl, 2, cover));
        for (String str : pics) {
            bannerList.add(new BannerData(str));
        }
        mViewPager.refreshData(bannerList);
    }

    public static IIndicator setupIndicatorView(Context context, List<String> pics) {
        FigureIndicatorView indicatorView = new FigureIndicatorView(context);
        // The indicator background depends on the picture count only; with one picture and a video
        // there are two pages, but no background is drawn.
        if (pics.size() > 1) {
            indicatorView.setBackground(context.getResources().getDrawable(R.drawable.shape_4d000000_8));
        }
        indicatorView.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._10dip));
        return indicatorView;
    }
}
