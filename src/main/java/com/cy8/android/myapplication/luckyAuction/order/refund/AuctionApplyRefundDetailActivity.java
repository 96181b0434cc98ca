/*
 * Shows the refund request of one auction order: the order id comes in as an Intent extra,
 * initData fetches the order detail, and setUi fills the views and picks the status text, icon and
 * buttons from the refund status. The fetched bean is kept in orderBean and shared by the click
 * handlers. Each handler that needs it fetches again while it is still null, instead of acting.
 * Revoking asks for confirmation, calls the cancel endpoint, posts a RefreshOrder event and closes
 * the screen; a RevokeApplyOrder event also closes it.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款/售后申请详情
 */
public class AuctionApplyRefundDetailActivity extends BaseActivity {
    /**
     * Opens this screen for one order, passing the id under the key "orderId", which initData
     * reads back.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, AuctionApplyRefundDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.view_progress)
    ConstraintLayout view_progress;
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
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_amount_2)
    TextView tv_amount_2;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.btn_contact_service)
    Button btn_contact_service;
    @BindView(R.id.btn_revoke_apply)
    Button btn_revoke_apply;
    @BindView(R.id.btn_modify)
    Button btn_modify;

    /**
     * Order id from the launching Intent, 0 when the extra is absent; getDetail sends it as
     * order_id.
     */
    private int orderId;
    /**
     * Null until the first detail request succeeds; every handler that reads it checks for null
     * first.
     */
    private AuctionOrderDetailBean orderBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");
    }

    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("orderId", 0);

        getDetail();
    }

    /**
     * Requests the order detail for orderId, passing the response through handleResult and a
     * progress dialog from requestWithDlg. On success it stores the bean and redraws the views.
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .auctionOrderDetails(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionOrderDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionOrderDetailBean data) {
                        // Must be stored before setUi, because setUi reads the field rather than
                        // the callback argument.
                        orderBean = data;
                        setUi();
                    }
                });
    }

    @Override
    public void initListener() {
        btn_contact_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mActivity);
            }
        });
        btn_revoke_apply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A tap before the detail has loaded only starts a new fetch, so the user has to
                // tap again once it arrives.
                if (orderBean == null) {
                    getDetail();
                    return;
                }
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                // Confirming runs deleteRefundOrder. The dialog texts are set only after show()
                // has been called.
                dialog.setOnClick(() -> {
                    deleteRefundOrder();
                });
                dialog.show();
                dialog.setInfoTxt("确定取消退款申请吗？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });
        btn_modify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean == null) {
                    getDetail();
                    return;
                }

                // Opens the apply screen with the loaded order and the flag true. In the failed
                // state this button reads "重新申请", but it still opens the same screen.
                AuctionApplyRefundActivity.start(mActivity, orderBean, true);
            }
        });
        tv_order_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean == null) {
                    getDetail();
                    return;
                }
                // Copies the order number from the bean, which matches what setUi put in this
                // view.
                StringUtils.copyText(mActivity, orderBean.getOrder_no());
            }
        });
    }

    /**
     * Reads pics.get(0) and refund_info without checks, so it needs at least one picture and a
     * non-null refund_info.
     */
    private void setUi() {
        GlideUtil.loadImagePlace(mActivity, orderBean.getPics().get(0), img_cover);
        tv_goods_name.setText(orderBean.getName());
        tv_good_type.setText(orderBean.getSku_attrs_str());
        tv_price.setText("¥" + orderBean.getPrice());
        tv_num.setText("x" + orderBean.getNum());

        // The paid amount fills both amount views, each with a ¥ prefix.
        tv_amount.setText("¥" + orderBean.getPay_amount());
        tv_amount_2.setText("¥" + orderBean.getPay_amount());
        tv_order_no.setText(orderBean.getOrder_no());

        tv_reason.setText(orderBean.getRefund_info().getReason());
        tv_explain.setText(orderBean.getRefund_info().getRemark());

        // Only statuses 1, 5 and 6 change the header. Any other value keeps the layout's status
        // text, icon, intro and buttons. Status 6 shows the reject reason, relabels modify and
        // hides revoke. Status 5 shows the refund_at value and hides both action buttons.
        switch (orderBean.getRefund_status()) {
            case 1://售后中
                tv_status.setText("售后中");
                iv_status.setImageResource(R.drawable.ic_refund_wait);
                tv_intro.setText("您已成功发起退款申请，请耐心等待商家处理");
                break;
            case 6://退款失败
                tv_status.setText("退款失败");
                tv_intro.setText(orderBean.getRefund_info().getReject_reason());
                iv_status.setImageResource(R.drawable.ic_refund_fail);
                btn_modify.setText("重新申请");
                btn_revoke_apply.setVisibility(View.GONE);
                break;
            case 5://退款成功
                tv_status.setText("退款成功");
                iv_status.setImageResource(R.drawable.ic_refund_success);
                tv_intro.setText(orderBean.getRefund_info().getRefund_at());
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setVisibility(View.GONE);
                break;
        }
    }

    // 撤销退款申请
    private void deleteRefundOrder() {
        // Uses the id from the loaded bean, not the orderId extra.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());
        RetrofitClient.createApi(LuckyAuctionApi.class).cancelRefund(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Tells the user, posts RefreshOrder so other subscribers can react, then
                        // closes this screen.
                        showMessage("撤销成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }
                });
    }

    /**
     * Keeps the base handling and also closes this screen when a RevokeApplyOrder event arrives.
     */
    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RevokeApplyOrder) {
            finish();
        }
    }
}
