/*
 * Detail screen for one exchangeable good. It reads the id extra, fetches the goods detail, then
 * fills the banner, name, price, stock state, freight and an HTML description. Buy and type taps
 * open a ProductSkuDialog. Its callback stores the chosen sku, quantity and shop, refreshes price
 * and stock, and, when a sku is chosen, builds a GoodOrderBean and opens ScorePaySureActivity. The
 * address comes from onActivityResult with result code 1000 or from a SelectedAddress event, and
 * an OrderSuccess event closes the screen.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换的商品 的详情
 */
public class ScoreGoodsDetailActivity extends BaseActivity {

    /**
     * Stays 0, the field default, when the intent has no "id" extra.
     */
    private int id;
    /**
     * Null until the detail request succeeds; showBuyDialog ignores taps while it is empty.
     */
    GoodsDetailBean goodsDetailBean;

    @BindView(R.id.baner)
    BannerViewPager baner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_cny)
    TextView tvPriceCny;
    @BindView(R.id.tv_yiqiang)
    TextView tv_yiqiang;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.pro_de_shouqing_img)
    ImageView shouqing_img;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;

    /**
     * Carried between dialog openings, so the dialog reopens with the last chosen quantity.
     */
    int amountOnly = 1; //当前购买数量
    AddressBean addressBean;
    /**
     * Null means no specification chosen yet.
     */
    Sku selectSku = null;

    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * The layout's original buy label, kept so it can be restored after the button has shown
     * "已告罄".
     */
    CharSequence buyText;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ScoreGoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).getGoodsDetail(id)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean goodsDetailBeans) {
                        goodsDetailBean = goodsDetailBeans;
                        setUi();
                    }
                });
    }

    private void setUi() {
        // Runs only after goodsDetailBean is set by the detail request's onSuccess.
        List<String> strings = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, strings);
        tvName.setText(goodsDetailBean.getName());
        // A lone sku is preselected, so its own price and stock are shown. With several skus the
        // goods-level price and the summed stock show until the user picks one.
        if (goodsDetailBean.getSkus().size() == 1) {
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        setuiData();
        // JavaScript is enabled before loading; the markdown details are converted to HTML and
        // loaded with no base URL.
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String htmlData = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);
        ivShare.setVisibility(View.GONE);
    }

    private void setuiData() {
        // The price uses the chosen sku's points and selling price when one is set, otherwise the
        // goods-level values.
        if (selectSku == null) {
            tvPrice.setText("兑换价：" + StringUtils.format2(Double.valueOf(goodsDetailBean.getDeduction_num())) + "积分" + "+" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()) + "元");
        } else {
            tvPrice.setText("兑换价：" + StringUtils.format2(Double.valueOf(selectSku.getDeduction_num())) + "积分" + "+" + ConvertUtils.subToTwo(selectSku.getSellingPrice()) + "元");
        }

        // Stock example: skus holding 3 and 0 with none chosen give 3, so the button stays
        // enabled. Choosing the sku with 0 gives 0, which disables the button, shows "已告罄" and
        // shows the sold-out image.
        int stock = 0;

        for (Sku sku : goodsDetailBean.getSkus()) {
            stock += sku.getStockQuantity();
        }
        if (selectSku != null) {
            stock = selectSku.getStockQuantity();
        }

        // Captured on the first call, before any text change, so later calls can put the original
        // label back.
        if (buyText == null) buyText = tvBuy.getText();
        if (stock == 0) {
            tvBuy.setEnabled(false);
            tvBuy.setText("已告罄");
        } else {
            tvBuy.setEnabled(true);
            tvBuy.setText(buyText);
        }

        tv_yiqiang.setText("已兑换" + goodsDetailBean.getSales_volume() + "件");
        shouqing_img.setVisibility(stock == 0 ? View.VISIBLE : View.GONE);
        // Freight text is built from the goods' transport fee and note.
        tv_freight.setText(StringUtils.goodsFreight(goodsDetailBean.getTrans_fee(), goodsDetailBean.getNote()));
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> finish());
        tv_address.setOnClickListener(view -> {
            // Opens address management with the current address, possibly null, and the flag true;
            // the chosen address returns through onActivityResult.
            AddressManageActivity.toAdressManageActivity(mActivity,true,addressBean);
        });
        tv_good_type.setOnClickListener(view -> {
            showBuyDialog();
        });

        tvBuy.setOnClickListener(view -> {
            showBuyDialog();
        });
    }

    ProductSkuDialog dialog;
    ShopBean shopBean;

    private void showBuyDialog() {
        if (EmptyUtils.isEmpty(goodsDetailBean)) return;
        // Any earlier dialog is dismissed, so one is shown at a time and each new one starts from
        // the current sku, quantity and shop.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        dialog.setData(goodsDetailBean, selectSku, shopBean, amountOnly, (bean, amountOnly1, shopBean1) -> {
            // State and the price/stock display update first, even when no sku was picked. The
            // order step then stops with "请选择规格" if selectSku is empty.
            selectSku = bean;
            amountOnly = amountOnly1;
            shopBean = shopBean1;
            setuiData();
            if (EmptyUtils.isEmpty(selectSku)) {
                showError("请选择规格");
                return;
            }
            // The order carries the current address as it stands, which is null if none has been
            // chosen yet.
            GoodOrderBean goodOrderBean = new GoodOrderBean();
            goodOrderBean.setAmount(amountOnly);
            goodOrderBean.setGoodsDetailBean(goodsDetailBean);
            goodOrderBean.setSelectSku(selectSku);
            goodOrderBean.setAddressBean(addressBean);
            goodOrderBean.setShopBean(shopBean);
            ScorePaySureActivity.start(mActivity, goodOrderBean);

        }, rxManager);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared bottom dialog from UIUtils if it is showing, as well as this
        // screen's sku dialog.
        if (UIUtils.getBotDialog() != null) {
            if (UIUtils.getBotDialog().isShowing()) {
                UIUtils.getBotDialog().dismiss();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_score_goods_detail;
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // A finished order closes this screen. A selected address is only stored here; the address
        // label is not updated on this path.
        if (eventBusBean instanceof KSEventBusBean.OrderSuccess) {
            finish();
        } else if (eventBusBean instanceof KSEventBusBean.SelectedAddress) {
            KSEventBusBean.SelectedAddress selectedAddress1 = (KSEventBusBean.SelectedAddress) eventBusBean;
            addressBean = selectedAddress1.addressBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries the chosen address in the "addressBean" extra. It is stored,
        // posted as a SelectedAddress event for other subscribers, and shown in tv_address.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }

}
