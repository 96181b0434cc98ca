/*
 * Lets a seller either list a shop item for sale or edit an existing listing, chosen by the type
 * extra. A type of 0 loads product details through goodsDetail and submits through upGoods; any
 * other value loads the current listing through editGoods and submits through editUpGoods.
 * Watchers on the quantity and price inputs keep the number and price fields up to date. Each
 * change recomputes the estimated candy profit, which also needs the exchange config fetched by
 * coinConfig. A successful submit posts RefreshOrderList on EventBus and closes the screen.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.EditGoodsBean;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.cy8.android.myapplication.mall.data.UpGoodsDetailBean;
import com.cy8.android.myapplication.person.assets.WithdrawActivity;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.MarkDownUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditGoodsActivity extends BaseActivity {

    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    /**
     * Item passed in by start; its id is the path parameter or body value for the detail, edit and
     * submit requests.
     */
    private ShopGoodsBean goodsBean;
    /**
     * 0 means listing a new item; any other value means editing an existing listing.
     */
    private int type;
    /**
     * Parsed price from the price input; it stays 0.00 for empty text, a lone "." or zero-like
     * text, which makes setProfit show 0.00.
     */
    private double price = 0.00;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_num)
    EditText et_num;
    /**
     * Parsed quantity from the quantity input, with the same zero rules as price; btnStatus
     * requires it to be at least 1.
     */
    private int number = 0;
    /**
     * Exchange config; null until the coinConfig request succeeds, and setProfit skips its
     * multiplication while it is null.
     */
    private CoinConfigData coinConfig;

    /**
     * Launches this screen with the item and mode; initUi reads both extras back under the same
     * keys.
     */
    public static void start(Context context, ShopGoodsBean data, int type) {
        Intent starter = new Intent(context, EditGoodsActivity.class);
        starter.putExtra("goodsBean", data);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("编辑商品");
        goodsBean = (ShopGoodsBean) getIntent().getSerializableExtra("goodsBean");
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * Relies on type and goodsBean already read in initUi. Both the input watchers and the config
     * callback call setProfit, so the profit label can be filled in whichever request returns
     * first.
     */
    @Override
    public void initData() {
        if (type == 0) {//上架
            goodsDetail();
        } else {//编辑
            editGoods();
        }
        coinConfig();
        tv_profit.setText("0.00 糖果");
    }

    @Override
    public void initListener() {
        // Submission follows the same type split as initData.
        tv_sure.setOnClickListener(v -> {
            if (type == 0) {
                upGoods();
            } else {
                editUpGoods();
            }

        });
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, a lone "." or text starting with 0 for which
                // WithdrawActivity.getIndex returns 0 all count as quantity 0. Anything else goes
                // through Integer.parseInt, so "12" gives 12.
                String trim = et_num.getText().toString().trim();
                if (trim.equals(".") || EmptyUtils.isEmpty(trim) || (trim.startsWith("0") && WithdrawActivity.getIndex(et_num.getText().toString().trim()) == 0)) {
                    number = 0;
                } else {
                    number = Integer.parseInt(trim);
                }
                //计算预计收益
                setProfit();
            }
        });
        // MoneyTextWatcher is given 2 as its decimal argument; the callback parses the text into
        // price with the same zero rules as the quantity field, so "9.90" gives 9.9.
        et_price.addTextChangedListener(new MoneyTextWatcher(et_price, 2, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable s) {
                String trim = et_price.getText().toString().trim();
                if (trim.equals(".") || EmptyUtils.isEmpty(trim) || (trim.startsWith("0") && WithdrawActivity.getIndex(et_price.getText().toString().trim()) == 0)) {
                    price = 0.00;
                } else {
                    price = Double.parseDouble(trim);
                }
                setProfit();
            }
        }));
    }

    /**
     * Profit is price times quantity times coinConfig.toglc, multiplied through DoubleUtil.mul.
     * For price 12.5, quantity 4 and toglc 2, the label shows 100 as formatted by
     * ConvertUtils.formatDouble, followed by the candy unit. A zero price or quantity shows 0.00
     * immediately, even before the config arrives.
     */
    private void setProfit() {
        if (price == 0 || number == 0) {
            tv_profit.setText("0.00 糖果");
            return;
        }
        if (coinConfig == null) return;
        double mul = DoubleUtil.mul(DoubleUtil.mul(price, number), coinConfig.toglc);
        tv_profit.setText(ConvertUtils.formatDouble(mul) + "糖果");
        //设置按钮状态
        btnStatus();
    }

    /**
     * Updates the existing listing: the item id goes in the path and only the parsed price and
     * quantity go in the JSON body.
     */
    private void editUpGoods() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("price", price);
        maps.put("num", number);
        RetrofitClient.createApi(ApiStore.class)
                .editUpGoods(goodsBean.id, JsonPostUtil.getNormalBody(maps))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("编辑商品成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrderList());
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int type) {
                        super.onFailure(msg, type);
                    }
                });
    }

    /**
     * Creates a listing from the passed item, sending its spu and sku ids, the parsed price and
     * quantity, and the item id under shop_spus.
     */
    private void upGoods() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("spu_id", goodsBean.spu_id);
        maps.put("sku_id", goodsBean.sku_id);
        maps.put("price", price);
        maps.put("num", number);
        maps.put("shop_spus", goodsBean.id);
        RetrofitClient.createApi(ApiStore.class)
                .upGoods(JsonPostUtil.getNormalBody(maps))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("上架商品成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrderList());
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int type) {
                        super.onFailure(msg, type);
                    }
                });
    }

    /**
     * Disables submit first, then re-enables it only when the quantity is at least 1, the price is
     * not negative and both raw field texts are non-empty. The local num and price strings shadow
     * the fields, so the price check has to read this.price.
     */
    private void btnStatus() {
        String num = et_num.getText().toString();
        String price = et_price.getText().toString();
        tv_sure.setEnabled(false);
        if (number < 1) return;
        if (this.price < 0.0) return;
        if (EmptyUtils.isNotEmpty(num) && EmptyUtils.isNotEmpty(price)) {
            tv_sure.setEnabled(true);
        }
    }

    /**
     * Edit mode: fills in the name, a suggested-retail hint from the spu price, the current price
     * and quantity, and the spu details rendered as HTML in the WebView.
     */
    private void editGoods() {
        RetrofitClient.createApi(ApiStore.class).editGoods(goodsBean.id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UpGoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(UpGoodsDetailBean upGoodsDetailBean) {
                        tv_good_name.setText(upGoodsDetailBean.spu.name);
                        et_price.setHint("建议零售价：¥" + ConvertUtils.subToTwo(upGoodsDetailBean.spu.price));
                        et_price.setText(ConvertUtils.subToTwo(upGoodsDetailBean.price));
                        et_num.setText(upGoodsDetailBean.num + "");
                        // These assignments take the server's price and quantity directly for
                        // profit and submit, independent of how the watchers parsed the filled-in
                        // text.
                        price = Double.valueOf(upGoodsDetailBean.price);
                        number = upGoodsDetailBean.num;
                        productSpeWeb.getSettings().setJavaScriptEnabled(true);
                        String content = MarkDownUtils.getHtmlData(upGoodsDetailBean.spu.details);
                        productSpeWeb.loadDataWithBaseURL(null, content + "", "text/html", "utf-8", null);
                    }
                });
    }

    /**
     * List mode: shows only the name, a hint from the sku price and the details; price and
     * quantity stay empty for the seller to enter.
     */
    private void goodsDetail() {
        RetrofitClient.createApi(ApiStore.class).goodsDetail(goodsBean.id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<EditGoodsBean>(rxManager) {
                    @Override
                    protected void onSuccess(EditGoodsBean editGoodsBean) {
                        tv_good_name.setText(editGoodsBean.spu.name);
                        et_price.setHint("建议零售价：¥" + ConvertUtils.subToTwo(editGoodsBean.skus.price));
                        productSpeWeb.getSettings().setJavaScriptEnabled(true);
                        String content = MarkDownUtils.getHtmlData(editGoodsBean.spu.details);
                        productSpeWeb.loadDataWithBaseURL(null, content + "", "text/html", "utf-8", null);
                    }
                });
    }

    //积分配置
    private void coinConfig() {
        // Requests the config for the "bl" currency; on success it stores the result and
        // recomputes profit from whatever price and quantity are already entered.
        Map<String, Object> params = new HashMap<>();
        params.put("currency", "bl");
        RetrofitClient.createApi(ApiStore.class).coinConfig(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CoinConfigData>(rxManager) {
                    @Override
                    protected void onSuccess(CoinConfigData coinConfigData) {
                        coinConfig = coinConfigData;
                        setProfit();
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.avtivity_edit_goods;
    }
}
