/*
 * Shows one window order. initUi reads the order id from the intent, initData fetches the order by
 * that id, and setUi writes the status, address, goods, totals and shipping into the bound views.
 * The bottom row ll_deal gets the buyer's full button set when the order's user is the signed-in
 * user; otherwise it gets at most a logistics button. A RefreshOrder event reruns the fetch, which
 * rewrites every field and rebuilds the row.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.adapter.WindowOrderAdapter;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.GlideUtil;

import butterknife.BindView;

/**
 * 橱窗订单详情: 状态、收货地址、商品、快递; 下方按钮同订单列表
 */
public class WindowOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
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
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_created)
    TextView tv_created;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;

    /**
     * Set in initUi and read by initData, so initUi must run first, or the id is still null when
     * the request is built.
     */
    private String orderId;

    /**
     * The order id is the only extra, passed as a string under orderId.
     */
    public static void starter(Context context, String orderId) {
        Intent intent = new Intent(context, WindowOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_window_order_details;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).windowOrderDetail(orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        setUi(bean);
                    }
                });
    }

    /**
     * The order must carry a spu_order and a user, because both are dereferenced directly. Only
     * the address may be null; in that case the two address views keep their previous text.
     */
    private void setUi(OrderBean bean) {
        tv_status.setText(bean.getStatus_str());
        OrderBean.ReceivingAddressBean address = bean.getReceiving_address();
        if (address != null) {
            // Name and phone are joined by two spaces; on the next line, area and street are
            // joined with no separator.
            tv_address_name.setText(address.getName() + "  " + address.getPhone());
            tv_address.setText(address.getArea() + address.getAddress());
        }
        OrderBean.SpuOrderBean spu = bean.getSpu_order();
        GlideUtil.loadImagePlace(mActivity, spu.getSpu_pic(), img_cover);
        tv_goods_name.setText(spu.getSpu_name());
        // Joins name:value pairs with two spaces. For example, attrs color/red and size/L give
        // "color:red  size:L"; null or empty attrs give an empty line.
        String att = "";
        if (spu.getAttrs() != null) {
            for (OrderBean.SpuOrderBean.AttrsBean a : spu.getAttrs()) {
                att += (att.isEmpty() ? "" : "  ") + a.getName() + ":" + a.getValue();
            }
        }
        tv_good_type.setText(att);
        tv_price.setText("¥" + spu.getPrice());
        tv_num.setText("x" + spu.getNum());
        tv_pay_price.setText("实付款: ¥" + bean.getPay_price());
        tv_order_no.setText("订单编号: " + bean.getOrder_no());
        tv_created.setText("下单时间: " + bean.getCreated_at());
        // An empty express number shows 尚未发货 whatever the name holds; otherwise the name and
        // number follow 快递:.
        tv_express.setText(EmptyUtils.isEmpty(bean.getExpress_no()) ? "尚未发货" : "快递: " + bean.getExpress_name() + " " + bean.getExpress_no());
        // An empty or missing remark is shown as 无.
        tv_remark.setText("备注: " + (EmptyUtils.isEmpty(bean.getRemark()) ? "无" : bean.getRemark()));
        // The buyer's buttons; the seller, from BusinessOrderActivity, only tracks the parcel.
        if (bean.getUser().id == KsstoreSp.getUserBean().getId()) {
            WindowOrderAdapter.initButton(ll_deal, bean, mActivity, rxManager);
        } else {
            // Clears earlier buttons first, because setUi runs again on each refresh and would
            // otherwise stack them.
            ll_deal.removeAllViews();
            // Only statuses 2 and 3 get the single logistics button; any other status leaves the
            // row empty.
            if (bean.getStatus() == 2 || bean.getStatus() == 3) ll_deal.addView(WindowOrderAdapter.getWuliuBt(mActivity, bean));
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // A RefreshOrder event refetches the order; other events get only the base handling.
        if (event instanceof KSEventBusBean.RefreshOrder) {
            initData();
        }
    }
}
