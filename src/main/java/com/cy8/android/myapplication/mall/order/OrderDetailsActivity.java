/*
 * Fetches one order by the id from its intent and fills the details screen from the reply. A
 * successful load stores the bean in order and calls setUi, which writes each view and rebuilds
 * the action row through OrderAdapter.initButton. initData runs again on each RefreshOrder event,
 * so every change redraws from server data rather than editing the stored bean.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

/**
 * 订单详情: 状态、收货地址、商品、金额与订单信息, 底部按钮与订单列表相同(OrderAdapter.initButton);
 * 订单变化(RefreshOrder)后重新加载, 订单已删除时关闭
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_actual_pay)
    TextView tv_actual_pay;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_created_at)
    TextView tv_created_at;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;

    private String orderId;
    /**
     * Null until the first successful load and replaced on each reload; the order-number copy
     * listener reads it at tap time.
     */
    private OrderBean order;

    public static void toOrderDetailsActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("订单详情");
        // initData uses this id, so it must be read before any load.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).getOrderDetail(orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        order = bean;
                        setUi();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Keeps the base handling and only adds closing for 404; other failures
                        // leave the screen as it was.
                        super.onFailure(msg, code);
                        // 订单已删除或不存在
                        if (code == 404) finish();
                    }
                });
    }

    private void setUi() {
        tv_order_status.setText(order.getStatus_str());
        OrderBean.ReceivingAddressBean address = order.getReceiving_address();
        // Without an address, the name, phone and address views keep their earlier text.
        if (address != null) {
            tv_name.setText(address.getName());
            tv_phone.setText(address.getPhone());
            // A null area or address is written as the text null, since Java string concatenation
            // turns null into that word.
            tv_address.setText(address.getArea() + address.getAddress());
        }
        OrderBean.SpuOrderBean spu = order.getSpu_order();
        // spu_order is read without a null check, so each order shown here must carry one.
        GlideUtil.loadImagePlace(mActivity, spu.getSpu_pic(), img_cover);
        tv_goods_name.setText(spu.getSpu_name());
        StringBuilder attr = new StringBuilder();
        if (spu.getAttrs() != null) {
            for (OrderBean.SpuOrderBean.AttrsBean a : spu.getAttrs()) {
                // Pairs are joined as name:value with two spaces between them, e.g. 颜色:红  尺码:L; no
                // attributes give empty text.
                if (attr.length() > 0) attr.append("  ");
                attr.append(a.getName()).append(":").append(a.getValue());
            }
        }
        tv_good_type.setText(attr);
        // Prices get a ¥ prefix and no formatting, so 59.00 shows as ¥59.00.
        tv_price.setText("¥" + spu.getPrice());
        tv_num.setText("X" + spu.getNum());
        tv_total_price.setText("¥" + order.getTotal_price());
        tv_actual_pay.setText("¥" + order.getPay_price());
        tv_order_no.setText(order.getOrder_no());
        tv_order_no.setOnClickListener(v -> StringUtils.copyText(mActivity, order.getOrder_no()));
        tv_created_at.setText(order.getCreated_at());
        tv_pay_type.setText(payTypeName(order.getPay_type()));
        tv_remark.setText(EmptyUtils.isEmpty(order.getRemark()) ? "无" : order.getRemark());
        // Called on each load with this screen's rxManager, so the buttons follow the latest
        // status.
        OrderAdapter.initButton(ll_deal, order, mActivity, rxManager);
    }

    /**
     * Package-private and static, so it is callable from this package without an instance; wxpay
     * gives 微信支付, an unknown code such as coin is shown unchanged, and null becomes an empty
     * string.
     */
    static String payTypeName(String payType) {
        if ("wxpay".equals(payType)) return "微信支付";
        if ("alipay".equals(payType)) return "支付宝支付";
        if ("balance".equals(payType)) return "余额支付";
        return payType == null ? "" : payType;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshOrder) {
            // Reloads from the server instead of patching the stored bean, so the screen shows the
            // order's state after any action.
            initData();
        }
    }
}
