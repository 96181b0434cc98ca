/*
 * Shows one goods order in detail. The id comes from the "orderId" extra and is sent to
 * goodsOrderDetail; on success the reply is kept in orderBean and drawn by setUI. The shipping
 * status (1 to 3) decides which time rows, buttons and status texts are visible. Confirming
 * receipt calls confirmReceipt, then posts a RefreshOrder event on EventBus and closes the page.
 * The click handlers read orderBean, which stays null until the first request succeeds.
 */
package com.cy8.android.myapplication.luckyBox;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.fightGroup.order.FGGiftLogisticActivity;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.cy8.android.myapplication.luckyBox.data.BoxOrderDetailBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情页面
 *
 */

public class GoodsOrderDetailActivity  extends BaseActivity {

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.view_pay_time)
    RelativeLayout viewPayTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.view_send_time)
    RelativeLayout viewSendTime;
    @BindView(R.id.tv_take_time)
    TextView tvTakeTime;
    @BindView(R.id.view_take_time)
    RelativeLayout viewTakeTime;
    @BindView(R.id.tv_receiving)
    TextView tvReceiving;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_tip)
    TextView tvStatusTip;


    /**
     * Read from the "orderId" extra in initUi; 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Set only by a successful detail() reply; shared by setUI and the click handlers.
     */
    private BoxOrderDetailBean orderBean;

    /**
     * Puts the id under "orderId", the same key initUi reads.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false).init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_box_goods_order_details;
    }

    @Override
    public void initUi() {
        orderId = getIntent().getIntExtra("orderId", 0);
        // The shared title bar is hidden; ivReturn in this layout does the back action instead.
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        detail();
    }

    @Override
    public void initListener() {

        tvOrderNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copying works only once the order is loaded; before that the tap does nothing.
                if (orderBean != null) {
                    StringUtils.copyText(mActivity, orderBean.getOrder_no());
                }
            }
        });

        tvReceiving.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
                // confirmReceipt runs only from the dialog's confirm callback, never directly from
                // the tap.
                tipDialog.setOnClick(() -> confirmReceipt());
                tipDialog.show();
                tipDialog.setInfoTxt("是否确认收货？");
                tipDialog.setGiveUpTxt("取消");
                tipDialog.setContinueTxt("确定");
            }
        });
        tvService.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mActivity);
            }
        });
        tvExpress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean.getAddress() != null) {
                    // The express number and name come from the order's address; the last argument
                    // 2 is passed as is.
                    FGGiftLogisticActivity.starter(mActivity, orderId, orderBean.getAddress().getExpress_no(), orderBean.getAddress().getExpress_name(), 2);
                }
            }
        });

        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvStatusTip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // When no order is loaded yet, tapping the tip repeats the request instead of
                // opening logistics.
                if (orderBean == null) {
                    initData();
                    return;
                }
                // Only statuses 2 and 3 label the tip "查看物流" with an arrow, so only they open the
                // logistics page.
                if ((orderBean.getExpress_status() == 2 || orderBean.getExpress_status() == 3) && orderBean.getAddress() != null) {
                    FGGiftLogisticActivity.starter(mActivity, orderId, orderBean.getAddress().getExpress_no(), orderBean.getAddress().getExpress_name(), 2);
                }

            }
        });
    }

    private void detail() {
        // The request body carries just the order id under "order_id".
        Map<String, Object> body = new HashMap<>();
        body.put("order_id", orderId);
        RetrofitClient.createApi(LuckyBoxApi.class).goodsOrderDetail(body)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<BoxOrderDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(BoxOrderDetailBean bean) {
                        // Stored before setUI, which reads every value from this field.
                        orderBean = bean;
                        setUI();

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    private void setUI() {
        // Uses the first picture as the cover, so the reply must hold at least one picture.
        GlideUtil.loadImagePlace(mActivity, (String) orderBean.getPics().get(0), imgCover);
        tvGoodsName.setText(orderBean.getName());
        tvPrice.setText("¥" + orderBean.getPrice());
        tvApplyTime.setText("申请时间：" + orderBean.getCreated_at());
        // The quantity is always shown as one, whatever the order holds.
        tvNum.setText("x1");
        tvOrderNo.setText(orderBean.getOrder_no());
        tvBuyTime.setText(orderBean.getCreated_at());
        // pay_type 0 shows Alipay and 1 shows WeChat; any other value, for example 5, falls to the
        // last branch and shows 云闪付支付.
        if (orderBean.getPay_type() == 0) {
            tvPayType.setText("支付宝支付");
        } else if (orderBean.getPay_type() == 1) {
            tvPayType.setText("微信支付");
        } else {
            tvPayType.setText("云闪付支付");
        }
        //状态 1=待发货 2=待收货 3=已完成
        switch (orderBean.getExpress_status()) {
            case 1:
                tvStatus.setText("等待发货");
                tvStatusTip.setText("请耐心等待商家发货");
                ivStatus.setImageResource(R.drawable.ic_fg_order_shipped);
                // Passing 0 instead of the arrow resource, because in this state tapping the tip
                // leads nowhere.
                ViewTools.setDrawableRight(tvStatusTip, 0, mActivity);
                viewSendTime.setVisibility(View.GONE);
                viewTakeTime.setVisibility(View.GONE);
                tvReceiving.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setText("待收货");
                tvStatusTip.setText("查看物流");
                ivStatus.setImageResource(R.drawable.ic_fg_order_receipt);
                ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
                viewSendTime.setVisibility(View.VISIBLE);
                viewTakeTime.setVisibility(View.GONE);
                tvSendTime.setText(orderBean.getShip_time());
                tvReceiving.setVisibility(View.VISIBLE);
                tvExpress.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setText("已完成");
                tvStatusTip.setText("查看物流");
                ivStatus.setImageResource(R.drawable.ic_fg_order_finish);
                ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
                viewSendTime.setVisibility(View.VISIBLE);
                viewTakeTime.setVisibility(View.VISIBLE);
                tvSendTime.setText(orderBean.getShip_time());
                tvTakeTime.setText(orderBean.getReceipt_time());
                tvReceiving.setVisibility(View.GONE);
                tvExpress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The win time is filled for every status, outside the switch.
        tvOpenTime.setText(orderBean.getWin_time());
        FGOrderDetailBean.AddressBean address = orderBean.getAddress();
        // Without an address the name, phone and address views keep their layout text.
        if (address != null) {
            tvAddressName.setText(address.getName());
            tvAddressPhone.setText(address.getPhone());
            // Area and street address are joined directly, with no separator.
            tvAddress.setText(address.getArea() + address.getAddress());

        }


    }

    /**
     * Marks the order received on the server using the same order id as detail().
     */
    private void confirmReceipt() {
        Map<String, Object> body = new HashMap<>();
        body.put("order_id", orderId);
        RetrofitClient.createApi(LuckyBoxApi.class).confirmReceipt(body)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object bean) {
                        showMessage("收货成功");
                        // Posted before finish so that any screen listening for RefreshOrder can
                        // reload its orders.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }
}
