/*
 * Shows the detail page of a showcase product. initUi reads the goods id and invite code from the
 * launching Intent, initData fetches the detail for that id, and setUi and setuiData draw the
 * banner, name, price, stock, freight and HTML description. The fetched GoodsDetailBean and the
 * chosen Sku, quantity, shop and address are kept in fields that the click listeners and the SKU
 * dialog callback read and update, so most listeners do nothing until the fetch has succeeded.
 * Confirming a spec in ProductSkuDialog redraws price and stock and then, if a Sku is set, passes
 * a GoodOrderBean to WindowPayActivity. An OrderSuccess event closes the page.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.dialog.WXGoodsShareDialog;
import com.cy8.android.myapplication.mall.ProductSkuDialog;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.example.common.banner.BannerTool;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 橱窗商品详情
 */
public class WindowGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_cny)
    TextView tvPriceCny;
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.tv_yiqiang)
    TextView tv_yiqiang;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_top_indicator)
    TextView tv_top_indicator;
    @BindView(R.id.baner)
    BannerViewPager baner;
    @BindView(R.id.pro_de_shouqing_img)
    ImageView shouqing_img;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.view_reward)
    RelativeLayout view_reward;
    @BindView(R.id.view_1)
    TextView view_1;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * Shop chosen in the SKU dialog; it is handed back to the dialog when it reopens and copied
     * into the order.
     */
    ShopBean shopBean;


    /**
     * Goods id sent to the detail request and passed on to the pay page.
     */
    private int id;
    /**
     * 0 means not collected and any other value means collected; collect() flips it between 0 and
     * 1.
     */
    private int collect;
    /**
     * Original buy label, restored by setuiData once stock is no longer 0.
     */
    private CharSequence buyText;
    /**
     * Quantity for the order; it starts at 1 and is replaced by the amount the SKU dialog returns.
     */
    int amountOnly = 1;
    Sku selectSku = null;
    GoodsDetailBean goodsDetailBean;
    AddressBean addressBean;
    /**
     * Launches the page; initUi reads both extras back under the same keys "id" and "invite_code".
     */
    public static void start(Context context,int id,String invite_code){
        Intent intent = new Intent(context,WindowGoodsDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("invite_code", invite_code);
        context.startActivity(intent);
    }


    @Override
    public void initUi() {
        // If the extra is missing, id keeps its default 0 and initData requests that id.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default of invite_code.
        invite_code = getIntent().getStringExtra("invite_code");
        // The label is captured before setuiData can overwrite it with the sold-out text.
        buyText = tvBuy.getText();
        view_reward.setVisibility(View.GONE);//默认隐藏
        view_1.setVisibility(View.GONE);//默认隐藏
        iv_search.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // The request shows a progress dialog. The result is stored in goodsDetailBean before
        // setUi runs, because setUi, setuiData and the listeners all read that field rather than a
        // parameter.
        RetrofitClient.createApi(ApiStore.class).getWindowGoodsDetail(id)
                .compose(RxHelper.<GoodsDetailBean>handleResult())
                .compose(RxHelper.<GoodsDetailBean>requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean goodsDetailBean) {
                        WindowGoodsDetailActivity.this.goodsDetailBean = goodsDetailBean;
                        setUi();
                    }
                });

    }

    private void setUi() {//刷新数据
        collect = goodsDetailBean.getCollect();
        if (collect == 0) {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);
        } else {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);

        }

        // A merchant_id of 0 hides the store entry, and its click handler also requires
        // merchant_id > 0.
        if (goodsDetailBean.getMerchant_id() == 0)
            tv_store.setVisibility(View.GONE);
        List<String> pics = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, pics);//产品属性图片设置
        tvName.setText(goodsDetailBean.getName());
        tv_reward.setText("下单奖励 " +goodsDetailBean.getGiving()+" 个 (0豆)");
        // With exactly one SKU it is preselected, so the price and stock shown are that SKU's.
        // With several SKUs, nothing is chosen until the dialog returns one.
        if( goodsDetailBean.getSkus() .size()==1){
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        setuiData();
        // The description is converted to HTML and loaded as inline UTF-8 text with a null base
        // URL.
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String htmlData = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);

    }

    private void setuiData() {
        // Zone 4 colours the price blue and shows a second ¥ line built from ratio_price. Other
        // zones hide that line and use orange.
        if (goodsDetailBean.getZone() == 4) {
            tvPrice.setTextColor(Color.parseColor("#1BADD1"));
            tvPriceCny.setVisibility(View.VISIBLE);
            tvPriceCny.setText("¥" + ConvertUtils.subToTwo(goodsDetailBean.getRatio_price()));
        } else {
            tvPriceCny.setVisibility(View.GONE);
            tvPrice.setTextColor(Color.parseColor("#FF761A"));
        }
        tvPrice.setText(selectSku == null ? "¥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()) : "¥" + ConvertUtils.subToTwo(selectSku.getSellingPrice()));
        // Stock is the sum over all SKUs until one is selected, then only that SKU's count. For
        // example, SKUs holding 3 and 0 give 3 and an enabled buy button, but selecting the second
        // gives 0, which disables the button, shows 已告罄 and shows the sold-out image.
        int stockQuantity = 0;
        for (Sku sku : goodsDetailBean.getSkus()) {
            stockQuantity += sku.getStockQuantity();
        }
        if (selectSku != null) stockQuantity = selectSku.getStockQuantity();
        if (stockQuantity == 0) {
            tvBuy.setEnabled(false);
            tvBuy.setText("已告罄");

        } else {
            tvBuy.setEnabled(true);
            tvBuy.setText(buyText);
        }
        tv_yiqiang.setText("已抢" + goodsDetailBean.getSales_volume() + "件");
        shouqing_img.setVisibility(stockQuantity == 0 ? View.VISIBLE : View.GONE);
        tv_freight.setText(StringUtils.goodsFreight(goodsDetailBean.getTrans_fee(), goodsDetailBean.getNote()));

    }

    /**
     * Posts the goods id to the same collect endpoint whether collect is 0 or not. On success, the
     * local state and icon are toggled from their value before the call, without reading the
     * response.
     */
    private void collect(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.createApi(ApiStore.class).collect(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {

                    @Override
                    protected void onFailure(String e, int code) {
                        super.onFailure(e, code);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        if (collect == 0) {
                            collect = 1;
                            showMessage("收藏成功");
                            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);

                        } else {
                            collect = 0;
                            showMessage("取消成功");
                            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);


                        }


                    }
                });
    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> {
            finish();

        });
        tv_collect.setOnClickListener(view -> {
            // Taps before the detail has loaded are ignored here and in the store, search, share
            // and buy handlers.
            if (goodsDetailBean == null) return;
            collect(goodsDetailBean.getId());

        });
        tv_store.setOnClickListener(view -> {
            if (goodsDetailBean != null && goodsDetailBean.getMerchant_id() > 0) {
                WindowStoreActivity.start(mActivity, goodsDetailBean.getMerchant().getUser_id());
            }

        });
        tv_address.setOnClickListener(view -> {
            // Passes true and the current address. The choice returns through onActivityResult or
            // a SelectedAddress event.
            AddressManageActivity.toAdressManageActivity(mActivity,true,addressBean);

        });
        tv_good_type.setOnClickListener(view -> {
            showBuyDialog();

        });
        tvBuy.setOnClickListener(view -> {
            showBuyDialog();

        });

        llKefu.setOnClickListener(view -> {
            CommonContrl.toKefu(mActivity);

        });
        iv_search.setOnClickListener(view -> {
            if (goodsDetailBean != null && goodsDetailBean.getMerchant() != null)
                WindowSearchActivity.start(mActivity,goodsDetailBean.getMerchant().getUser_id());

        });
        iv_share.setOnClickListener(view -> {
            if (goodsDetailBean == null || goodsDetailBean.getMerchant() == null) return;

            WXGoodsShareDialog shareDialog = new WXGoodsShareDialog(mActivity, Gravity.BOTTOM, goodsDetailBean,goodsDetailBean.getMerchant().getUser_id());
            shareDialog.show();

        });

    }

    /**
     * Only one SKU dialog is kept: showBuyDialog dismisses the previous one, and onDestroy
     * dismisses the last.
     */
    ProductSkuDialog dialog;
    private String invite_code="";
    private void showBuyDialog() {
        if (EmptyUtils.isEmpty(goodsDetailBean)) return;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The callback first stores the dialog's choice and redraws price and stock. Even a choice
        // without a SKU is therefore kept and handed back the next time the dialog opens.
        dialog.setData(goodsDetailBean, selectSku, shopBean,amountOnly, (selectSku, amount, shopBean) -> {
            WindowGoodsDetailActivity.this.selectSku = selectSku;
            this.amountOnly = amount;
            this.shopBean = shopBean;
            setuiData();

            // Checkout needs a chosen SKU; without one an error is shown and no order is built.
            if (EmptyUtils.isEmpty(this.selectSku)) {
                showError("请选择规格");
                return;
            }
            GoodOrderBean orderBean = new GoodOrderBean();
            orderBean.setAmount(this.amountOnly);
            orderBean.setGoodsDetailBean(goodsDetailBean);
            orderBean.setSelectSku(this.selectSku);
            orderBean.setAddressBean(addressBean);
            orderBean.setShopBean(this.shopBean);
            // The goods id and the invite code from the launching Intent travel to the pay page
            // alongside the order.
            WindowPayActivity.starter(mActivity, orderBean,id,invite_code);

        }, rxManager);
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also dismisses the bottom dialog held by UIUtils if it is still showing when this
        // activity is destroyed.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // A completed order closes this page. A selected address only updates the stored
        // addressBean, not the tv_address text.
        if (event instanceof KSEventBusBean.OrderSuccess) {
            finish();

        } else if (event instanceof KSEventBusBean.SelectedAddress) {
            addressBean = ((KSEventBusBean.SelectedAddress) event).addressBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries the chosen AddressBean under "addressBean". It is stored,
        // posted as a SelectedAddress event and its address text is shown.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail;
    }
}
