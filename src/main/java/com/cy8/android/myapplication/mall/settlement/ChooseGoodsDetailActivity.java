/*
 * Shows one catalogue good and lets the user add it to their selection. The GoodListBean passed
 * through start fills the price, reward text, sales count and button state in initUi. initData
 * then fetches GoodsDetailBean by the same id for the banner, name and rich-text details. The buy
 * button calls addGoods, which locks the button and posts RefreshChoose so listening screens can
 * reload.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.example.common.banner.BannerTool;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.UIUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.baner)
    BannerViewPager baner;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.tv_bd)
    TextView tv_bd;
    /**
     * Detail reply; set only by the initData callback and read by setUi.
     */
    GoodsDetailBean goodsDetailBean;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_yiqiang)
    TextView tv_yiqiang;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra in
     * initUi.
     */
    public static void start(Context context, GoodListBean good) {
        Intent intent = new Intent(context, ChooseGoodsDetailActivity.class);
        intent.putExtra("goodBean", good);
        context.startActivity(intent);
    }

    private GoodListBean goodBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_goods_detail;
    }

    @Override
    public void initUi() {
        // Without the extra, goodBean stays null, and every later step in initUi and initData
        // reads it.
        if (getIntent().hasExtra("goodBean"))
            goodBean = (GoodListBean) getIntent().getSerializableExtra("goodBean");
        //添加
        if (goodBean.getSelected() == 0) {
            tvBuy.setEnabled(true);
        } else {
            tvBuy.setEnabled(false);
            tvBuy.setText("已添加");
        }

        tv_bd.setText("赚" + goodBean.getBd_cny() + "个CC");
        tv_yiqiang.setText(goodBean.getSales_volume() + "人已购");
        // Price is formatted by ConvertUtils.subToTwo, prefixed with the yuan sign and styled by
        // UIUtils.setPriceSpanAtColor.
        UIUtils.setPriceSpanAtColor(tvPrice, "¥" + ConvertUtils.subToTwo(goodBean.getPrice()));
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // Depends on goodBean from initUi for the id.
        RetrofitClient.createApi(ApiStore.class)
                .getGoodsDetail(goodBean.getId())
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean goodsDetailBean) {
                        ChooseGoodsDetailActivity.this.goodsDetailBean = goodsDetailBean;
                        setUi();
                    }
                });
    }


    /**
     * Unlike the detail request, this one shows no loading dialog and passes no rxManager to its
     * observer.
     */
    private void addGoods() {
        RetrofitClient.createApi(ApiStore.class)
                .addGoods(goodBean.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("添加成功");
                        // Matches the already-added state from initUi so the same good cannot be
                        // added again from this screen.
                        tvBuy.setEnabled(false);
                        tvBuy.setText("已添加");
                        // RefreshChoose lets listening screens reload the selection list.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshChoose());
                    }
                });
    }

    private void setUi() {
        // The title text is set even though initUi hid the title bar.
        base_title.setDefalutTtitle("商品详情");
        List<String> pics = goodsDetailBean.getPics();
        BannerTool.setBannerProduct(mActivity, baner, pics);
        tvName.setText(goodsDetailBean.getName());
        productSpeWeb.getSettings().setJavaScriptEnabled(true);
        String htmlData = MarkDownUtils.getHtmlData(goodsDetailBean.getDetails());
        productSpeWeb.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(view -> {
            finish();
        });

        // 客服
        llKefu.setOnClickListener(view -> {
            CommonContrl.toKefu(mActivity);
        });

        tvBuy.setOnClickListener(view -> {
            addGoods();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared bottom dialog held by UIUtils if it is still showing when this
        // activity is destroyed.
        if(UIUtils.getBotDialog()!=null && UIUtils.getBotDialog().isShowing())
            UIUtils.getBotDialog().dismiss();
    }
}
