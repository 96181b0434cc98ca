/*
 * Shows one product package fetched by tb_id and spu_id, and drives the purchase flow from the buy
 * button. start puts the ids in the Intent, initUi reads them back, and initData posts them to
 * getProductDetail, storing the reply in bean before setUi fills the views. A buy tap calls
 * buyProduct, whose returned order id goes to getSettlementInfo. The merchant status then decides
 * between a prompt to finish the shop details and UpgradeInfoActivity, which receives the status,
 * bean and order id. An OrderSuccess event closes the screen.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.BuyProductBean;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.mall.settlement.UpdateInfoActivity;
import com.cy8.android.myapplication.mall.settlement.UpgradeInfoActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity {
    /**
     * Ids copied from the launching Intent in initUi; each stays 0 when its extra is missing.
     */
    private int tb_id;
    private int spu_id;
    private int cid;
    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    //价格
    @BindView(R.id.tv_price)
    TextView tv_price;
    //名字
    @BindView(R.id.tv_name)
    TextView tv_name;
    //可持有
    @BindView(R.id.tv_can_hold)
    TextView tv_can_hold;
    //收益周期
    @BindView(R.id.tv_profit_cycle)
    TextView tv_profit_cycle;
    //详情富文本
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    /**
     * Last detail reply; null until getProductDetail succeeds, so the buy button checks it before
     * use.
     */
    private SeckillListBean bean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_product_detail;
    }

    /**
     * Variant that also passes cid; initData treats a cid of 0 the same as the two-argument form.
     */
    public static void start(Context context, int tb_id, int spu_id,int cid) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("tb_id", tb_id);
        intent.putExtra("spu_id", spu_id);
         intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    /**
     * Leaves cid out, so initUi reads 0 and the detail request carries no cid.
     */
    public static void start(Context context, int tb_id, int spu_id) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("tb_id", tb_id);
        intent.putExtra("spu_id", spu_id);
        context.startActivity(intent);
    }


    @Override
    public void initUi() {
        tb_id = getIntent().getIntExtra("tb_id", 0);
        spu_id = getIntent().getIntExtra("spu_id", 0);
        cid = getIntent().getIntExtra("cid", 0);
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tb_id", tb_id);
        map.put("spu_id", spu_id);
        // cid is sent only when nonzero, e.g. start(ctx, 5, 9) sends just tb_id=5 and spu_id=9.
        if(cid!=0)
        map.put("cid", cid);
        RetrofitClient.createApi(ApiStore.class)
                .getProductDetail(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SeckillListBean>(rxManager) {
                    @Override
                    protected void onSuccess(SeckillListBean bean) {
                        // Stored before setUi because setUi and the buy flow read this field, not
                        // the callback argument.
                        ProductDetailActivity.this.bean = bean;
                        setUi();
                    }
                });
    }


    private void setUi() {
        // Assumes bean and its productPackage are set; setUi is called only from the detail
        // success callback.
        GlideUtil.loadImagePlace(mActivity, bean.productPackage.pics, iv_poster);
        tv_name.setText(bean.productPackage.name);
        tv_price.setText(bean.price);
        // Holdable count and output are the raw numbers with a unit suffix appended.
        tv_can_hold.setText(bean.productPackage.simul_quantity + "个");
        // 收益周期
        tv_profit_cycle.setText(bean.productPackage.output + " 糖果");
        // JavaScript is enabled before loading so scripts in the details page can run; the details
        // are turned into HTML by MarkDownUtils and loaded with no base URL.
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String htmlData = MarkDownUtils.getHtmlData(bean.productPackage.details);
        productSpeWeb.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> {
            finish();
        });


        tv_buy.setOnClickListener(view -> {
            // Tapping buy before the detail has arrived retries the detail request instead of
            // buying; the user must tap again once it loads.
            if(bean==null)
            {
                initData();
                return;
            }
            // Uses the ids from the server reply, not those from the Intent.
            buyProduct(bean.tb_id,bean.spu_id);
        });
    }

    /**
     * Places the order; the settlement step needs the returned id, so it runs only on success.
     */
    private void buyProduct(int tb_id, int spu_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("tb_id", tb_id);
        map.put("spu_id", spu_id);
        RetrofitClient.createApi(ApiStore.class)
                .buyProduct(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<BuyProductBean>(rxManager) {
                    @Override
                    protected void onSuccess(BuyProductBean buyProductBean) {
                        getSettlementInfo(buyProductBean.id);
                    }

                    // Keeps the base failure handling; no settlement step follows a failed order.
                    @Override
                    protected void onFailure(String msg, int responseCode) {
                        super.onFailure(msg, responseCode);
                    }
                });
    }

    /**
     * Checks the merchant status before opening the upgrade screen for order pId.
     */
    private void getSettlementInfo(String pId) {
        RetrofitClient.createApi(ApiStore.class)
                .merchantStatus()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SettlementInfoBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(SettlementInfoBean entity) {
                        // Status 1 with an empty province stops at a dialog; any other status, or
                        // a filled province, goes straight on, e.g. status 1 with a province set
                        // opens UpgradeInfoActivity.
                        if (entity.getStatus() == 1 && StringUtils.isEmpty(entity.getProvince())) {
                            showDialog(entity);
                            return;
                        }
                        UpgradeInfoActivity.start(mActivity, entity,bean,pId);
                    }

                    @Override
                    protected void onFailure(String msg, int responseCode) {
                        super.onFailure(msg, responseCode);
                    }
                });
    }


    /**
     * The confirm action opens UpdateInfoActivity with the current status; the dialog texts are
     * set after show.
     */
    private void showDialog(SettlementInfoBean entity) {
        CommonTipDialog dialog = new CommonTipDialog(mActivity);
        dialog.setOnClick(() -> {
            UpdateInfoActivity.start(mActivity, entity);
        });
        dialog.show();
        dialog.setInfoTxt("您的店铺资料还未完善，请完善");
        dialog.setGiveUpTxt("取消");
        dialog.setContinueTxt("去完善");
    }

    @Override
    public void onEvent(EventBusBean ebb) {
        super.onEvent(ebb);
        if (ebb instanceof KSEventBusBean.OrderSuccess)
            finish();
    }
}
