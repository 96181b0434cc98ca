/*
 * Confirms and pays for a mall order of one selected SKU. initUi reads the GoodOrderBean and
 * invite code from the launching Intent, resolves a usable address and registers as a
 * PayResultListener; initData fills the goods rows, clamps the quantity and loads the wallet
 * balance. Each change of quantity, pay method or deduction switch goes through updateAmount,
 * which recomputes the shared total and the insufficient-balance hint. The buy button posts the
 * order, and the outcome reaches paid or unpaid directly, through PayUtils callbacks, or through
 * the status polling in onPaySuccess.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.cy8.android.myapplication.mall.order.OrderDetailsActivity;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单确认: 收货地址、数量(1 到库存)、0豆抵扣、支付方式(微信、支付宝、余额)和备注; 下单后余额支付或抵扣已付清时
 * 直接成功, 否则拉起支付并轮询订单状态; 支付未完成时转到订单详情(可在那里继续支付)
 */
public class OrderSureActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    @BindView(R.id.position_tx)
    TextView positionTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_sku_quantity_minus)
    TextView orderLessImg;
    @BindView(R.id.order_mount_tx)
    EditText orderMountTx;
    @BindView(R.id.btn_sku_quantity_plus)
    TextView orderPlusImg;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_buzu)
    TextView tv_buzu;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.iv_balance_status)
    ImageView ivBalanceStatus;
    @BindView(R.id.view_balance)
    RelativeLayout viewBalance;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.view_deduction)
    RelativeLayout view_deduction;
    @BindView(R.id.switch_deduction)
    SwitchButton switch_deduction;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;

    /**
     * Supplied by toOrderSureActivity under the "order" key; it holds the goods, the selected SKU,
     * a requested quantity and possibly an address.
     */
    private GoodOrderBean goodOrderBean;
    private AddressBean addressBean;
    /**
     * Sent with the order only when it is non-empty.
     */
    private String invite_code;
    /**
     * Quantity kept between 1 and stock_num by the initial clamp and by setAmount; it stays at
     * least 1 even when stock is 0.
     */
    private int amount = 1;
    private int stock_num;
    /**
     * One of "wxpay", "alipay" or "balance". It starts as "wxpay" without choosePay being called,
     * so the check icons reflect the layout until the user picks a method.
     */
    private String payType = "wxpay";
    /**
     * -1 means the wallet request has not returned yet. The hint and the buy check both require
     * balance >= 0, so balance payment is not blocked before the balance loads.
     */
    private double balance = -1;
    /**
     * Last total computed by updateAmount; the buy check reads it.
     */
    private double total;
    /**
     * Null until spuOrder succeeds; unpaid relies on this to stay on the page when no order was
     * created.
     */
    private String order_id;
    /**
     * Status polling started by onPaySuccess. It is disposed on confirmation, after the last poll,
     * or in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * The extra keys used here must match the ones read in initUi; goodOrderBean travels as a
     * Serializable extra.
     */
    public static void toOrderSureActivity(Activity activity, GoodOrderBean goodOrderBean, String invite_code) {
        Intent intent = new Intent(activity, OrderSureActivity.class);
        intent.putExtra("order", goodOrderBean);
        intent.putExtra("invite_code", invite_code);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_sure;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("订单确认");
        goodOrderBean = (GoodOrderBean) getIntent().getSerializableExtra("order");
        invite_code = getIntent().getStringExtra("invite_code");
        // The bean may bring a preselected address; initAddress decides whether it is usable.
        addressBean = goodOrderBean.getAddressBean();
        initAddress();
        // Added here and removed in onDestroy, so pay callbacks stop reaching a destroyed screen.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    /**
     * An address counts only if it is non-null and has a non-empty address line. Otherwise the buy
     * button is disabled and the default address is requested. The button is enabled again only by
     * showAddress, either when that default has an address line or when the picker returns one. An
     * empty or failed response leaves it disabled.
     */
    private void initAddress() {
        if (addressBean == null || StringUtils.isEmpty(addressBean.getAddress())) {
            addressBean = null;
            tvBuy.setEnabled(false);
            RetrofitClient.createApi(ApiStore.class).getDefaultAddress()
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<AddressBean>(rxManager, false) {
                        @Override
                        protected void onSuccess(AddressBean bean) {
                            if (bean != null && !StringUtils.isEmpty(bean.getAddress())) {
                                addressBean = bean;
                                showAddress();
                            }
                        }
                    });
            return;
        }
        showAddress();
    }

    /**
     * Switches from the placeholder row to the filled address row. addressBean must be set before
     * this is called, because it is dereferenced without a check.
     */
    private void showAddress() {
        positionLl.setVisibility(View.VISIBLE);
        positionTx.setVisibility(View.GONE);
        tvName.setText(addressBean.getName());
        tv_phone.setText(addressBean.getPhone());
        tv_area.setText(addressBean.getArea());
        tv_address.setText(addressBean.getAddress());
        tvBuy.setEnabled(true);
    }

    @Override
    public void initData() {
        GoodsDetailBean goods = goodOrderBean.getGoodsDetailBean();
        Sku sku = goodOrderBean.getSelectSku();
        // Joins the attributes as key:value pairs separated by two spaces; for example, colour:red
        // and size:L give "colour:red  size:L".
        StringBuilder type = new StringBuilder();
        for (SkuAttribute a : sku.getAttributes()) {
            if (type.length() > 0) type.append("  ");
            type.append(a.getKey()).append(":").append(a.getValue());
        }
        tv_good_type.setText(type);
        tv_goods_name.setText(goods.getName());
        // Merchant id 0 shows "自营店" and never reads the merchant object.
        tv_store_name.setText(goods.getMerchant_id() == 0 ? "自营店" : goods.getMerchant().getName());
        // Uses the SKU's own image when there is one, otherwise the first goods picture.
        GlideUtil.loadImagePlace(mActivity, EmptyUtils.isEmpty(sku.getMainImage()) ? goods.getPics().get(0) : sku.getMainImage(), imgCover);
        tvPrice.setText(ConvertUtils.subToTwo(sku.getSellingPrice()));
        tv_freight.setText(StringUtils.goodsFreight(goods.getTrans_fee(), goods.getNote()));
        // The deduction row appears only for goods type 5, but updateAmount reads the switch
        // either way.
        view_deduction.setVisibility(goods.getType() == 5 ? View.VISIBLE : View.GONE);
        stock_num = sku.getStockQuantity();
        // Caps the requested quantity at the stock, then raises it to at least 1: a request of 5
        // with stock 3 gives 3, and stock 0 gives 1.
        amount = Math.max(1, Math.min(goodOrderBean.getAmount(), stock_num));
        // The text is set before the watcher is attached, so this initial value does not run the
        // watcher.
        orderMountTx.setText(String.valueOf(amount));
        updateAmount();
        orderMountTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString().trim();
                // An empty field is allowed while typing and keeps the previous amount and total.
                if (txt.isEmpty()) return;
                int num = Integer.parseInt(txt);
                // setAmount rewrites out-of-range input, and its setText re-enters this watcher
                // with the clamped value. With stock 3, typing 7 shows the limit message, rewrites
                // the field to 3, and the re-entry takes the in-range branch. Typing 0 becomes 1
                // without a message.
                if (num < 1 || num > stock_num) {
                    if (num > stock_num) showMessage("该商品最大购买数量" + stock_num);
                    setAmount(num);
                    return;
                }
                amount = num;
                updateAmount();
            }
        });
        // The balance is requested in "cny"; until the response arrives, balance stays -1.
        Map<String, Object> params = new HashMap<>();
        params.put("currency", "cny");
        RetrofitClient.createApi(ApiStore.class).getwallet(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<WalletBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(WalletBean wallet) {
                        balance = Double.parseDouble(wallet.getBalance());
                        tv_balance.setText("(余额：" + ConvertUtils.subToTwo(wallet.getBalance()) + ")");
                        // Recomputes so the insufficient-balance hint reflects the balance that
                        // just loaded.
                        updateAmount();
                    }
                });
    }

    /**
     * The inner max keeps the upper bound at least 1, so stock 0 still yields 1. The cursor is
     * then moved to the end of the rewritten text.
     */
    private void setAmount(int num) {
        amount = Math.max(1, Math.min(num, Math.max(1, stock_num)));
        orderMountTx.setText(String.valueOf(amount));
        orderMountTx.setSelection(orderMountTx.getText().length());
        updateAmount();
    }

    /**
     * 合计 = 单价 x 数量 + 运费(开启抵扣时减去每件的抵扣金额); 余额支付且余额不足时提示
     */
    private void updateAmount() {
        GoodsDetailBean goods = goodOrderBean.getGoodsDetailBean();
        Sku sku = goodOrderBean.getSelectSku();
        // The minus control is enabled only above 1, and the plus control only below stock_num.
        orderLessImg.setEnabled(amount > 1);
        orderPlusImg.setEnabled(amount < stock_num);
        tv_num.setText("x" + amount);
        // Freight is added once per order, not per item: price 10.00, quantity 3 and freight 5
        // give 35.00.
        total = DoubleUtil.sum(DoubleUtil.mul(Double.parseDouble(sku.getSellingPrice()), amount), goods.getTrans_fee());
        // Shows deduction_num x amount for the 0豆 count and deduction_cny x amount in yuan; an
        // empty deduction_cny counts as 0 for this label.
        tv_deduction.setText("可用" + StringUtils.format2(sku.getDeduction_num() * amount) + "个0豆抵用"
                + ConvertUtils.subToTwo(DoubleUtil.mul(Double.parseDouble(EmptyUtils.isEmpty(goods.getDeduction_cny()) ? "0" : goods.getDeduction_cny()), amount)) + "元");
        if (switch_deduction.isChecked() && EmptyUtils.isNotEmpty(goods.getDeduction_cny())) {
            // Subtracts only when the switch is on and deduction_cny is set, and floors the result
            // at 0. With a total of 35 and 4 per item x 3, the total becomes 23; with 15 per item
            // it becomes 0.
            total = Math.max(0, DoubleUtil.sub(total, DoubleUtil.mul(Double.parseDouble(goods.getDeduction_cny()), amount)));
        }
        tv_order_amount.setText("¥" + ConvertUtils.subToTwo(total));
        // The hint shows only for balance payment, and only after the wallet has loaded.
        tv_buzu.setVisibility(payType.equals("balance") && balance >= 0 && balance < total ? View.VISIBLE : View.GONE);
    }

    private void choosePay(String type) {
        payType = type;
        // Sets all three icons each time, so only the chosen method shows as checked; the
        // recompute then refreshes the balance hint.
        ivWechatStatus.setImageResource(type.equals("wxpay") ? R.drawable.ic_friend_check : R.drawable.ic_friend_uncheck);
        ivAliStatus.setImageResource(type.equals("alipay") ? R.drawable.ic_friend_check : R.drawable.ic_friend_uncheck);
        ivBalanceStatus.setImageResource(type.equals("balance") ? R.drawable.ic_friend_check : R.drawable.ic_friend_uncheck);
        updateAmount();
    }

    @Override
    public void initListener() {
        // Opens the picker with the current address; the chosen address comes back through
        // onActivityResult.
        llAddress.setOnClickListener(v -> AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean));
        orderLessImg.setOnClickListener(v -> setAmount(amount - 1));
        orderPlusImg.setOnClickListener(v -> setAmount(amount + 1));
        viewWechat.setOnClickListener(v -> choosePay("wxpay"));
        viewAli.setOnClickListener(v -> choosePay("alipay"));
        viewBalance.setOnClickListener(v -> choosePay("balance"));
        switch_deduction.setOnCheckedChangeListener((view, isChecked) -> updateAmount());
        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checked here as well, even though the button is disabled while no usable address
                // is set.
                if (addressBean == null) {
                    showMessage("请选择收货地址");
                    return;
                }
                // Same test as the hint in updateAmount, using the last computed total.
                if (payType.equals("balance") && balance >= 0 && balance < total) {
                    showMessage("余额不足");
                    return;
                }
                order();
            }
        });
    }

    /**
     * Builds the order body. invite_code and remark are added only when non-empty, and deduction
     * is sent as 1 or 0 from the switch.
     */
    private void order() {
        Map<String, Object> map = new HashMap<>();
        map.put("sku_id", goodOrderBean.getSelectSku().getId());
        map.put("num", amount);
        map.put("deduction", switch_deduction.isChecked() ? 1 : 0);
        map.put("pay_type", payType);
        map.put("address_id", addressBean.getId());
        if (!TextUtils.isEmpty(invite_code)) map.put("invite_code", invite_code);
        String remark = etRemarks.getText().toString().trim();
        if (!remark.isEmpty()) map.put("remark", remark);
        RetrofitClient.createApi(ApiStore.class).spuOrder(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        // Saved before paying so that paid and unpaid can open this order.
                        order_id = bean.getOrder_id();
                        // When the deduction covers the whole amount, no payment channel is
                        // opened.
                        if (bean.isDeductionAll()) {
                            paid();
                        } else {
                            PayUtils.getInstance(mActivity);
                            // Only wxpay maps to 1; every other payType, including balance, passes
                            // 2.
                            PayUtils.pay(payType.equals("wxpay") ? 1 : 2, bean);
                        }
                    }
                });
    }

    /**
     * Reached either from the full-deduction path or from a confirmed poll. It posts OrderSuccess,
     * opens the order detail and closes this screen.
     */
    private void paid() {
        showMessage("支付成功");
        EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
        OrderDetailsActivity.toOrderDetailsActivity(mActivity, order_id);
        finish();
    }

    /**
     * With no order id, meaning spuOrder never succeeded, only the error is shown and the user
     * stays here. Otherwise it posts RefreshOrder, opens the order detail and finishes.
     */
    private void unpaid(String msg) {
        showError(msg);
        if (order_id == null) return;
        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
        OrderDetailsActivity.toOrderDetailsActivity(mActivity, order_id);
        finish();
    }

    /**
     * 支付渠道回报成功后每 250ms 查一次订单状态, 1 秒内未确认则关闭页面
     */
    @Override
    public void onPaySuccess() {
        // Tick 0 fires at once, then every 250ms. Ticks 0 to 3 each query the status; tick 4, at
        // about one second, stops polling and calls unpaid.
        mDisposable = Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (tick > 3) {
                        mDisposable.dispose();
                        unpaid("支付结果确认中");
                        return;
                    }
                    RetrofitClient.createApi(ApiStore.class).getOrderStatus(order_id)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Map<String, Integer>>(rxManager) {
                                @Override
                                protected void onSuccess(Map<String, Integer> map) {
                                    // Replies that arrive after polling has stopped are ignored,
                                    // so paid cannot follow unpaid or run twice.
                                    if (mDisposable == null || mDisposable.isDisposed()) return;
                                    // Status 1 is the only value treated as paid; any other value
                                    // waits for the next tick.
                                    if (map.get("status") == 1) {
                                        mDisposable.dispose();
                                        paid();
                                    }
                                }
                            });
                });
    }

    @Override
    public void onPayError() {
        unpaid("支付失败");
    }

    @Override
    public void onPayCancel() {
        unpaid("交易取消");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1000 with data counts as a chosen address. It is also broadcast as
        // SelectedAddress, and showAddress enables the buy button again.
        if (resultCode == 1000 && data != null) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            showAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending polling so no status check runs after the screen is gone; the listener
        // removal pairs with the addListener call in initUi.
        if (mDisposable != null) mDisposable.dispose();
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
