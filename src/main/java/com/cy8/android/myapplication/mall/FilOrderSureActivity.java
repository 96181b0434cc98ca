/*
 * Shows an order-confirmation screen for one selected SKU, lets the user set a quantity limited by
 * that SKU's stock, and submits the order with the chosen payment type. The starter puts a
 * GoodOrderBean and a goods id into the Intent. initUi reads them back, and initData fills the
 * views, attaches the quantity watcher and starts the wallet-balance and coin-config requests. The
 * fields amount, stock_num, price, payType and coinConfig are shared state. The minus and plus
 * buttons, the text watcher, the payment rows and the coin-config response all go through
 * setLessPlusImgUi, which clamps amount and redraws the totals. Buy posts amount, sku_id, payType
 * and goodsId, then either opens the voucher upload screen or the order list.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.FilOrderBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.cy8.android.myapplication.mall.order.OrderActivity;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.GlideUtil;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilOrderSureActivity extends BaseActivity {
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.img_cover)
    ImageView imgCover;

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.btn_sku_quantity_minus)
    TextView orderLessImg;
    @BindView(R.id.order_mount_tx)
    EditText orderMountTx;
    @BindView(R.id.btn_sku_quantity_plus)
    TextView orderPlusImg;

    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;

    @BindView(R.id.tv_actual_amount)
    TextView tv_actual_amount;

    @BindView(R.id.view_glc)
    RelativeLayout view_glc;

    @BindView(R.id.view_bank)
    RelativeLayout view_bank;


    @BindView(R.id.iv_glc_status)
    ImageView iv_glc_status;

    @BindView(R.id.iv_bank_status)
    ImageView iv_bank_status;

    @BindView(R.id.tv_glc_balance)
    TextView tv_glc_balance;

    @BindView(R.id.tv_buy)
    TextView tvBuy;


    @BindView(R.id.edt_invite_code)
    EditText edt_invite_code;

    /**
     * Null until the coinConfig() response arrives; while null, setLessPlusImgUi leaves the GLC
     * estimate text untouched.
     */
    private CoinConfigData coinConfig;

    GoodOrderBean goodOrderBean;

    /**
     * Unit selling price string of the selected SKU. setLessPlusImgUi parses it with
     * Double.parseDouble, so initData sets it before its first call to that method.
     */
    String price;
    /**
     * Quantity sent as "num". setLessPlusImgUi caps it at stock_num and forces it to 1 when
     * stock_num is 0 or 1.
     */
    int amount = 1;
    private int sku_id;
    /**
     * Either "glc" or "bank", sent as "pay_type". It also decides how the actual amount is shown
     * and whether Buy asks for confirmation first.
     */
    private String payType = "glc";
    private int goodsId;
    /**
     * Intent extra key under which starter stores the GoodOrderBean.
     */
    private final static String ORDER_ID = "order";

    private String order_id;

    /**
     * Stock of the selected SKU. It stays 0 when the goods have no SKU list, and any value of 0 or
     * 1 disables both buttons and the quantity field.
     */
    int stock_num;

    /**
     * Stores the Serializable bean under ORDER_ID and the id under "goodsId"; initUi reads both
     * keys back.
     */
    public static void starter(Activity mActivity, GoodOrderBean mSelectOrderBean,int goodsId) {
        Intent intent = new Intent(mActivity, FilOrderSureActivity.class);
        intent.putExtra(ORDER_ID, mSelectOrderBean);
        intent.putExtra("goodsId", goodsId);
        mActivity.startActivity(intent);
    }

    @Override
    public void initUi() {
        // The bean is optional; without it goodOrderBean stays null and initData returns
        // immediately.
        if (getIntent().hasExtra(ORDER_ID)) {
            goodOrderBean = (GoodOrderBean) getIntent().getSerializableExtra(ORDER_ID);
        }
        // Falls back to 0 when the extra is absent.
        goodsId = getIntent().getIntExtra("goodsId",0);
        base_title.setDefalutTtitle("订单确认");

    }

    @Override
    public void initData() {
        if (EmptyUtils.isEmpty(goodOrderBean)) {
            return;
        }
        sku_id = goodOrderBean.getSelectSku().getId();
        Sku selectSku = goodOrderBean.getSelectSku();

        // Joins attributes as "key:value" pairs separated by two spaces, e.g. color=red and size=L
        // give "color:red  size:L". An empty attribute list leaves the text empty.
        String sType = "";
        for (int i = 0; i < selectSku.getAttributes().size(); i++) {
            if (i == 0)
                sType = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            else
                sType = sType + "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
        }
        tv_good_type.setText(sType);

        GoodsDetailBean goodsDetailBean = goodOrderBean.getGoodsDetailBean();
        // With no SKU list, only the first goods picture is shown and the method returns here.
        // That skips amount, price, the quantity watcher and both requests.
        if (EmptyUtils.isEmpty(goodsDetailBean.getSkus())) {
            GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
            return;
        } else {
            stock_num = selectSku.getStockQuantity();

            // A single SKU, or a SKU without its own main image, shows the first goods picture;
            // otherwise the SKU's main image is shown.
            if (goodsDetailBean.getSkus().size() == 1) {
                GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
            } else {
                if (EmptyUtils.isEmpty(selectSku.getMainImage())) {
                    GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
                } else {
                    GlideUtil.loadImagePlace(mActivity, selectSku.getMainImage(), imgCover);
                }
            }
        }
        // Taken from the bean, then clamped against stock_num by the setLessPlusImgUi call below.
        amount = goodOrderBean.getAmount();
        // A merchant id of 0 gets a fixed self-run store label; any other id shows the merchant's
        // name.
        if (goodsDetailBean.getMerchant_id() == 0) {
            tv_store_name.setText("自营店");
        } else {
            tv_store_name.setText(goodsDetailBean.getMerchant().getName());
        }
        tv_goods_name.setText(goodsDetailBean.getName());
        price = selectSku.getSellingPrice();
        tvPrice.setText("¥" + ConvertUtils.subToTwo(price));
        // Placeholder only; setLessPlusImgUi overwrites it with the real amount.
        tv_num.setText("x1");
        // Passing true writes the clamped amount into the field and moves the caret to its end.
        setLessPlusImgUi(true);


        // Setting the text before the watcher is attached keeps this initial value from going
        // through afterTextChanged.
        orderMountTx.setText(amount + "");
        orderMountTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input resets amount to 1 without rewriting the field, so the user can keep
                // typing. Rewriting the field here would also re-enter this watcher.
                if (EmptyUtils.isEmpty(s.toString().trim())) {
                    amount = 1;
                    setLessPlusImgUi(false);
                } else {
                    int curNum;
                    try {
                        curNum = Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        // More digits than an int holds; treated as above any stock.
                        curNum = Integer.MAX_VALUE;
                    }
                    // Clearing the field fires this watcher again with empty text, and that pass
                    // sets amount to 1.
                    if (curNum == 0) {
                        ToastUtils.show("商品数量不能为0");
                        orderMountTx.getText().clear();
                    } else {
                        // Typed values above stock are cut down, e.g. stock 5 and input 8 rewrite
                        // the field to "5" with a toast. The setText re-enters the watcher with
                        // "5", which then takes the else branch.
                        if (stock_num != 0) {
                            if (curNum > stock_num) {
                                orderMountTx.setText("" + stock_num);
                                tv_num.setText("x" + stock_num);
                                orderMountTx.setSelection(orderMountTx.getText().toString().length());
                                amount = stock_num;
                                ToastUtils.show("该商品最大购买数量" + stock_num);
                            } else {
                                amount = curNum;
                            }
                        } else {
                            amount = curNum;
                        }

                        // false because the field already holds the typed or rewritten value.
                        setLessPlusImgUi(false);
                    }
                }
            }
        });
        // Both requests start only after the views and watcher are ready. The coin-config response
        // calls setLessPlusImgUi again to fill in the GLC estimate.
        getGlcBalance();
        coinConfig();
    }

    /**
     * Asks the wallet API for the "glc" currency and shows the returned balance, formatted by
     * ConvertUtils.subToFour, in brackets.
     */
    private void getGlcBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("currency", "glc");
        RetrofitClient.createApi(ApiStore.class)
                .getwallet(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<WalletBean>(rxManager) {
                    @Override
                    protected void onSuccess(WalletBean s) {
                        tv_glc_balance.setText("(余额：" + ConvertUtils.subToFour(s.getBalance()) + ")");
                    }
                });
    }

    /**
     * Runs without requestWithDlg. On success it keeps the config and refreshes with showMount
     * true, so the GLC estimate appears.
     */
    private void coinConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("currency", "glc");

        RetrofitClient.createApi(ApiStore.class)
                .coinConfig(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CoinConfigData>(rxManager) {
                    @Override
                    protected void onSuccess(CoinConfigData s) {
                        coinConfig = s;
                        setLessPlusImgUi(true);
                    }
                });
    }


    /**
     * Steps amount by one, and any other type just refreshes. setLessPlusImgUi then clamps the
     * result, e.g. at stock 3 a plus from 3 gives 4, which is cut back to 3 with plus disabled.
     */
    private void setPriceUi(int type) {
        /**  type=1：增加数量  type=0：减少数量 */
        if (type == 0) {
            amount--;
        } else if (type == 1) {
            amount++;
        }
        setLessPlusImgUi(true);
    }

    /**
     * Clamps amount, sets which of minus, plus and the field are enabled, and redraws the
     * quantity, total and actual amount. Callers choose whether the field text is rewritten.
     */
    private void setLessPlusImgUi(boolean showMount) {
        orderMountTx.setEnabled(true);

        if (stock_num <= 1) {
            orderPlusImg.setEnabled(false);
            orderLessImg.setEnabled(false);
            orderMountTx.setEnabled(false);
            amount = 1;
        } else {
            // e.g. stock 5 and amount 7 set amount to 5, disable plus and enable minus.
            if (amount >= stock_num) {
                orderPlusImg.setEnabled(false);
                orderLessImg.setEnabled(true);
                amount = stock_num;
            } else if (amount > 1) {
                orderPlusImg.setEnabled(true);
                orderLessImg.setEnabled(true);
            } else if (amount == 1) {
                orderPlusImg.setEnabled(true);
                orderLessImg.setEnabled(false);
            }
        }

        // Rewriting the field fires the text watcher, which parses the same number back and takes
        // no cap branch.
        if (showMount) {
            orderMountTx.setText(amount + "");
            orderMountTx.setSelection(orderMountTx.getText().toString().length());
        }

        // Total is price × amount via DoubleUtil.mul, e.g. "12.5" × 3 = 37.5, shown as "¥37.5".
        double amountDouble = DoubleUtil.mul(Double.parseDouble(price), amount);
        tv_order_amount.setText("¥" + amountDouble);

        if (payType.equals("glc")) {
            if (coinConfig != null) {
                // GLC estimate is total ÷ coinConfig.toglc, e.g. 37.5 ÷ 2.5 = 15.0, shown as
                // "≈15.0 GLC".
                double glc = DoubleUtil.div(amountDouble, coinConfig.toglc);
                tv_actual_amount.setText("≈" + glc + " GLC");
            }
        } else {
            tv_actual_amount.setText("¥" + amountDouble);
        }
        tv_num.setText("x" + amount);
        goodOrderBean.getGoodsDetailBean();
    }

    @Override
    public void initListener() {

        orderLessImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPriceUi(0);
            }
        });
        orderPlusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPriceUi(1);
            }
        });


        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // GLC payment first shows a confirmation dialog whose confirm action submits; bank
                // payment submits straight away.
                if (payType.equals("glc")) {
                    CommonTipDialog commonDialog = new CommonTipDialog(mActivity);
                    commonDialog.setOnClick(() -> {
                       updataBuy("");
                    });
                    commonDialog.show();
                    commonDialog.setInfoTxt("确定支付吗？");
                    commonDialog.setGiveUpTxt("取消");
                    commonDialog.setContinueTxt("确定");
                } else {
                    updataBuy("");
                }
            }
        });

        // Tapping the row already selected does nothing. Otherwise the payment type and check
        // icons switch, and the totals are redrawn without touching the quantity field.
        view_glc.setOnClickListener(view -> {
            if (payType.equals("glc")) return;
            payType = "glc";
            iv_glc_status.setImageResource(R.drawable.ic_friend_check);
            iv_bank_status.setImageResource(R.drawable.ic_friend_uncheck);
            setLessPlusImgUi(false);
        });

        view_bank.setOnClickListener(view -> {
            if (payType.equals("bank")) return;
            payType = "bank";
            iv_bank_status.setImageResource(R.drawable.ic_friend_check);
            iv_glc_status.setImageResource(R.drawable.ic_friend_uncheck);
            setLessPlusImgUi(false);
        });
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_order_sure_fil;
    }

    /**
     * Posts the order with quantity, SKU id, payment type and goods id, showing a request dialog
     * while it runs.
     */
    private void updataBuy(String invitaiton) {
        Map<String, Object> params = new HashMap<>();
        params.put("num", amount);
        params.put("sku_id", sku_id);
        params.put("pay_type", payType);
        params.put("id",goodsId);

        RetrofitClient.createApi(ApiStore.class)
                .powerOrders(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<FilOrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(FilOrderBean result) {
                        // Status 0 opens the upload screen with the returned order, and this
                        // screen stays until that one posts OrderSuccess. Any other status goes to
                        // the order list, posts OrderSuccess and finishes.
                        if(result.order_status == 0){
                            showMessage("购买成功，请上传支付凭证");
                            FilUploadActivity.start(mActivity,result);
                        }else {
                            showMessage("购买成功请等待审核");
                            OrderActivity.startOrderActivity(mActivity, 0);
                            EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    Disposable mDisposable;

    /**
     * Any OrderSuccess event closes this screen, including the one FilUploadActivity posts after a
     * voucher is submitted.
     */
    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.OrderSuccess) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes and clears mDisposable only when one has been set.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
