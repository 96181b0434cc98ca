/*
 * Shows one product's detail screen. initUi reads the product id and user id from the launching
 * intent, initData fetches the product, and setUi with setuiData fill in the banner, name, price,
 * stock state and HTML description. The fetched bean, chosen SKU, amount and shop choice live in
 * fields shared by the click handlers, the SKU dialog callback and setuiData. The collect, store
 * and share handlers return early until the fetch succeeds. Buying goes through ProductSkuDialog
 * to the order confirmation screen, and an order-success event closes this screen.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.settlement.WindowSearchActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.banner.BannerTool;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.UIUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilGoodsDetailActivity extends BaseActivity {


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
    /**
     * Original label of the buy button, captured on the first setuiData call so it can be restored
     * after the sold-out text has replaced it.
     */
    private CharSequence buyText;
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
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Product id from the intent. It stays 0 when the extra is absent, and it is sent both to the
     * detail request and to the order confirmation screen.
     */
    private int id;
    private int userId;
    GoodsDetailBean goodsDetailBean;
    /**
     * Local collected flag: 0 means not collected and any other value means collected. It is
     * seeded from the bean and flipped after each successful collect request.
     */
    private int collect;

    /**
     * Together with shopBean and selectSku, this holds the last choices returned by the SKU
     * dialog; all three are passed back into the dialog so reopening it shows them again.
     */
    int amountOnly = 1;
    ShopBean shopBean;
    /**
     * Null until a single-SKU product loads or the dialog returns a choice. While null, the price
     * shows the product price and stock is summed over all SKUs.
     */
    Sku selectSku = null;
    /**
     * At most one dialog is kept: it is replaced on each buy tap and dismissed in onDestroy.
     */
    ProductSkuDialog dialog;




    public static void start(Context context, int id,int userId) {
        Intent starter = new Intent(context, FilGoodsDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        userId = getIntent().getIntExtra("userId", 0);
        iv_search.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).getWindowGoodsDetail(id)
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean bean) {
                        // The bean must be stored before setUi runs, because setUi and setuiData
                        // read only this field.
                        goodsDetailBean = bean;
                        setUi();
                    }
                });
    }

    private void setUi() {
        collect = goodsDetailBean.getCollect();
        if (collect == 0) {

            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);
        } else {

            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);
        }
        // A merchant id of 0 hides the store entry; the store click handler separately rejects ids
        // of 0 or below.
        if (goodsDetailBean.getMerchant_id() == 0) {
            tv_store.setVisibility(View.GONE);
        }
        List<String> pics = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, pics);
        tvName.setText(goodsDetailBean.getName());
        // With exactly one SKU it is preselected, so price and stock reflect it and the buy dialog
        // opens with it already chosen.
        if (goodsDetailBean.getSkus().size() == 1) {
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        setuiData();
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        //获取网页
        String htmlData = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        // The description is loaded as an HTML string with no base URL, with JavaScript enabled
        // just above.
        productSpeWeb.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);
    }

    private void setuiData() {
        // Zone 4 sets one price color and shows the extra ratio-price line; every other zone uses
        // the other color and hides that line.
        if (goodsDetailBean.getZone() == 4) {
            tvPrice.setTextColor(Color.parseColor("#1BADD1"));
            tvPriceCny.setVisibility(View.VISIBLE);
            tvPriceCny.setText("¥" + ConvertUtils.subToTwo(goodsDetailBean.getRatio_price()));
        } else {
            tvPriceCny.setVisibility(View.GONE);
            tvPrice.setTextColor(Color.parseColor("#FF761A"));
        }
        // With no SKU chosen the product price is shown; otherwise the chosen SKU's selling price.
        // Both are formatted through subToTwo.
        tvPrice.setText(selectSku == null ? "¥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()) : "¥" + ConvertUtils.subToTwo(selectSku.getSellingPrice()));
        // Example: SKUs with stock 3 and 0 sum to 3, so buying is enabled. Choosing the SKU with
        // stock 0 overrides the sum with 0 and disables it.
        int stockQuantity = 0;
        for (Sku sku : goodsDetailBean.getSkus()) {
            stockQuantity += sku.getStockQuantity();
        }
        if (null != selectSku) {
            stockQuantity = selectSku.getStockQuantity();
        }
        // Captured only once; capturing on a later call could store the sold-out text instead of
        // the original label.
        if (buyText == null) buyText = tvBuy.getText();
        if (stockQuantity == 0) {
            tvBuy.setEnabled(false);
            tvBuy.setText("已告罄");
        } else {
            tvBuy.setEnabled(true);
            tvBuy.setText(buyText);
        }
        tv_yiqiang.setText("已售" + goodsDetailBean.getSales_volume() + "件");
        // The sold-out image is visible exactly when the buy button is disabled, because both
        // follow stockQuantity being 0.
        shouqing_img.setVisibility(stockQuantity ==0?View.VISIBLE:View.GONE);
    }
    private void collect(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The request body is the same for collecting and uncollecting. Only the local flag,
        // flipped after success, decides which icon and message follow.
        RetrofitClient.createApi(ApiStore.class).collect(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(this.rxManager) {
                    @Override
                    protected void onSuccess(Object bean) {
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

                    @Override
                    protected void onFailure(String code, int errorCode) {
                        super.onFailure(code,  errorCode);
                    }
                });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> finish());
        tv_collect.setOnClickListener(view -> {
            if (null == goodsDetailBean) {
                return;
            }
            collect(goodsDetailBean.getId());
        });

        tv_store.setOnClickListener(view -> {
            if (null == goodsDetailBean ||goodsDetailBean.getMerchant_id() <= 0) {
                return;
            }
            // Opens the store by the merchant's user id, not by merchant_id.
            WindowStoreActivity.start(mActivity, goodsDetailBean.getMerchant().getUser_id());
        });
        tvBuy.setOnClickListener(view -> {
            showBuyDialog();
        });
        llKefu.setOnClickListener(view -> CommonContrl.toKefu(mActivity));
        iv_search.setOnClickListener(view -> WindowSearchActivity.start(mActivity,userId));
        iv_share.setOnClickListener(view -> {
            if (null == goodsDetailBean) {
                return;
            }
            WXGoodsShareDialog dialog = new WXGoodsShareDialog(mActivity, Gravity.BOTTOM, goodsDetailBean,userId);
            dialog.show();
        });
    }

    private void showBuyDialog() {
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        // Dismisses any earlier dialog so only one instance is ever open.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The callback stores the dialog's choices, refreshes price and stock, then either reports
        // a missing SKU or builds the order bean and opens the confirmation screen with the
        // product id.
        dialog.setData(goodsDetailBean, selectSku, shopBean, amountOnly, (selectSku, amount, self) -> {

            this.selectSku = selectSku;
            amountOnly = amount;
            shopBean = self;
            setuiData();
            // The choices are saved before this check, so a rejected attempt still keeps the
            // amount and shop for the next dialog.
            if (EmptyUtils.isEmpty(this.selectSku)) {
                showError("请选择规格");
                return;
            }

            GoodOrderBean bean = new GoodOrderBean();
            bean.setAmount(amountOnly);
            bean.setGoodsDetailBean(goodsDetailBean);
            bean.setSelectSku(selectSku);
            bean.setShopBean(shopBean);
            FilOrderSureActivity.starter(mActivity, bean,id);
        }, rxManager);
        dialog.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also closes the shared bottom dialog held by UIUtils if it is still showing.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Closes the detail screen once an order placed from it succeeds.
        if (event instanceof KSEventBusBean.OrderSuccess) {
            finish();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail_fil;
    }
}
