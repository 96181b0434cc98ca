/*
 * Binds auction order rows in a list and builds each row's action buttons from the order's status,
 * express status and refund status. convert fills the text and cover image, then hands the button
 * container to the static initButton, which other screens can also call with their own pay
 * callback. Each button factory inflates the same item_deal_bt layout, styles it and wires a
 * click. That click opens another screen, shows a confirmation dialog that calls the server, or
 * raises a pay request. Successful server actions post a RefreshOrder event so listeners can
 * reload orders, and the static payClick field is shared by every caller of initButton.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.luckyAuction.order.AuctionGiftLogisticActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionApplyRefundActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsActivity;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.CommonDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows are driven by AuctionOrderDetailBean; rxManager is handed to every request observer that
 * this adapter's row buttons create.
 */
public class AuctionOrderAdapter extends BaseQuickAdapter<AuctionOrderDetailBean, BaseViewHolder> {
    RxManager rxManager;
    Activity activity;

    public AuctionOrderAdapter(RxManager rxManager, Activity activity) {
        // Every row inflates item_auction_order, and rows are recycled, so convert must reset
        // everything it sets.
        super(R.layout.item_auction_order);
        this.rxManager = rxManager;
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, AuctionOrderDetailBean item) {
        RoundedImageView imgGood = helper.getView(R.id.img_cover);
        // Only the first picture is shown, so getPics() must hold at least one entry when a row is
        // bound.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        // Price gets a yen prefix, the paid amount is shown as given, and quantity appears as "x"
        // plus num; the order number is registered as a child click so the adapter's child-click
        // listener receives taps on it.
        helper.setText(R.id.tv_order_no, "订单编号：" + item.getOrder_no())
                .setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_order_status, item.getStatus_text())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_actual_pay, item.getPay_amount())
                .setText(R.id.tv_num, "x" + item.getNum())
                .setText(R.id.tv_good_type, item.getSku_attrs_str())
                .addOnClickListener(R.id.tv_order_no);
        LinearLayout layout = helper.getView(R.id.ll_deal);
        // Passing null clears the shared payClick, so pay buttons built from list rows post
        // ShowPayDialogEvent instead of calling a callback.
        initButton(layout, item, mContext, rxManager, null);
    }

    /**
     * Status 0 gets support, cancel and pay buttons; status -2 gets support only; status 2 gets
     * support plus buttons chosen by express status; any other status leaves the container empty.
     */
    public static void initButton(LinearLayout layout, AuctionOrderDetailBean item, Context mContext, RxManager rxManager, OnPayClick payClick) {
        // The field is static and read only when a pay button is clicked, so the latest initButton
        // call decides what every pay button already on screen does.
        AuctionOrderAdapter.payClick = payClick;
        // Recycled rows still hold the buttons of the order bound before, so they are cleared
        // before new ones are added.
        layout.removeAllViews();
        if (item.getStatus() == 0) {
            layout.addView(getKefuBt(mContext));
            layout.addView(getCancelOrderBt(item, mContext, rxManager));
            layout.addView(getPayOrderBt(item, mContext, rxManager));
        } else if (item.getStatus() == -2) {
            layout.addView(getKefuBt(mContext));
        } else if (item.getStatus() == 2) {
            layout.addView(getKefuBt(mContext));
            // Express status values other than 1, 2 and 3 leave only the support button.
            switch (item.getExpress_status()) {
                // The after-sale button appears only while refund_status is 0, so an order with a
                // refund already in progress gets none.
                case 1:
                    //申请售后
                    if (item.getRefund_status() == 0)
                        layout.addView(getTuikuan(mContext, item));
                    break;
                case 2:
                    //查看物流  确认收货
                    layout.addView(getWuliuBt(mContext, item));
                    layout.addView(getSureOrderBt(mContext, item, rxManager));
                    break;
                // Logistics is always offered here; the return-goods button is added only when
                // refund_status is 0.
                case 3:
                    layout.addView(getWuliuBt(mContext, item));
                    //退货
                    if (item.getRefund_status() == 0)
                        layout.addView(returnGoods(mContext, item));
                    break;
            }
        }
    }

    /**
     * Asks for confirmation in a CommonDailog and only sends the delete request from its
     * right-hand choice.
     */
    public static View getDeleteBt(Context mContext, AuctionOrderDetailBean item, RxManager rxManager) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tvDeal.setText("删除订单");
        tvDeal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("订单一旦删除，无法恢复 是否确认删除订单？", "");
                dailog.setLeft("暂不删除");
                dailog.setRight("确认删除");
                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        // The order id goes to deleteOrder as a string, e.g. id 57 becomes "57";
                        // on success a RefreshOrder event is posted so listeners reload the list.
                        RetrofitClient.createApi(ApiStore.class).deleteOrder("" + item.getId()).compose(RxHelper.handleResult())
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object data) {
                                        ToastUtils.show("删除订单成功");
                                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                    }
                                });
                    }

                    // The left choice sends no request.
                    @Override
                    public void left() {

                    }
                });

            }
        });
        return view;
    }

    public static View getKefuBt(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tvDeal.setText("联系客服");
        tvDeal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opening customer support is left entirely to CommonContrl.toKefu with the
                // button's context.
                CommonContrl.toKefu(mContext);
            }
        });
        return view;
    }

    public static View getWuliuBt(Context mContext, AuctionOrderDetailBean item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setText("查看物流");
        tvDeal.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tvDeal.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The logistics screen gets the order id plus the express number and courier name
                // carried on this order.
                AuctionGiftLogisticActivity.starter(mContext, item.getId(), item.getExpress_no(), item.getExpress_name());
            }
        });
        return view;
    }

    public static View getSureOrderBt(Context context, AuctionOrderDetailBean item, RxManager rxManager) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setText("确认收货");
        tvDeal.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tvDeal.setTextColor(context.getResources().getColor(R.color.order_txt));
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The confirm-receipt request is built inside the dialog callback, so nothing
                // reaches the server unless the user confirms.
                CommonTipDialog dialog = new CommonTipDialog(context);
                dialog.setOnClick(() -> {
                    Map<String, Object> map = new HashMap<>();
                    // The server receives the order id under the key "order_id".
                    map.put("order_id", item.getId());
                    RetrofitClient.createApi(LuckyAuctionApi.class)
                            .confirmReceipt(map)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Object>(rxManager) {
                                @Override
                                protected void onSuccess(Object data) {
                                    ToastUtils.show("确认收货成功");
                                    // Listeners of RefreshOrder reload so the row can show its new
                                    // status and buttons.
                                    EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                }
                            });
                });
                // The callback is registered before show(), and the prompt and button texts are
                // set after it.
                dialog.show();
                dialog.setInfoTxt("是否确认收货？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });
        return view;
    }

    public static View getCancelOrderBt(AuctionOrderDetailBean item, Context context, RxManager rxManager) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setTextColor(context.getResources().getColor(R.color.color_707070));
        tvDeal.setText("取消订单");
        tvDeal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Same dialog flow as confirm receipt, but the confirmed request goes to
                // closeOrder.
                CommonTipDialog dialog = new CommonTipDialog(context);
                dialog.setOnClick(() -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("order_id", item.getId());
                    RetrofitClient.createApi(LuckyAuctionApi.class)
                            .closeOrder(map)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Object>(rxManager) {
                                @Override
                                protected void onSuccess(Object data) {
                                    // After a successful close a RefreshOrder event is posted so
                                    // the row is rebuilt from fresh data.
                                    ToastUtils.show("取消成功");
                                    EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                }
                            });
                });
                dialog.show();
                dialog.setInfoTxt("订单一旦取消，无法恢复 是否确认取消订单？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");

            }
        });
        return view;
    }

    public static View getPayOrderBt(AuctionOrderDetailBean item, Context context, RxManager rxManager) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setText("去付款");
        tvDeal.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tvDeal.setTextColor(context.getResources().getColor(R.color.order_txt));
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A callback set through initButton takes precedence; without one, the order is
                // sent as a ShowPayDialogEvent on the default EventBus.
                if (payClick != null)
                    payClick.pay(item);
                else
                    EventBus.getDefault().post(new KSEventBusBean.ShowPayDialogEvent(item));

            }
        });
        return view;
    }

    /**
     * Shown for express status 1; it opens AuctionApplyRefundActivity for this order with false as
     * the flag.
     */
    public static View getTuikuan(Context mContext, AuctionOrderDetailBean item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setText("申请售后");
        tvDeal.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tvDeal.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AuctionApplyRefundActivity.start(mContext, item, false);
            }
        });
        return view;
    }

    /**
     * Carries the same label as getTuikuan but is used for express status 3 and opens
     * AuctionReturnGoodsActivity instead.
     */
    public static View returnGoods(Context mContext, AuctionOrderDetailBean item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        tvDeal.setText("申请售后");
        tvDeal.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tvDeal.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tvDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AuctionReturnGoodsActivity.start(mContext, item, false);
            }
        });
        return view;
    }

    /**
     * Set only by initButton; null means pay clicks fall back to the EventBus event.
     */
    private static OnPayClick payClick;

    /**
     * Lets a screen that calls initButton handle the pay button itself with the clicked order.
     */
    public interface OnPayClick {
        void pay(AuctionOrderDetailBean item);

    }
}
