/*
 * Shows the return/refund detail of one lucky-auction order and lets the user contact customer
 * service, withdraw the request, or move on to the next refund step. start passes the order id as
 * an intent extra. initData reads it and calls getDetail, whose success handler stores the
 * response in orderBean and calls setUi to fill the views. setUi picks the status text, icon,
 * button labels and how many of the four progress steps are lit from refund status codes 1 to 6.
 * The click handlers and deleteRefundOrder all read orderBean, so while it is still null the
 * buttons refetch the detail instead of acting, and event bus messages either close or reload the
 * screen.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cy8.android.myapplication.message.adapter.DynamicChildImageAdapter;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 幸运拍退货退款详情
 */
public class AuctionReturnGoodsDetailActivity extends BaseActivity {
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
    @BindView(R.id.view_line_1)
    View view_line_1;
    @BindView(R.id.view_line_2)
    View view_line_2;
    @BindView(R.id.view_line_3)
    View view_line_3;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_3)
    View view_3;
    @BindView(R.id.view_4)
    View view_4;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;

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
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.view_img)
    LinearLayout view_img;
    @BindView(R.id.rcy_img)
    RecyclerView recyclerView;

    @BindView(R.id.btn_contact_service)
    Button btn_contact_service;//联系客服
    @BindView(R.id.btn_revoke_apply)
    Button btn_revoke_apply;//撤销申请
    @BindView(R.id.btn_modify)
    Button btn_modify;//修改申请

    private Resources mRes;
    /**
     * Order id from the "orderId" extra, sent as order_id by getDetail; it is 0 when the extra is
     * absent.
     */
    private int orderId;//订单ID
    /**
     * Latest detail response. It is null until the first getDetail succeeds, is replaced on every
     * reload, and is read by setUi, the click handlers and deleteRefundOrder.
     */
    private AuctionOrderDetailBean orderBean;


    /**
     * Opens the screen for one order; the extra key "orderId" must match the key read in initData.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, AuctionReturnGoodsDetailActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");
    }

    @Override
    public void initData() {
        // Read before getDetail is called, because the request body is built from this field.
        orderId = getIntent().getIntExtra("orderId", 0);
        // Cached before the request starts so that setUi, which runs on success, can resolve
        // colors.
        mRes = getResources();
        getDetail();
    }

    /**
     * Fetches the order detail with order_id as the only body field, through the shared result
     * handler and a request dialog. Only on success is orderBean replaced and setUi run again, so
     * a failed call leaves the previous data and views unchanged.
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
                    protected void onSuccess(AuctionOrderDetailBean bean) {
                        orderBean = bean;
                        setUi();
                    }
                });
    }

    @Override
    public void initListener() {
        //联系客服
        btn_contact_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mActivity);
            }
        });
        //撤销申请
        btn_revoke_apply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Asks for confirmation first; only the dialog's confirm callback sends the cancel
                // request. If no order is loaded yet, it refetches the detail instead.
                if (orderBean != null) {
                    CommonTipDialog dialog = new CommonTipDialog(mActivity);
                    dialog.setOnClick(() -> deleteRefundOrder());
                    dialog.show();
                    dialog.setInfoTxt("确定取消退款申请吗？");
                    dialog.setGiveUpTxt("取消");
                    dialog.setContinueTxt("确定");
                } else {
                    getDetail();
                }
            }
        });
        //修改申请
        btn_modify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean != null) {
                    // Routes by refund status: 1 and 6 reopen the application screen with the
                    // loaded order and the flag true, 2 opens the return info entry, and 3 to 5
                    // open the return info detail. Any other status does nothing on click.
                    switch (orderBean.getRefund_status()) {
                        case 1://1 待商家处理
                        case 6://6 拒绝
                            AuctionReturnGoodsActivity.start(mActivity,orderBean,true);
                            break;
                        case 2://2 同意
                            AuctionReturnGoodsInfoActivity.start(mActivity,orderBean);
                            break;
                        case 3://3 等待收货
                        case 4://4  等待卖家退款
                        case 5://5 退款完成
                            AuctionReturnGoodsInfoDetailActivity.start(mActivity,orderBean);
                            break;
                    }
                } else {
                    getDetail();
                }
            }
        });
        tv_order_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (orderBean != null) {
                    // Copies the order number text via StringUtils; before the detail loads, a tap
                    // only triggers a reload.
                    StringUtils.copyText(mActivity,orderBean.getOrder_no());
                }else {
                    getDetail();
                }
            }
        });
    }

    private void setUi(){
        view_progress.setVisibility(View.VISIBLE);
        // The first picture of the order is used as the cover image.
        GlideUtil.loadImagePlace(mActivity, orderBean.getPics().get(0), img_cover);
        tv_goods_name.setText(orderBean.getName());
        tv_good_type.setText(orderBean.getSku_attrs_str());
        tv_price.setText("¥" + orderBean.getPrice());
        tv_num.setText("x" + orderBean.getNum());
        // Both amount views show the same refund amount, prefixed with the yuan sign.
        tv_amount.setText("¥" + orderBean.getRefund_info().getRefund_amount());
        tv_amount_2.setText("¥" + orderBean.getRefund_info().getRefund_amount());
        tv_order_no.setText( orderBean.getOrder_no());
        //退款理由
        tv_reason.setText(orderBean.getRefund_info().getReason());
        //退款说明
        tv_explain.setText(orderBean.getRefund_info().getRemark());

        // Statuses 1 to 4 share the in-progress title and icon and differ only in intro text.
        // Statuses 3 to 6 hide the revoke button, so withdrawing is offered only for statuses 1
        // and 2. Status 1 leaves the progress bar as the layout defines it.
        switch (orderBean.getRefund_status()) {
            case 1://1 待商家处理
                tv_status.setText("售后中");
                iv_status.setImageResource(R.drawable.ic_refund_wait);
                tv_intro.setText("您已成功发起退货/退款申请，请耐心等待商家处理");
                break;
            case 2://2 同意
                tv_status.setText("售后中");
                iv_status.setImageResource(R.drawable.ic_refund_wait);
                tv_intro.setText("商家已同意您的退货/退款申请，快去填写物流信息吧～");

                // The modify button keeps one listener, so this label only changes the text; the
                // status switch in its click handler decides where it leads.
                btn_modify.setText("去退货");

                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                tv_1.setTextColor(mRes.getColor(R.color.dark_red));

                break;
            case 3://3 等待收货
                tv_status.setText("售后中");
                iv_status.setImageResource(R.drawable.ic_refund_wait);
                tv_intro.setText("等待商家确认收货");
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setText("退货信息");

                tv_1.setTextColor(mRes.getColor(R.color.color_333333));
                tv_2.setTextColor(mRes.getColor(R.color.dark_red));

                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);

                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));

                break;
            case 4://4  等待卖家退款
                tv_status.setText("售后中");
                tv_intro.setText("商家已确认，请等待退款");
                iv_status.setImageResource(R.drawable.ic_refund_wait);
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setText("退货信息");

                tv_1.setTextColor(mRes.getColor(R.color.color_333333));
                tv_2.setTextColor(mRes.getColor(R.color.color_333333));
                tv_3.setTextColor(mRes.getColor(R.color.dark_red));

                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_3.setBackgroundResource(R.drawable.bg_white_stroke_red_10);

                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_2.setBackgroundColor(mRes.getColor(R.color.dark_red));
                break;
            case 5://5 退款完成
                tv_status.setText("退款成功");
                iv_status.setImageResource(R.drawable.ic_refund_success);
                // For a completed refund, the intro shows the refund time string from refund info
                // instead of a fixed message.
                tv_intro.setText(orderBean.getRefund_info().getRefund_at());

                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setText("退货信息");

                tv_1.setTextColor(mRes.getColor(R.color.color_333333));
                tv_2.setTextColor(mRes.getColor(R.color.color_333333));
                tv_3.setTextColor(mRes.getColor(R.color.color_333333));
                tv_4.setTextColor(mRes.getColor(R.color.dark_red));

                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_3.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_4.setBackgroundResource(R.drawable.bg_white_stroke_red_10);

                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_2.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_3.setBackgroundColor(mRes.getColor(R.color.dark_red));
                break;
            case 6://6 拒绝
                tv_status.setText("退款失败");
                // For a rejected refund, the intro shows the reject reason from refund info.
                tv_intro.setText(orderBean.getRefund_info().getReject_reason());
                iv_status.setImageResource(R.drawable.ic_refund_fail);
                btn_modify.setText("重新申请");
                btn_revoke_apply.setVisibility(View.GONE);

                // The last step label is changed to a failure text, so a rejected request reuses
                // the fully lit progress bar with a different final step.
                tv_4.setText("退货/退款\n失败");
                tv_1.setTextColor(mRes.getColor(R.color.color_333333));
                tv_2.setTextColor(mRes.getColor(R.color.color_333333));
                tv_3.setTextColor(mRes.getColor(R.color.color_333333));
                tv_4.setTextColor(mRes.getColor(R.color.dark_red));

                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_3.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_4.setBackgroundResource(R.drawable.bg_white_stroke_red_10);

                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_2.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_3.setBackgroundColor(mRes.getColor(R.color.dark_red));
                break;

        }

        //图片凭证
        if (orderBean.getRefund_info().getVouchers()!=null &&orderBean.getRefund_info().getVouchers().size()>0) {
            view_img.setVisibility(View.VISIBLE);
            DynamicChildImageAdapter adapter = new DynamicChildImageAdapter();
            // Vouchers are laid out four per row with scrolling turned off.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
            manager.setScrollEnabled(false);
            recyclerView.setLayoutManager(manager);
            //重新加载详情时不重复添加间距
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridDecoration(false, 5, 4));
            }
            recyclerView.setAdapter(adapter);

            // When there are no vouchers, this block is skipped and view_img keeps whatever
            // visibility the layout gives it.
            adapter.setNewData(orderBean.getRefund_info().getVouchers());
        }
    }

    @Override
    public int getContentLayout() {
        // Every @BindView id declared above must exist in this layout, because the binding looks
        // up each one as required.
        return R.layout.activity_apply_refund_detail;
    }

    /**
     * 撤销申请
     */
    private void deleteRefundOrder() {
        // Sends the cancel request with the loaded order's own id rather than the intent extra. It
        // is reached only from the confirm dialog, which opens only when orderBean is set. On
        // success it posts RefreshOrder so other screens reload, then closes this one.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .cancelRefund(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("撤销成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean t) {
        super.onEvent(t);
        // super.onEvent runs first so the base activity's own handling is kept. RevokeApplyOrder
        // closes this screen, and PostExpressOrder reloads the detail so setUi shows the new
        // status.
        if (t instanceof KSEventBusBean.RevokeApplyOrder) {
            finish();
        }

        if (t instanceof KSEventBusBean.PostExpressOrder) {
            getDetail();
        }
    }

}
