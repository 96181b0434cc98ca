/*
 * Shows an order confirmation for one selected SKU, lets the user choose a shipping address,
 * quantity and pay method, submits the order, and hands the returned payment data to PayUtils.
 * initUi reads the launch extras and resolves the address, either from the order bean or through a
 * default-address request. initData fills the goods, price and quantity views and attaches the
 * quantity text watcher, and initListener wires the clicks. The quantity is kept in amount and
 * clamped against stock_num by setLessPlusImgUi, which also recomputes the total. After a pay
 * success callback, the order status is polled every 250 ms, and mDisposable both holds that poll
 * and marks whether polling is still running.
 */
package com.cy8.android.myapplication.mall.settlement;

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
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.Sku;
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
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself with PayListenerUtils in initUi and removes itself in onDestroy, so the pay
 * library's success, error and cancel callbacks reach this screen only while it exists.
 */
public class WindowPayActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    @BindView(R.id.position_tx)
    TextView positionTx;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.order_mount_tx)
    EditText orderMountTx;
    @BindView(R.id.btn_sku_quantity_minus)
    TextView orderLessImg;
    @BindView(R.id.btn_sku_quantity_plus)
    TextView orderPlusImg;
    @BindView(R.id.switch_deduction)
    SwitchButton switch_deduction;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_deduction)
    RelativeLayout view_deduction;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buzu)
    TextView tv_buzu;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    /**
     * Selling price of the selected SKU as text; it stays null when the goods has no SKU list,
     * because initData returns before assigning it, and setPriceUi then ignores button clicks.
     */
    String price;
    /**
     * Stock of the selected SKU; in setLessPlusImgUi any value of 1 or less locks the quantity at
     * 1, and the text watcher caps input only when it is nonzero.
     */
    int stock_num;
    GoodOrderBean goodOrderBean;
    /**
     * Quantity submitted as "num"; starts at 1 and is replaced by the order bean's amount in
     * initData.
     */
    int amount = 1;
    /**
     * Set while the payment status poll runs and nulled when it stops; getPayStatus drops
     * responses once it is null.
     */
    Disposable mDisposable;
    /**
     * Either "wxpay" (default) or "alipay"; sent as pay_type and also chooses pay channel 1 or 2
     * after submission.
     */
    private String payType = "wxpay";
    private int goodsId;
    private int sku_id;

    /**
     * Extras are read back in initUi under the same keys; the order bean travels as a Serializable
     * extra.
     */
    public static void starter(Activity activity, GoodOrderBean goodDetailBean, int goodsId,String invite_code) {
        Intent intent = new Intent(activity, WindowPayActivity.class);
        intent.putExtra("order", goodDetailBean);
        intent.putExtra("goodsId",goodsId);
        intent.putExtra("invite_code",invite_code);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_sure;
    }

    AddressBean addressBean;

    @Override
    public void initUi() {
        if (getIntent().hasExtra("order")) {
            goodOrderBean = (GoodOrderBean) getIntent().getSerializableExtra("order");
        }
        // Null when the extra is absent; updataBuy sends invite_code only when it is non-empty.
        invite_code = getIntent().getStringExtra("invite_code");
        // Defaults to 0 when missing and is submitted as "id".
        goodsId = getIntent().getIntExtra("goodsId",0);
        base_title.setDefalutTtitle("订单确认");
        addressBean = goodOrderBean.getAddressBean();

        initAddress();
        // Paired with removeListener in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    /**
     * With no address, buying stays disabled until the default-address request or the address
     * picker supplies one; otherwise the address views are filled from the bean.
     */
    private void initAddress() {
        //未选择收货地址
        if (addressBean == null) {
            getDefaultAddress();
            tvBuy.setEnabled(false);
        } else {
            positionLl.setVisibility(View.VISIBLE);
            positionTx.setVisibility(View.GONE);
            tvName.setText(addressBean.getName());
            tv_phone.setText(addressBean.getPhone());
            tv_area.setText(addressBean.getArea());
            tv_address.setText(addressBean.getAddress());
        }
    }

    /**
     * A null bean or a blank address keeps the buy button disabled, and only a non-blank address
     * is stored as addressBean, whose id updataBuy later submits.
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class)
                .getDefaultAddress()
                .compose(RxHelper.<AddressBean>handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(AddressBean bean) {
                        if (bean == null) {
                            tvBuy.setEnabled(false);
                        } else {
                            if (StringUtils.isEmpty(bean.getAddress())) {
                                tvBuy.setEnabled(false);
                            } else {
                                addressBean = bean;
                                positionLl.setVisibility(View.VISIBLE);
                                positionTx.setVisibility(View.GONE);
                                tvName.setText(addressBean.getName());
                                tv_phone.setText(addressBean.getPhone());
                                tv_area.setText(addressBean.getArea());
                                tv_address.setText(addressBean.getAddress());
                                tvBuy.setEnabled(true);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        if (EmptyUtils.isEmpty(goodOrderBean)) {
            return;
        }
        sku_id = goodOrderBean.getSelectSku().getId();

        Sku selectSku = goodOrderBean.getSelectSku();
        String goodType = "";
        // Joins key:value pairs with two spaces, e.g. attributes color=red and size=L give
        // "color:red  size:L"; an empty attribute list leaves the label empty.
        for (int i = 0; i < selectSku.getAttributes().size(); i++) {
            if (i == 0) {
                goodType = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            } else {
                goodType = goodType + "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            }
        }
        tv_good_type.setText(goodType);
        GoodsDetailBean goodsDetailBean = goodOrderBean.getGoodsDetailBean();
        //可减免的情况
        if (goodsDetailBean.getType() == 5) {
            view_deduction.setVisibility(View.VISIBLE);
        }
        tv_freight.setText(StringUtils.goodsFreight(goodsDetailBean.getTrans_fee(), goodsDetailBean.getNote()));
        //无规格
        if (EmptyUtils.isEmpty(goodsDetailBean.getSkus())) {
            GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
            return;
        } else {
            //有规格
            stock_num = selectSku.getStockQuantity();
            // A single SKU uses the first goods picture; with several SKUs the selected SKU's main
            // image is preferred, falling back to the first picture.
            if ((goodsDetailBean.getSkus().size() == 1)) {
                GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);


            } else {
                if (EmptyUtils.isEmpty(selectSku.getMainImage())) {
                    GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);

                } else {
                    GlideUtil.loadImagePlace(mActivity, selectSku.getMainImage(), imgCover);
                }
            }
        }
        amount = goodOrderBean.getAmount();
        // Merchant id 0 marks a self-run store, which has no merchant object to read a name from.
        if (goodsDetailBean.getMerchant_id() == 0) {
            tv_store_name.setText("自营店");
        } else {
            tv_store_name.setText(goodsDetailBean.getMerchant().getName());
        }
        tv_goods_name.setText(goodsDetailBean.getName());
        price = selectSku.getSellingPrice();
        viewAli.setVisibility(View.VISIBLE);
        viewWechat.setVisibility(View.VISIBLE);
        tvPrice.setText(ConvertUtils.subToTwo(price));
        // Passing true writes the clamped amount back into the field and computes the first total.
        setLessPlusImgUi(true);

        // Set before the watcher is attached, so this initial value does not run through
        // afterTextChanged.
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
                // An empty field counts as quantity 1 but is left empty, since false keeps the
                // field text untouched while the user types.
                if (EmptyUtils.isEmpty(s.toString().trim())) {
                    amount = 1;
                    setLessPlusImgUi(false);
                    return;
                }
                int inputNum = Integer.parseInt(s.toString().trim());
                // Clearing the field re-enters this watcher with empty text, which sets amount
                // back to 1.
                if (inputNum == 0) {
                    ToastUtils.show("商品数量不能为0");
                    orderMountTx.getText().clear();
                    return;
                }
                // Example: stock 5 and input 8 rewrite the field to "5" with the cursor at the end
                // and set amount to 5; the rewrite fires the watcher again with 5, which takes the
                // else branch.
                if (stock_num != 0 && inputNum > stock_num) {
                    orderMountTx.setText(stock_num + "");
                    orderMountTx.setSelection(orderMountTx.getText().toString().length());
                    amount = stock_num;
                    ToastUtils.show("该商品最大购买数量" + stock_num);
                } else {
                    amount = inputNum;

                }
                // False because the field already shows the user's text; rewriting it from inside
                // the watcher would trigger the watcher again.
                setLessPlusImgUi(false);


            }
        });
    }

    /**
     * Type 0 decrements and type 1 increments; the buttons' enabled states set by setLessPlusImgUi
     * keep amount between 1 and the stock, and true rewrites the field, which also fires the text
     * watcher.
     */
    private void setPriceUi(int type) {
        if (price == null) return;
        if (type == 0) {
            amount--;
        } else if (type == 1) {
            amount++;
        }
        setLessPlusImgUi(true);
    }

    /**
     * Stock of 1 or less disables all three controls and forces 1; an amount at or above stock is
     * clamped to stock with plus disabled; an amount of 1 disables minus. Example: stock 3 and
     * amount 3 leave plus off and minus on.
     */
    private void setLessPlusImgUi(boolean isHaveSetNum) {

        orderMountTx.setEnabled(true);
        if (stock_num <= 1) {
            orderPlusImg.setEnabled(false);
            orderLessImg.setEnabled(false);
            orderMountTx.setEnabled(false);
            amount = 1;
        } else {
            //购买数量 大于 库存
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

        // The rewrite fires the text watcher with the same value, and the cursor is moved to the
        // end of the text.
        if (isHaveSetNum) {
            orderMountTx.setText(amount + "");
            orderMountTx.setSelection(orderMountTx.getText().toString().length());
        }
        // Total is price times amount, e.g. price "12.5" and amount 3 give 37.5, shown as "¥37.5"
        // in the double's default text form, not padded to two decimals.
        double multi = DoubleUtil.mul(Double.parseDouble(price), (double) amount);
        tv_order_amount.setText("¥" + multi);
        goodOrderBean.getGoodsDetailBean().getType();
    }

    @Override
    public void initListener() {
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen address comes back through onActivityResult with result code 1000.
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
            }
        });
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
                updataBuy("");
            }
        });

        // Tapping the method already chosen does nothing; otherwise payType changes and the two
        // check icons swap.
        viewAli.setOnClickListener(v -> {
            if (payType.equals("alipay")) return;
            payType = "alipay";
            ivAliStatus.setImageResource(R.drawable.ic_friend_check);
            ivWechatStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });
        viewWechat.setOnClickListener(v -> {
            if (payType.equals("wxpay")) return;
            payType = "wxpay";
            ivWechatStatus.setImageResource(R.drawable.ic_friend_check);
            ivAliStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });
    }

    /**
     * Builds the order body from amount, sku_id, a deduction flag of 0, payType, the trimmed
     * remark if any, invite_code if set, the address id and goodsId, then posts it with a loading
     * dialog. addressBean must be set before this runs.
     */
    private void updataBuy(String id) {
        //提交订单生成订单
        Map<String, Object> map = new HashMap<>();
        map.put("num", amount);
        map.put("sku_id", sku_id);
        //是否使用可减免: 0 不减免, 1 减免
        map.put("deduction", 0);
        map.put("pay_type", payType);
        if (EmptyUtils.isNotEmpty(etRemarks.getText().toString().trim()))
            map.put("remark", etRemarks.getText().toString().trim());
        if(!TextUtils.isEmpty(invite_code))
            map.put("invite_code", invite_code);
        map.put("address_id", addressBean.getId());
        map.put("id", goodsId);
        RetrofitClient.createApi(ApiStore.class)
                .windowPay(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.<CashCollectionBean>handleResult())
                .compose(RxHelper.<CashCollectionBean>requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean cashCollectionBean) {
                        // Kept for getPayStatus, which polls this order after the pay success
                        // callback.
                        order_id = cashCollectionBean.getOrder_id();
                        // Channel 1 is used for WeChat and 2 for Alipay, and PayUtils is given the
                        // activity before each pay call.
                        if(payType.equals("wxpay")){
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(1, cashCollectionBean);
                        }else {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, cashCollectionBean);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries the picked address; it is broadcast on EventBus, shown, and
        // enables buying.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();
            tvBuy.setEnabled(true);
        }
    }
    private String order_id;
    @Override
    public void onPaySuccess() {
        // The first tick fires at once and then every 250 ms on the main thread, each tick
        // querying the order status.
        Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Stops querying once the activity is closing.
                        if (mActivity.isFinishing()) return;
                        // Ticks 0 to 3 only query; on tick 4 polling is disposed and the screen
                        // closes, so about one second of polling in all. The query still sent on
                        // that tick has its answer dropped because mDisposable is then null.
                        if (aLong > 3) {//超过几次轮询后便不再查询
                            mDisposable.dispose();
                            mDisposable = null;
                            finish();
                        }
                        getPayStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getPayStatus() {
        RetrofitClient.createApi(ApiStore.class)
                .getOrderStatus(order_id)
                .compose(RxHelper.<Map<String,Integer>>handleResult())
                .subscribe(new BaseObserver<Map<String,Integer>>(rxManager) {

                    @Override
                    protected void onSuccess(Map<String,Integer> map) {
                        // Answers that arrive after polling ended are ignored, so several
                        // in-flight queries cannot open the order details more than once.
                        if(mDisposable==null)return;
                        // Status 1 means paid; other values keep polling until the tick limit.
                        if (map.get("status") == 1) {
                            showMessage("支付成功");
                            EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                            WindowOrderDetailsActivity.starter(mActivity,order_id);
                            if (mDisposable != null) {
                                mDisposable.dispose();
                                mDisposable = null;
                            }
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onPayError() {
        // Only a message is shown; the screen stays open with the same selections.
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    private String invite_code = "";

    /**
     * Stops any running poll and unregisters from the pay listener so no callbacks reach a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
