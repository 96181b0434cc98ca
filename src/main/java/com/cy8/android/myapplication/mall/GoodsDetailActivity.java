/*
 * Shows one product's detail page and starts an order for it. initUi reads the product id and
 * invite code from the launching intent, and initData fetches the detail by that id. The callback
 * stores the result in goodsDetailBean and fills the page through setUi. setuiData recomputes the
 * price and stock state, and it runs again each time the SKU dialog confirms a choice.
 * showBuyDialog opens ProductSkuDialog with the last confirmed SKU, amount and shop, then opens
 * OrderSureActivity with those values and the current address. The address arrives through
 * onActivityResult or a SelectedAddress event, and an OrderSuccess event closes the page.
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
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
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

public class GoodsDetailActivity extends BaseActivity {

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
    @BindView(R.id.iv_share)
    ImageView ivShare;


    private int id;

    private int collect;
    private String invite_code;
    private CharSequence buyText;
    ProductSkuDialog dialog;


    /**
     * Puts the product id and invite code in the intent extras; the invite code is later passed
     * unchanged to OrderSureActivity when an order is placed.
     */
    public static void start(Context context, int id,String invite_code) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("invite_code", invite_code);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // Without an "id" extra, id keeps its field default of 0 rather than the -1 fallback, and
        // initData then requests goods id 0.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        invite_code=getIntent().getStringExtra("invite_code");
        // The base title bar is hidden, and the layout's own back and share icons are used
        // instead.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);

    }

    @Override
    public void initData() {

        // goodsDetailBean stays null until onSuccess runs, which is why the click handlers and
        // showBuyDialog check it before using it.
        RetrofitClient
                .createApi(ApiStore.class)
                .getGoodsDetail(id)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean bean) {
                        // Stored before setUi because setUi, setuiData, the share listener and the
                        // buy dialog all read this field rather than a parameter.
                        goodsDetailBean = bean;
                        setUi();
                    }
                });
    }


    /**
     * 设置详情数据
     */
    GoodsDetailBean goodsDetailBean;
    private void setUi() {
        // A server value of 0 means not collected and picks the plain icon; any other value picks
        // the selected icon. collect() later flips this flag locally.
        collect = goodsDetailBean.getCollect();
        if (collect == 0) {
            tv_collect.setCompoundDrawables(null,
                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect),
                    null, null);
        } else {
            tv_collect.setCompoundDrawables(null,
                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select),
                    null, null);
        }
        // The store entry is hidden when the merchant id is 0, and the tv_store click handler also
        // requires a merchant id above 0.
        if (goodsDetailBean.getMerchant_id() == 0) {//无商家
            tv_store.setVisibility(View.GONE);
        }


        List<String> pics = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, pics);
        tvName.setText(goodsDetailBean.getName());
        tv_reward.setText("可用" + StringUtils.format2(Double.valueOf(goodsDetailBean.getDeduction_num())) + "个0豆抵用" + ConvertUtils.subToTwo(goodsDetailBean.getDeduction_cny()) + "元");
    // With exactly one SKU it is preselected, so the price shows that SKU's selling price and the
    // dialog opens with it chosen. With several SKUs, selectSku stays null until the dialog
    // confirms one.
    if (goodsDetailBean.getSkus().size() == 1) {//只有一个规格
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        // Must run after selectSku is set here, since the price and stock shown depend on it.
        setuiData();
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String html = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        // The markdown details are converted to HTML and loaded as a string with no base URL.
        productSpeWeb.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(v->{
            if (goodsDetailBean==null)  return;
            new WXGoodsShareDialog(mActivity, Gravity.BOTTOM,goodsDetailBean,-1).show();
        });



    }

    /**
     * 规格选择数据确定后刷新
     */
    private void setuiData() {
        // Zone 4 shows an extra CNY line from ratio_price and a blue price; every other zone hides
        // that line and uses orange.
        if (goodsDetailBean.getZone() == 4) {
            tvPrice.setTextColor(Color.parseColor("#1BADD1"));
            tvPriceCny.setVisibility(View.VISIBLE);
            tvPriceCny.setText("¥" + ConvertUtils.subToTwo(goodsDetailBean.getRatio_price()));
        } else {
            tvPriceCny.setVisibility(View.GONE);
            tvPrice.setTextColor(Color.parseColor("#FF761A"));

        }
        // The price is the selected SKU's selling price, or the product price while no SKU is
        // selected.
        tvPrice.setText( selectSku == null ? ("¥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice())) : ("¥" + ConvertUtils.subToTwo(selectSku.getSellingPrice())));
        // Stock is the sum over all SKUs unless one is selected. For example, SKUs with stock 3
        // and 0 give a count of 3 and the buy button is enabled. After the second SKU is picked
        // the count becomes 0, so the button is disabled and shows the sold-out text.
        int count = 0;
        for (Sku sku : goodsDetailBean.getSkus()) {
            count += sku.getStockQuantity();
        }
        if (selectSku != null) {
            count = selectSku.getStockQuantity();
        }
        if (count == 0) {
            // The button's original label is captured only the first time stock reaches zero, so a
            // later non-zero count can restore it. If stock was never zero, buyText stays null and
            // the label is left alone.
            if (buyText == null) buyText = tvBuy.getText();
            tvBuy.setEnabled(false);
            tvBuy.setText("已告罄");
        } else {
            tvBuy.setEnabled(true);
            if (buyText != null) tvBuy.setText(buyText);
        }
        tv_yiqiang.setText("已抢" + goodsDetailBean.getSales_volume() + "件");
        // The sold-out badge follows the same count as the buy button.
        shouqing_img.setVisibility(count == 0 ? View.VISIBLE : View.GONE);

        tv_freight.setText(StringUtils.goodsFreight(goodsDetailBean.getTrans_fee(),goodsDetailBean.getNote()));
    }

    /**
     * 收藏
     */
    private void collect(int id) {
        // Sends the product id to the collect endpoint. On success it flips the local flag instead
        // of re-reading it from the server, so each successful tap toggles the state.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitClient
                .createApi(ApiStore.class)
                .collect(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The toggle uses the state from before the request: 0 becomes 1 with the
                        // selected icon, and any other value becomes 0 with the plain icon.
                        if (collect == 0) {
                            collect = 1;
                            showMessage("收藏成功");
                            tv_collect.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select),
                                    null, null);
                        } else {
                            collect = 0;
                            showMessage("取消成功");
                            tv_collect.setCompoundDrawables(null,
                                    UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect),
                                    null, null);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        // On failure only the base observer's handling runs, and the flag and icon
                        // stay unchanged.
                        super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(v -> finish());
        tv_collect.setOnClickListener(v -> {
            // Taps are ignored until the detail has loaded, since the request needs the bean's id.
            if (goodsDetailBean == null) return;
            collect(goodsDetailBean.getId());
        });

        tv_store.setOnClickListener(v -> {
            if (null != goodsDetailBean && goodsDetailBean.getMerchant_id() > 0) {
                // The store is opened by the merchant's user id, not by merchant_id.
                WindowStoreActivity.start(mActivity, goodsDetailBean.getMerchant().getUser_id());
            }
        });
        tv_address.setOnClickListener(v -> {
            // Passes the current addressBean, which is null until one is chosen; the picked
            // address comes back through onActivityResult.
            AddressManageActivity.toAdressManageActivity(mActivity, true,addressBean);
        });
        tv_good_type.setOnClickListener(v -> {
            showBuyDialog();
        });
        tvBuy.setOnClickListener(v -> {

            showBuyDialog();
        });
        llKefu.setOnClickListener(v -> {
            CommonContrl.toKefu(mActivity);
        });


    }

    /**
     * amountOnly, selectSku and shopBean hold the dialog's last confirmed choice and are fed back
     * into the next dialog. amountOnly starts at 1.
     */
    int amountOnly = 1;
    Sku selectSku = null;
    ShopBean shopBean;
    private void showBuyDialog() {
        // No dialog can open before the detail has loaded.
        if (EmptyUtils.isEmpty(goodsDetailBean)) return;
        // Any earlier dialog is dismissed and dropped so that only one exists at a time.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The selection is stored and setuiData refreshes price and stock even when no SKU was
        // chosen; the order page opens only when a SKU is set.
        dialog.setData(goodsDetailBean, selectSku, shopBean, amountOnly, (selectSku, amountOnly, shopBean) -> {
                    this.selectSku = selectSku;
                    this.amountOnly = amountOnly;
                    this.shopBean = shopBean;
                    setuiData();

                    if (EmptyUtils.isEmpty(this.selectSku)) {
                        showError("请选择规格");
                        return;
                    }
                    GoodOrderBean goodOrderBean = new GoodOrderBean();
                    goodOrderBean.setAmount(this.amountOnly);
                    goodOrderBean.setGoodsDetailBean(goodsDetailBean);
                    goodOrderBean.setSelectSku(this.selectSku);
                    // addressBean may still be null here if the user never picked an address.
                    goodOrderBean.setAddressBean(addressBean);
                    goodOrderBean.setShopBean(this.shopBean);

                    OrderSureActivity.toOrderSureActivity(mActivity, goodOrderBean,invite_code);
                },
                rxManager);
        dialog.show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared bottom dialog from UIUtils and the SKU dialog so that neither
        // outlives this activity.
        if (null != UIUtils.getBotDialog() && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        // After an order succeeds this page closes. A SelectedAddress event updates addressBean
        // but not the tv_address text.
        if (busBean instanceof KSEventBusBean.OrderSuccess) {
            finish();
        }else if(busBean instanceof KSEventBusBean.SelectedAddress){
            KSEventBusBean.SelectedAddress deliveryAddress = (KSEventBusBean.SelectedAddress) busBean;
            addressBean=deliveryAddress.addressBean;
        }
    }

    AddressBean addressBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Result code 1000 carries the address in the "addressBean" extra. It is stored, posted as
        // a SelectedAddress event for subscribers, and shown in tv_address.
        if (resultCode==1000){
            addressBean=(AddressBean)data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }
}
