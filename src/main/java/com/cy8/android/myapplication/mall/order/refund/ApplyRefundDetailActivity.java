/*
 * Shows an order's after-sale request. It loads the order by id, fills in the goods and the
 * request content, and sets the status header and the revoke and modify buttons from
 * refund_status. The id is read from the intent in initUi, and initData fetches the order with it.
 * The buttons and the order-number copy do nothing until orderBean is loaded. Revoking asks for
 * confirmation, calls cancelRefund, posts RefreshOrder and closes the screen. Modifying reopens
 * ApplyRefundActivity as a recommit, and that form's RevokeApplyOrder event closes this screen.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款申请详情: 售后状态(refund_status 1 待处理, 2 同意, 3 已寄回, 4 待退款, 5 退款成功, 6 拒绝)、
 * 商品与申请内容; 可撤销申请, 被拒后重新申请. ReturnGoodsDetailActivity 在此基础上加退货进度、凭证和寄回物流
 */
public class ApplyRefundDetailActivity extends BaseActivity {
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
    @BindView(R.id.view_img)
    LinearLayout view_img;
    @BindView(R.id.rcy_img)
    RecyclerView recyclerView;
    @BindView(R.id.btn_contact_service)
    Button btn_contact_service;
    @BindView(R.id.btn_revoke_apply)
    Button btn_revoke_apply;
    @BindView(R.id.btn_modify)
    Button btn_modify;

    /**
     * Taken from the intent extra, or 0 when the extra is absent. It is sent to getOrderDetail as
     * a string.
     */
    protected int orderId;
    /**
     * Null until getOrderDetail succeeds. The click handlers check for that.
     */
    protected OrderBean orderBean;

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, ApplyRefundDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).getOrderDetail(String.valueOf(orderId))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean bean) {
                        orderBean = bean;
                        // All view filling waits until the order has arrived.
                        setUi();
                    }
                });
    }

    protected void setUi() {
        OrderBean.SpuOrderBean spu = orderBean.getSpu_order();
        OrderBean.RefundInfoBean info = orderBean.getRefund_info();
        GlideUtil.loadImagePlace(mActivity, spu.getSpu_pic(), img_cover);
        tv_goods_name.setText(spu.getSpu_name());
        StringBuilder attr = new StringBuilder();
        // Joins the attributes as "name:value" pairs separated by two spaces, the same format the
        // request form uses.
        for (OrderBean.SpuOrderBean.AttrsBean a : spu.getAttrs()) {
            if (attr.length() > 0) attr.append("  ");
            attr.append(a.getName()).append(":").append(a.getValue());
        }
        tv_good_type.setText(attr);
        tv_price.setText("¥" + spu.getPrice());
        tv_num.setText("x" + spu.getNum());
        tv_order_no.setText(orderBean.getOrder_no());
        // Without refund info, only the goods and the order number are filled. The status texts
        // and buttons keep their layout defaults.
        if (info == null) return;
        // Both amount labels show the requested refund amount, not the price paid.
        tv_amount.setText("¥" + info.getRefund_amount());
        tv_amount_2.setText("¥" + info.getRefund_amount());
        tv_reason.setText(info.getReason());
        tv_explain.setText(info.getRemark());
        // Defaults for an open request: both buttons visible, the "修改申请" label, the waiting status
        // and icon. The switch below overrides them for each refund_status.
        btn_revoke_apply.setVisibility(View.VISIBLE);
        btn_modify.setVisibility(View.VISIBLE);
        btn_modify.setText("修改申请");
        tv_status.setText("售后中");
        iv_status.setImageResource(R.drawable.ic_refund_wait);
        switch (orderBean.getRefund_status()) {
            case 1:
                // The wording depends on re_type: 1 means refund only, and any other value means
                // return and refund.
                tv_intro.setText(orderBean.getRe_type() == 1 ? "您已成功发起退款申请，请耐心等待商家处理" : "您已成功发起退货/退款申请，请耐心等待商家处理");
                break;
            case 2:
                tv_intro.setText("商家已同意您的退货/退款申请，快去填写物流信息吧～");
                // Status 2 only relabels the button. A click still calls modify(), which a
                // subclass may override.
                btn_modify.setText("提交退货");
                break;
            case 3:
                tv_intro.setText("等待商家确认收货");
                // For statuses 3 and 4 the request can no longer be revoked or changed, so both
                // buttons are hidden.
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setVisibility(View.GONE);
                break;
            case 4:
                tv_intro.setText("商家已确认，请等待退款");
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setVisibility(View.GONE);
                break;
            case 5:
                tv_status.setText("退款成功");
                iv_status.setImageResource(R.drawable.ic_refund_success);
                // A successful refund shows its refund time in the intro line.
                tv_intro.setText(info.getRefund_at());
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setVisibility(View.GONE);
                break;
            case 6:
                tv_status.setText("退款失败");
                iv_status.setImageResource(R.drawable.ic_refund_fail);
                tv_intro.setText(info.getReject_reason());
                // A rejection shows the reject reason, turns modify into re-apply and hides
                // revoke. Any status outside 1 to 6 keeps the defaults set above.
                btn_modify.setText("重新申请");
                btn_revoke_apply.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 修改或重新申请
     */
    protected void modify() {
        // true marks a recommit, so the form prefills the earlier reason, remark and vouchers.
        ApplyRefundActivity.start(mActivity, orderBean, true);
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
                if (orderBean == null) return;
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                // revoke runs only after the user confirms in the dialog.
                dialog.setOnClick(() -> revoke());
                dialog.show();
                dialog.setInfoTxt("确定取消退款申请吗？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });
        btn_modify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean != null) modify();
            }
        });
        // Tapping the order number copies it, once the order has loaded.
        tv_order_no.setOnClickListener(v -> {
            if (orderBean != null) StringUtils.copyText(mActivity, orderBean.getOrder_no());
        });
    }

    private void revoke() {
        RetrofitClient.createApi(ApiStore.class).cancelRefund(orderBean.getId())
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("撤销成功");
                        // Order lists reload so that the revoked request disappears from them.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // ApplyRefundActivity posts this after a successful recommit. This outdated detail screen
        // closes, and the form opens a fresh one.
        if (event instanceof KSEventBusBean.RevokeApplyOrder) {
            finish();
        }
    }
}
