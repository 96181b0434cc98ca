/*
 * Runs the order-confirmation screen for one selected product and takes it through ordering and
 * payment. initUi reads the intent extras and resolves the delivery address, and initData renders
 * the chosen SKU, price and freight. Tapping buy posts the order in updataBuy, and the returned
 * bean is passed to PayUtils or, with full deduction, goes straight to order details. After a
 * reported payment success, onPaySuccess polls getPayStatus briefly until the server confirms or
 * polling ends. Shared state includes addressBean, payType, order_id and mDisposable. The
 * pay-result listener registered in initUi is removed again in onDestroy.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.cy8.android.myapplication.mall.order.OrderDetailsActivity;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SecOrderSureActivity extends BaseActivity implements PayResultListener {

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;//位置ll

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

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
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
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.view_deduction)
    RelativeLayout view_deduction;
    @BindView(R.id.switch_deduction)
    SwitchButton switch_deduction;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;


    /**
     * Quantity shown on screen; it keeps 1 unless initData reaches the branch that copies it from
     * the order bean.
     */
    int amount=1;
    /**
     * Starts as "wxpay", which matches the WeChat row the layout shows before any tap; the two row
     * listeners toggle it between "wxpay" and "alipay".
     */
    private String payType="wxpay";//支付方式
    GoodOrderBean goodOrderBean;
    AddressBean addressBean;
    /**
     * Set in onSubscribe of the polling stream; getPayStatus treats null as "polling stopped" and
     * ignores late responses.
     */
    Disposable mDisposable;//轮询订单状态
    /**
     * Filled from the order-creation response and used both for status polling and for opening
     * order details.
     */
    private String order_id;

    private int sku_id;
    int stock_num;//库存数量

    private int tb_id;
    private String price;
    private int deduction=0;
    private String invite_code="";
    /**
     * Packs the order bean and the tb_id, price and invite_code values into extras under the same
     * keys that initUi reads back.
     */
    public static void toOrderSureActivity(Activity activity,GoodOrderBean goodOrderBean,int tb_id, String price, String invite_code){
        Intent intent=new Intent(activity,SecOrderSureActivity.class);
        intent.putExtra("order",goodOrderBean);
        intent.putExtra("tb_id",tb_id);
        intent.putExtra("price",price);
        intent.putExtra("invite_code",invite_code);

        activity.startActivity(intent);
    }

    @Override
    public void initUi() {
        // goodOrderBean stays null if the extra is missing, and the address lookup below would
        // then fail, so callers are expected to go through toOrderSureActivity.
        if (getIntent().hasExtra("order")){
            goodOrderBean=(GoodOrderBean) getIntent().getSerializableExtra("order");
        }
        invite_code=getIntent().getStringExtra("invite_code");
        tb_id=getIntent().getIntExtra("tb_id",0);
        price=getIntent().getStringExtra("price");
        base_title.setDefalutTtitle("订单确认");
        // An address already chosen on the previous screen takes priority; when it is null,
        // initAddress fetches the default one instead.
        addressBean=goodOrderBean.getAddressBean();
        initAddress();
        // Subscribes this screen to payment results; the matching removeListener is in onDestroy
        // so a destroyed screen no longer gets callbacks.
        PayListenerUtils.getInstance(this).addListener(this);

    }

    /**
     * Renders addressBean into the address card. With no address, the buy button stays disabled
     * until the default-address request or a selection from AddressManageActivity supplies one,
     * because updataBuy needs an address id.
     */
    private void initAddress() {
        if (addressBean==null){
            //加载默认地址
            getDefaultAddress();
            tvBuy.setEnabled(false);
        }else{
            //加载选中地址
            positionLl.setVisibility(View.VISIBLE);
            positionTx.setVisibility(View.GONE);
            tvName.setText(addressBean.getName());
            tv_phone.setText(addressBean.getPhone());
            tv_area.setText( addressBean.getArea());
            tv_address.setText( addressBean.getAddress());
        }

    }
    //默认地址
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class)
                .getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager){
                    @Override
                    protected void onSuccess(AddressBean addressBean) {
                        // A missing default or one with an empty address string leaves the
                        // placeholder showing and the buy button disabled.
                        if (addressBean==null){
                            tvBuy.setEnabled(false);

                            return;
                        }
                        if (StringUtils.isEmpty(addressBean.getAddress())){
                            tvBuy.setEnabled(false);
                            return;
                        }
                        // Stores the fetched address in the activity field (not the callback
                        // parameter) so updataBuy and the address picker see it.
                        SecOrderSureActivity.this. addressBean=addressBean;
                        positionLl.setVisibility(View.VISIBLE);
                        positionTx.setVisibility(View.GONE);
                        tvName.setText(addressBean.getName());
                        tv_phone.setText(addressBean.getPhone());
                        tv_area.setText( addressBean.getArea());
                        tv_address.setText( addressBean.getAddress());
                        tvBuy.setEnabled(true);

                    }
                });

    }

    @Override
    public void initData() {
        if (EmptyUtils.isEmpty(goodOrderBean)) return;
        // Assumes the order bean carries a selected SKU; its id is what updataBuy sends as sku_id.
        sku_id=goodOrderBean.getSelectSku().getId();
        final Sku sku = goodOrderBean.getSelectSku();

        String tv_good_typee="";
        // Joins every SKU attribute as key:value with two spaces between pairs; for example,
        // attributes color=red and size=L give "color:red  size:L", and an empty list leaves the
        // text empty.
        for (int index = 0; index < sku.getAttributes().size(); index++) {

            if (index==0){
                tv_good_typee=sku.getAttributes().get(index).getKey() + ":" +
                        sku.getAttributes().get(index).getValue();
            }else{
                tv_good_typee=tv_good_typee+"  "+sku.getAttributes().get(index).getKey() + ":" +
                        sku.getAttributes().get(index).getValue();
            }

        }
        tv_good_type.setText(tv_good_typee);

        GoodsDetailBean goodsDetailBean=goodOrderBean.getGoodsDetailBean();

        //类型5时显示抵扣选项
        if (goodsDetailBean.getType()==5){
            view_deduction.setVisibility(View.VISIBLE);
        }

        tv_freight.setText(StringUtils.goodsFreight(goodsDetailBean.getTrans_fee(),goodsDetailBean.getNote()));//运费


        // Without SKUs only the first picture is shown and the method returns early, so the price,
        // quantity and store fields below are not filled.
        if (EmptyUtils.isEmpty(goodsDetailBean.getSkus())) {
            GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
            return;
        } else {
            stock_num=sku.getStockQuantity();
            // A single-SKU product or a SKU without its own image falls back to the product's
            // first picture; otherwise the SKU main image is used.
            if (goodsDetailBean.getSkus().size() == 1) {
                GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
            } else if (EmptyUtils.isEmpty(sku.getMainImage())) {
                GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
            } else {
                GlideUtil.loadImagePlace(mActivity,sku.getMainImage(),  imgCover);
            }
            amount=goodOrderBean.getAmount();



            // Merchant id 0 shows a fixed store label instead of reading getMerchant(), which
            // would otherwise be dereferenced.
            if (goodsDetailBean.getMerchant_id() == 0) {
                tv_store_name.setText("自营店");
            } else {
                tv_store_name.setText(goodsDetailBean.getMerchant().getName());
            }

            tv_goods_name.setText(goodsDetailBean.getName());
            viewAli.setVisibility(View.VISIBLE);
            viewWechat.setVisibility(View.VISIBLE);

        }
        // Unit price and order total both come from the price extra formatted by subToTwo; the
        // total is not multiplied by amount.
        tvPrice.setText( ConvertUtils.subToTwo(price));
        orderMountTx.setText(amount+"");
        tv_order_amount.setText("¥" +  ConvertUtils.subToTwo(price) );
        // Quantity is fixed on this screen: the plus/minus buttons and the editable count are
        // hidden, and the read-only count view is shown instead.
        orderLessImg.setVisibility(View.GONE);
        orderPlusImg.setVisibility(View.GONE);
        orderMountTx.setVisibility(View.GONE);
        tv_order_number.setVisibility(View.VISIBLE);

    }

    @Override
    public void initListener() {

        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address manager with the current address; the pick comes back through
                // onActivityResult with result code 1000.
                AddressManageActivity.toAdressManageActivity(mActivity,true, addressBean);
            }
        });
        // NoDoubleClickListener is used so that fast repeated taps do not post the same order
        // twice.
        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                updataBuy("");
            }
        });


        // Each payment row ignores a tap when already selected; otherwise it sets payType and
        // swaps the check icons so exactly one row looks selected.
        viewAli.setOnClickListener(view -> {
            if (payType.equals("alipay")) return;
            payType = "alipay";
            ivAliStatus.setImageResource(R.drawable.ic_friend_check);
            ivWechatStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });

        viewWechat.setOnClickListener(view -> {
            if (payType.equals("wxpay")) return;
            payType = "wxpay";
            ivWechatStatus.setImageResource(R.drawable.ic_friend_check);
            ivAliStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });



    }


    /**
     * Builds the order request from tb_id, sku_id, payType, the optional invite code, the trimmed
     * remark text (only if non-empty) and the address id. addressBean must be non-null here, which
     * the buy button's enabled state is meant to guarantee. The remark argument itself is not
     * read; the text comes from etRemarks.
     */
    private void updataBuy(String remark) {

        Map<String, Object> map = new HashMap<>();
        map.put("tb_id", tb_id);
        map.put("sku_id", sku_id);
        map.put("pay_type", payType);

        if (!TextUtils.isEmpty(invite_code)) {
            map.put("invite_code", invite_code);
        }

        if (EmptyUtils.isNotEmpty(etRemarks.getText().toString().trim())){
            map.put("remark", etRemarks.getText().toString().trim());
        }
        map.put("address_id", addressBean.getId());


        RetrofitClient.createApi(ApiStore.class)
                .secPostOrder(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        // Saved before any branch so that both the deduction path and later status
                        // polling can use the same order id.
                        order_id=bean.getOrder_id();
                        // When the deduction switch is on and the response says the deduction
                        // covered everything, no payment is started and the screen jumps to order
                        // details; in every other case the bean goes to PayUtils with channel 1
                        // for wxpay and 2 for alipay.
                        if (switch_deduction.isChecked()) {
                            if (bean.isDeductionAll()){
                                EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                                OrderDetailsActivity.toOrderDetailsActivity(mActivity, order_id);
                                finish();
                            }else{
                                if (payType.equals("wxpay")) {
                                    // getInstance is called for the activity before the static pay
                                    // call, so PayUtils is set up with this activity first.
                                    PayUtils.getInstance(mActivity);
                                    PayUtils.pay(1, bean);
                                    } else {
                                    PayUtils.getInstance(mActivity);
                                    PayUtils.pay(2, bean);
                                    }
                            }
                        }else {
                            if (payType.equals("wxpay")) {
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(1, bean);
                            } else {
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(2, bean);
                            }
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
        // Result code 1000 is the address picker's reply; the chosen address is read from the
        // "addressBean" extra, broadcast on EventBus, rendered, and the buy button is enabled.
        if (resultCode==1000){
            addressBean=(AddressBean)data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();
            tvBuy.setEnabled(true);
        }

    }

    @Override
    public void onPaySuccess() {
        // Ticks at 0, 250, 500, 750 and 1000 ms (values 0 to 4), each calling getPayStatus. At
        // value 4 the stream is disposed and mDisposable cleared before that call, so its reply
        // hits the null check in getPayStatus and is ignored; the screen finishes after about one
        // second if the server never reports status 1.
        Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Skips work once the activity is already finishing, for example after a
                        // confirmed payment closed it.
                        if (mActivity.isFinishing()) return;

                        if (aLong > 3) {
                            mDisposable.dispose();
                            mDisposable = null;
                            finish();
                        }
                        getPayStatus();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void getPayStatus() {
        RetrofitClient.createApi(ApiStore.class)
                .getOrderStatus(order_id)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, Integer>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, Integer> map) {
                        // A null mDisposable means polling has already ended, so a late reply must
                        // not open order details again.
                        if (mDisposable==null) return;
                        // Status 1 is taken as paid: the screen posts OrderSuccess, opens order
                        // details, stops polling and closes.
                        if (map.get("status") == 1) {
                            showMessage("支付成功");
                            EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                            OrderDetailsActivity.toOrderDetailsActivity(mActivity, order_id);
                            if (mDisposable!=null){
                                mDisposable.dispose();
                                mDisposable=null;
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
    public int getContentLayout() {
        return R.layout.activity_order_sure;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable!=null){
            mDisposable.dispose();
            mDisposable=null;
        }
        PayListenerUtils.getInstance(this).removeListener(this);

    }

}
