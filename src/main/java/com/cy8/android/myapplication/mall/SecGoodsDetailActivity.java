/*
 * Shows a flash-sale product page for the sku_id and tb_id given to start(). initData loads the
 * sale record and its product from the server, and setUi and setuiData then fill the banner, name,
 * prices, countdown, sold-out badge, freight and HTML details. A one-second Timer counts down to
 * the sale's start or end; when it reaches zero it calls initData again, so the new status and
 * countdown replace the old ones. The buy button opens ProductSkuDialog, whose callback stores the
 * chosen sku, quantity and shop, refreshes prices and stock, and opens the flash-sale order screen
 * with the address received from onActivityResult or an event.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.cy8.android.myapplication.home.dialog.WXSecGoodsShareDialog;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.banner.BannerTool;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SecGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.baner)
    BannerViewPager baner;
    @BindView(R.id.pro_de_shouqing_img)
    ImageView shouqing_img;

    /**
     * The sku dialog last opened, kept so that a second buy tap or onDestroy can dismiss it before
     * another is built.
     */
    ProductSkuDialog dialog;

    /**
     * Quantity handed to and returned by the sku dialog; it starts at 1 and is copied into the
     * order.
     */
    int amountOnly = 1;
    /**
     * Product part (spus) of the loaded sale record, null until the first response; showBuyDialog,
     * the share listener and the store listener check it.
     */
    GoodsDetailBean goodsDetailBean;
    /**
     * Set only by the sku dialog callback, then handed back to the next dialog and into the order.
     */
    ShopBean shopBean;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_collect)
    TextView tv_collect;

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
    //收货地址
    AddressBean addressBean;
    @BindView(R.id.tv_store)
    TextView tv_store;
    //选中的规格
    Sku selectSku = null;
    /**
     * Favourite state of the product, 0 meaning not collected; read from the server in setUi and
     * flipped locally after each successful collect request.
     */
    private int collect;
    /**
     * Latest sale record; each successful load replaces it with a new object, which is what
     * setuiData compares against countedBean.
     */
    private SecGoodsDetailBean secGoodsDetailBean;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_limit_time)
    TextView tv_limit_time;
    @BindView(R.id.view_count_down)
    LinearLayout view_count_down;
    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_min)
    TextView tv_time_min;
    @BindView(R.id.tv_time_sec)
    TextView tv_time_sec;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Seconds left until the sale starts (status 0) or ends (status 1); the timer thread
     * decrements it once per second.
     */
    private int countdown = 0;
    // The loaded record that countdown was last taken from.
    private SecGoodsDetailBean countedBean;
    /**
     * Both ids are -1 when the extra is missing, and both are sent as query parameters on every
     * load.
     */
    private int sku_id;
    private int tb_id;
    private String invite_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The three extra keys are read back in initUi, so the strings must match there.
     */
    public static void start(Context context, int sku_id, int tb_id, String invite_code) {
        Intent intent = new Intent(context, SecGoodsDetailActivity.class);
        intent.putExtra("sku_id", sku_id);
        intent.putExtra("tb_id", tb_id);
        intent.putExtra("invite_code", invite_code);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail_sec;
    }

    @Override
    public void initUi() {
        sku_id = getIntent().getIntExtra("sku_id", -1);
        tb_id = getIntent().getIntExtra("tb_id", -1);
        invite_code = getIntent().getStringExtra("invite_code");
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // Runs on first load and again from the timer when the countdown ends; every success
        // produces a new bean, so setuiData treats it as a new load and restarts the countdown.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("tb_id", tb_id);
        queryMap.put("sku_id", sku_id);
        RetrofitClient.createApi(ApiStore.class)
                .getSecGoodsDetail(queryMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SecGoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(SecGoodsDetailBean bean) {
                        // Both fields are replaced before setUi runs, because setUi and setuiData
                        // read them.
                        secGoodsDetailBean = bean;
                        goodsDetailBean = bean.spus;
                        setUi();
                    }
                });
    }

    /**
     * Fills the views that depend only on the product, once per load; the price, countdown and
     * stock part is left to setuiData, which the sku dialog callback also calls.
     */
    private void setUi() {
        collect = goodsDetailBean.getCollect();
        if (collect == 0) {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect), null, null);

        } else {
            tv_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mActivity, R.drawable.ic_detail_collect_select), null, null);

        }
       // A merchant id of 0 hides the store link; the click listener also requires an id greater
       // than 0 before opening the store.
       if (goodsDetailBean.getMerchant_id() == 0){
           tv_store.setVisibility(View.GONE);
       }
        List<String> pics = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, pics);
        tvName.setText(goodsDetailBean.getName());
        // With a single sku it is preselected, so the reference price and stock shown are that
        // sku's and the buy dialog opens with it chosen.
        if (goodsDetailBean.getSkus().size() == 1) {
            //spu只有一个商品规格的时候
            selectSku = goodsDetailBean.getSkus().get(0);
        }
        setuiData();
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String htmlData = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(view -> {
            if (goodsDetailBean == null) return;
            new WXSecGoodsShareDialog(mActivity, Gravity.BOTTOM, secGoodsDetailBean).show();
        });
    }

    /**
     * Recomputes the prices, countdown, buy button and sold-out badge; it can be called again for
     * the same record without resetting the countdown, because the countdown is reset and the
     * timer started only when the record object has changed.
     */
    private void setuiData() {
        tvPrice.setText("¥" + ConvertUtils.subToTwo(secGoodsDetailBean.price));
        // The struck-through reference price is the chosen sku's selling price, or the product
        // price when no sku is chosen; the flash price above comes from the sale record.
        tv_old_price.setText(selectSku == null ? "¥" + ConvertUtils.subToTwo(goodsDetailBean.getPrice()) : "¥" + ConvertUtils.subToTwo(selectSku.getSellingPrice()));
        // OR-ing keeps the paint's other flags, and repeating it on later calls leaves the
        // strike-through set just once.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Compares references: true on the first call after a load, false when the sku dialog
        // callback calls again. Example: load A gives newLoad true and countdown = startSecs; the
        // dialog callback still sees A, so newLoad is false and the running countdown is kept.
        boolean newLoad = countedBean != secGoodsDetailBean;
        countedBean = secGoodsDetailBean;
        switch (secGoodsDetailBean.status) {
            case 0: //还有xx开始
                if (newLoad) {
                    countdown = secGoodsDetailBean.startSecs;
                }
                view_count_down.setVisibility(View.VISIBLE);
                // Draws the current value at once, so the row is filled before the first timer
                // tick.
                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                tv_limit_time.setText("距开始还剩");
                tvBuy.setEnabled(false);
                tvBuy.setText("即将开始");
                if (newLoad) {
                    startTimer();
                }
                break;
            case 1: //开始了
                if (newLoad) {
                    countdown = secGoodsDetailBean.endSecs;
                }
                view_count_down.setVisibility(View.VISIBLE);
                TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                tv_limit_time.setText("距结束还剩");
                tvBuy.setText("马上抢");
                tvBuy.setEnabled(true);
                if (newLoad) {
                    startTimer();
                }
                break;
            case 3: //抢光了
                // Sold-out and ended sales have no countdown, so any running timer is cancelled
                // and the countdown row hidden.
                stopTimer();
                tv_limit_time.setText("抢光了");
                tvBuy.setText("抢光了");
                tvBuy.setEnabled(false);
                view_count_down.setVisibility(View.GONE);
                break;
            case 4: //已结束
                stopTimer();
                tv_limit_time.setText("已结束");
                tvBuy.setText("已结束");
                tvBuy.setEnabled(false);
                view_count_down.setVisibility(View.GONE);
                break;
        }
        //判断是否是抢光
        int goodsNum = 0;
        for (Sku stockQuantity : goodsDetailBean.getSkus()) {
            goodsNum += stockQuantity.getStockQuantity();
        }
        if (selectSku != null) {
            goodsNum = selectSku.getStockQuantity();
        }
        shouqing_img.setVisibility(goodsNum == 0 ? View.VISIBLE : View.GONE);

        tv_freight.setText(StringUtils.goodsFreight(goodsDetailBean.getTrans_fee(), goodsDetailBean.getNote()));
    }

    /**
     * Sends the product id to the collect endpoint, which is used both to add and to remove; on
     * success the local state and icon flip according to the value held before the call.
     */
    private void collect(int spu_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", spu_id);
        RetrofitClient.createApi(ApiStore.class)
                .collect(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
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
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> finish());
        tv_collect.setOnClickListener(view -> {
            collect(secGoodsDetailBean.spu_id);
        });
        tv_store.setOnClickListener(view -> {
            if (goodsDetailBean != null && goodsDetailBean.getMerchant_id() > 0) {
                WindowStoreActivity.start(mActivity, goodsDetailBean.getMerchant().getUser_id());
            }
        });
        tv_address.setOnClickListener(view ->
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean));
        tvBuy.setOnClickListener(view -> showBuyDialog());
        llKefu.setOnClickListener(view -> CommonContrl.toKefu(mActivity));
    }


    /**
     * 跳转商品规格
     */
    private void showBuyDialog() {
        // Nothing to open before the first load has set the product.
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        // Any earlier dialog is dismissed first, so only one is open and the field refers to the
        // visible one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ProductSkuDialog(mActivity);
        // The callback stores the dialog's choices and refreshes the price and stock views before
        // checking the sku; with no sku chosen it shows an error and opens no order.
        dialog.setData(goodsDetailBean, selectSku, shopBean, amountOnly, (selectSku, amountOnly, shopBean) -> {
            this.selectSku = selectSku;
            this.amountOnly = amountOnly;
            this.shopBean = shopBean;
            setuiData();
            if (EmptyUtils.isEmpty(this.selectSku)) {
                showError("请选择规格");
                return;
            }
            //进入订单生成
            GoodOrderBean bean = new GoodOrderBean();
            bean.setAmount(this.amountOnly);
            bean.setGoodsDetailBean(goodsDetailBean);
            bean.setSelectSku(this.selectSku);
            bean.setAddressBean(addressBean);
            bean.setShopBean(this.shopBean);
            // The order screen gets the sale's tb_id and flash price separately from the order
            // bean, plus the invite code given to start().
            SecOrderSureActivity.toOrderSureActivity(mActivity, bean, secGoodsDetailBean.tb_id, secGoodsDetailBean.price, invite_code);
        }, rxManager);
        dialog.show();
    }

    @Override
    public void onEvent(EventBusBean messageEvent) {
        super.onEvent(messageEvent);
        // A finished order closes this page; an address chosen elsewhere only updates the field
        // and leaves tv_address unchanged.
        if (messageEvent instanceof KSEventBusBean.OrderSuccess) {
            finish();
        } else if (messageEvent instanceof KSEventBusBean.SelectedAddress) {
            KSEventBusBean.SelectedAddress selected = (KSEventBusBean.SelectedAddress) messageEvent;
            addressBean = selected.addressBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries the chosen address, which is stored, shown and posted as a
        // SelectedAddress event for other listeners.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            tv_address.setText(addressBean.getAddress());
        }
    }

    /**
     * Non-null only while a countdown runs; startTimer and stopTimer both null it after
     * cancelling.
     */
    private Timer codeTimer;//倒计时类

    /**
     * Cancels any previous timer so that two never decrement countdown together, then ticks every
     * 1000 ms, the first tick at once. Example: countdown 60 shows 59 on the first tick; at 0 the
     * page reloads through initData and this timer is cancelled.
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
                // The decrement runs on the timer thread; drawing and the reload are posted to the
                // UI thread because views may only be touched there.
                countdown--;
                runOnUiThread(() -> {
                    TimeUtils.surplusTime(countdown, tv_time_hour, tv_time_min, tv_time_sec);
                    if (countdown <= 0) {
                        // The reload is asynchronous, so this timer stops first; the new record
                        // then makes setuiData set a fresh countdown and start a new timer for the
                        // next phase.
                        initData();
                        stopTimer();
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialogs are dismissed and the timer cancelled so that no tick calls initData or
        // touches views after the page is gone.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        stopTimer();
    }
}
