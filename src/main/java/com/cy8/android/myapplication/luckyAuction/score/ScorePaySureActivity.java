/*
 * Confirms and pays for a points-redemption order. It shows the chosen SKU, quantity, shipping
 * address and payment method, posts the order, hands the returned payment data to PayUtils, then
 * polls the order status. initUi reads the GoodOrderBean passed by start and resolves an address,
 * initData fills the goods, price and stock views and wires the quantity field, and initListener
 * hooks up the stepper, address, pay-method and buy controls. Quantity state lives in amount and
 * stock_num, and setLessPlusImgUi clamps amount against stock and recomputes both totals after
 * each change. Payment results arrive through PayResultListener, registered in initUi and removed
 * in onDestroy.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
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
 * 积分购买，直接进入 订单支付页
 */

public class ScorePaySureActivity extends BaseActivity implements PayResultListener {

    @BindView(R.id.order_mount_tx)
    EditText orderMountTx;
    @BindView(R.id.btn_sku_quantity_minus)
    TextView orderLessImg;
    @BindView(R.id.btn_sku_quantity_plus)
    TextView orderPlusImg;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.et_remarks)
    EditText etRemarks;


    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    @BindView(R.id.position_tx)
    TextView positionTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_not_enough)    //数量不足
    TextView tv_not_enough;
    @BindView(R.id.tv_good_type)      //商品规格
    TextView tv_good_type;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;
    @BindView(R.id.tv_left)        //剩余
    TextView tvLeft;
    @BindView(R.id.tv_price)      //价格
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.view_deduction)
    RelativeLayout view_deduction;

    /**
     * Units to buy. setLessPlusImgUi keeps it between 1 and stock_num, and it is sent as num when
     * the order is posted.
     */
    int amount = 1;
    private int sku_id;
    /**
     * Stock of the selected SKU. It stays 0 when the goods have no SKU list, and a value of 0 or 1
     * locks the quantity at 1.
     */
    int stock_num;
    /**
     * Sent as pay_type, and it also picks the channel number passed to PayUtils.pay.
     */
    private String payType = "wxpay";  //wxpay   alipay
    /**
     * Selling price string of the selected SKU, parsed as a double for each total. It is set only
     * when the goods have SKUs.
     */
    String price;
    GoodOrderBean goodOrderBean;
    AddressBean addressBean;
    private int deduction = 0;
    private String invite_code = "";


    /**
     * The order bean travels as a Serializable extra under "order". No invite_code extra is added
     * here, so getStringExtra in initUi returns null for it unless another caller supplies one.
     */
    public static void start(Context context, GoodOrderBean goodOrderBean) {
        Intent pIntent = new Intent(context, ScorePaySureActivity.class);
        pIntent.putExtra("order", goodOrderBean);
        context.startActivity(pIntent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_score_pay_sure;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("order")) {
            goodOrderBean = (GoodOrderBean) getIntent().getSerializableExtra("order");
        }
        invite_code = getIntent().getStringExtra("invite_code");
        base_title.setDefalutTtitle("订单确认");
        // Dereferences goodOrderBean, so an "order" extra is required by this point.
        addressBean = goodOrderBean.getAddressBean();
        initAddress();
        // Registers for payment callbacks; onDestroy removes this same listener.
        PayListenerUtils.getInstance(this).addListener(this);

    }

    /**
     * When addressBean is null, buying is disabled and the default address is requested; that
     * request may enable buying again.
     */
    private void initAddress() {
        if (addressBean == null) {
            getDefaultAddress();
            tvBuy.setEnabled(false);
            return;
        }
        positionLl.setVisibility(View.VISIBLE);
        positionTx.setVisibility(View.GONE);
        tvName.setText(addressBean.getName());
        tv_phone.setText(addressBean.getPhone());
        tv_area.setText(addressBean.getArea());
        tv_address.setText(addressBean.getAddress());
    }

    //地址
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class).getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(AddressBean addressBean) {
                        // Buying stays disabled unless the server returns an address with
                        // non-empty address text; only then is it stored, shown and buying
                        // enabled.
                        if (addressBean == null) {
                            tvBuy.setEnabled(false);
                            return;
                        }
                        if (StringUtils.isEmpty(addressBean.getAddress())) {
                            tvBuy.setEnabled(false);
                            return;
                        }


                        ScorePaySureActivity.this.addressBean = addressBean;
                        positionLl.setVisibility(View.VISIBLE);
                        positionTx.setVisibility(View.GONE);
                        tvName.setText(ScorePaySureActivity.this.addressBean.getName());
                        tv_phone.setText(ScorePaySureActivity.this.addressBean.getPhone());
                        tv_area.setText(ScorePaySureActivity.this.addressBean.getArea());
                        tv_address.setText(ScorePaySureActivity.this.addressBean.getAddress());

                        tvBuy.setEnabled(true);
                    }
                });
    }


    //数据填充

    @Override
    public void initData() {

        if (EmptyUtils.isEmpty(goodOrderBean)) {
            return;
        }

        sku_id = goodOrderBean.getSelectSku().getId();
        Sku selectSku = (Sku) goodOrderBean.getSelectSku();


        // Joins the SKU attributes as key:value pairs separated by two spaces, e.g. color/red and
        // size/L give "color:red  size:L".
        String str = "";
        //设置规格
        for (int i = 0; i < selectSku.getAttributes().size(); i++) {
            if (i == 0) {
                str = ((SkuAttribute) selectSku.getAttributes().get(i)).getKey() + ":" + ((SkuAttribute) selectSku.getAttributes().get(i)).getValue();
            } else {
                str = str + "  " + ((SkuAttribute) selectSku.getAttributes().get(i)).getKey() + ":" + ((SkuAttribute) selectSku.getAttributes().get(i)).getValue();
            }
        }
        tv_good_type.setText(str);

        GoodsDetailBean goodsDetailBean = goodOrderBean.getGoodsDetailBean();
        // Only goods of type 5 show the points-deduction row.
        if (goodsDetailBean.getType() == 5) {
            view_deduction.setVisibility(View.VISIBLE);

        }
        String freight = StringUtils.goodsFreight(goodsDetailBean.getTrans_fee(), goodsDetailBean.getNote());
        tv_freight.setText(freight);
        // With no SKU list, the cover falls back to the first product picture and both steppers
        // are disabled. The method then returns before stock, price, the quantity text and its
        // watcher are set up.
        if (EmptyUtils.isEmpty(goodsDetailBean.getSkus())) {
            //这件商品没有sku，取商品主图
            GlideUtil.loadImagePlace(mActivity, (String) goodsDetailBean.getPics().get(0), imgCover);
            orderPlusImg.setEnabled(false);
            orderLessImg.setEnabled(false);
            return;
        }
        stock_num = selectSku.getStockQuantity();
        //多规格时取sku图
        if (goodsDetailBean.getSkus().size() == 1) {
            GlideUtil.loadImagePlace(mActivity, (String) goodsDetailBean.getPics().get(0), imgCover);
        } else {
            if (EmptyUtils.isEmpty(selectSku.getMainImage())) {
                GlideUtil.loadImagePlace(mActivity, (String) goodsDetailBean.getPics().get(0), imgCover);
            } else {
                GlideUtil.loadImagePlace(mActivity, selectSku.getMainImage(), imgCover);
            }
        }

        amount=goodOrderBean.getAmount();
        tv_goods_name.setText(goodsDetailBean.getName());
        price = selectSku.getSellingPrice();


        viewAli.setVisibility(View.VISIBLE);
        viewWechat.setVisibility(View.VISIBLE);


        tvPrice.setText(ConvertUtils.subToTwo(price));
        // Passing true writes the clamped amount into the quantity field. The watcher is attached
        // after this, so that write does not trigger it.
        setLessPlusImgUi(true);
        orderMountTx.setText(amount + "");
        orderMountTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field counts as one unit but is left empty; passing false keeps
                // setLessPlusImgUi from writing text back while the user types.
                if (EmptyUtils.isEmpty(editable.toString().trim())) {
                    amount = 1;
                    setLessPlusImgUi(false);
                    return;
                }
                int num;
                try {
                    num = Integer.parseInt(editable.toString().trim());
                } catch (NumberFormatException e) {
                    // More digits than an int holds; treated as above any stock.
                    num = Integer.MAX_VALUE;
                }
                // Zero is rejected. Clearing the field re-enters this watcher with empty text,
                // which sets amount to 1.
                if (num == 0) {
                    ToastUtils.show("商品数量不能为0");
                    orderMountTx.getText().clear();
                    return;
                }
                int maxGoodCount = stock_num;

                // With known stock, input above it is rewritten to the stock value, e.g. stock 5
                // and typing 9 gives "5", amount 5 and a toast. That setText re-enters this
                // watcher with 5. With stock 0 the input is taken as is, and setLessPlusImgUi then
                // forces amount back to 1.
                if (maxGoodCount != 0) {
                    //当用户输入数量超出商品库存
                    if (num > maxGoodCount) {
                        orderMountTx.setText("" + maxGoodCount);
                        orderMountTx.setSelection(orderMountTx.getText().toString().length());
                        amount = maxGoodCount;
                        ToastUtils.show("该商品最大购买数量" + maxGoodCount);
                    } else {
                        amount = num;
                    }
                } else {
                    amount = num;
                }

                setLessPlusImgUi(false);
            }
        });
    }


    /**
     * 购买数量 减、加 按钮操作
     * 0 -- 减
     * 1 -- 加
     */
    private void setPriceUi(int position) {

        // Steps amount by one and lets setLessPlusImgUi clamp it and rewrite the field. The button
        // states it sets keep a tap from going below 1 or above stock.
        if (position == 0) {
            amount--;
        } else if (position == 1) {
            amount++;
        }
        setLessPlusImgUi(true);
    }



    /**
     * 设置增加额增加减少tag的颜色
     */
    private void setLessPlusImgUi(boolean flag) {
        // The field is re-enabled on every call and disabled again only when stock is 0 or 1.
        orderMountTx.setEnabled(true);
        int maxGoodCount = stock_num;
        // The branches are checked in order, so stock of 0 or 1 wins over the rest. With stock 5,
        // amount 7 disables plus and clamps to 5, amount 3 enables both buttons, and amount 1
        // enables only plus.
        if (maxGoodCount <= 1) {         //（此商品库存为0、或者1时）追加数量的按钮灰色
            orderPlusImg.setEnabled(false);
            orderLessImg.setEnabled(false);
            orderMountTx.setEnabled(false);
            amount = 1;
        } else if (amount >= maxGoodCount) {    //（当前用户数量已大于等于商品的最大库存时）追加数量的按钮为灰色，减个数为红色可以点击状态
            orderPlusImg.setEnabled(false);
            orderLessImg.setEnabled(true);
            amount = maxGoodCount;
        } else if (amount > 1) {               //（当前用户数量大于1时）减个数、加个数都为红色可以点击状态
            orderPlusImg.setEnabled(true);
            orderLessImg.setEnabled(true);
        } else if (amount == 1) {            //（当前用户数量只有一个时）减个数为灰色， 增个数为红色可以点击状态
            orderPlusImg.setEnabled(true);
            orderLessImg.setEnabled(false);
        }
        // flag is true for stepper and initial updates. The text watcher passes false, because
        // setText here would fire the watcher again on the text being typed.
        if (flag) {
            orderMountTx.setText(amount + "");
            orderMountTx.setSelection(orderMountTx.getText().toString().length());
        }
        // The money total comes from DoubleUtil.mul on the parsed price and amount. It is shown
        // with a ¥ prefix and no rounding of its own.
        double v = DoubleUtil.mul(Double.parseDouble(price), amount);
        tv_order_amount.setText("¥" + v);


        GoodsDetailBean goodsDetail = goodOrderBean.getGoodsDetailBean();
        Sku selectSku = goodOrderBean.getSelectSku();
        // Points to deduct scale with quantity: a SKU deduction_num of 10 and amount 3 give 30,
        // formatted by ConvertUtils.formatDouble.
        tv_deduction.setText("需扣除" + ConvertUtils.formatDouble(Double.valueOf(selectSku.getDeduction_num() * amount)) + "积分");

    }

    @Override
    public void initListener() {
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address manager with the current address.
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
            }
        });
        orderLessImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPriceUi(0);
            }
        });
        orderPlusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPriceUi(1);
            }
        });

        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts the order using the current amount, SKU, pay method, remark and address.
                updataBuy("");
            }
        });

        // Tapping the method already selected does nothing; otherwise payType switches and the two
        // check marks swap.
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


    //数据上传
    private void updataBuy(String goodsinfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", amount);
        map.put("sku_id", sku_id);
        // The deduction flag is sent as the constant 2. A remark is added only when it is
        // non-blank after trimming.
        map.put("deduction", 2);
        map.put("pay_type", payType);
        if (EmptyUtils.isNotEmpty(etRemarks.getText().toString().trim())) {
            map.put("remark", etRemarks.getText().toString().trim());
        }
        // Requires addressBean. The buy button stays disabled until initAddress, getDefaultAddress
        // or onActivityResult supplies one.
        map.put("address_id", addressBean.getId());

        RetrofitClient.createApi(ApiStore.class).postOrder(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean cashCollectionBean) {

                        // Kept for getPayStatus, which polls this order after the payment callback
                        // reports success.
                        order_id = cashCollectionBean.getOrder_id();

                        // Channel 1 is used for wxpay and 2 for any other payType, which here
                        // means alipay.
                        if (payType.equals("wxpay")) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(1, cashCollectionBean);
                        } else {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, cashCollectionBean);
                        }

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);

                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1000 carries an addressBean extra. It replaces the current address, is
        // broadcast as SelectedAddress over EventBus, is redrawn, and re-enables buying.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();
            tvBuy.setEnabled(true);
        }
    }

    @Override
    public void onPaySuccess() {
        // Polls the order status every 250 ms, starting at once. Ticks 0 to 4 each call
        // getPayStatus, which covers about one second. On tick 4 the timer is disposed and the
        // activity finishes before that last query is sent.
        Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks that arrive after the activity has started finishing are ignored.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        if (aLong > 3) {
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

    Disposable mDisposable;
    private String order_id;

    private void getPayStatus() {
        RetrofitClient.createApi(ApiStore.class).getOrderStatus(order_id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, Integer>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, Integer> stringIntegerMap) {
                        // Responses that arrive after polling has stopped, whether by timeout or
                        // an earlier success, are dropped here. This includes the query sent on
                        // the final tick.
                        if (mDisposable == null) {
                            return;
                        }
                        // Status 1 means paid: it posts OrderSuccess, opens the order details,
                        // stops polling and finishes. Any other status waits for the next tick.
                        if (stringIntegerMap.get("status") == 1) {
                            showMessage("支付成功");
                            EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                            OrderDetailsActivity.toOrderDetailsActivity(mActivity, order_id);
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
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running status poll so no tick outlives the activity. Then it unregisters the
        // pay listener added in initUi.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
