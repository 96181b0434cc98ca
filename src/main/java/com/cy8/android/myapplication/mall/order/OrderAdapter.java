/*
 * Binds order rows in a list and builds each row's action buttons. Each row shows the product
 * image, a joined attribute string, prices, quantity, a badge picked by order type and the status
 * text. It then rebuilds the row's button strip from the order's status, type and refund flag. The
 * static button factories each inflate the same item_deal_bt layout, style it, and wire a click
 * that either opens another screen or, after a confirmation dialog, calls ApiStore. Those calls
 * use the RxManager handed in, and a successful change posts KSEventBusBean.RefreshOrder on
 * EventBus. Because initButton and the factories are static and take the context and RxManager as
 * parameters, they can be called without an adapter instance.
 */
package com.cy8.android.myapplication.mall.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.FilOrderDetailActivity;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.order.refund.ApplyRefundActivity;
import com.cy8.android.myapplication.mall.order.refund.ApplyRefundDetailActivity;
import com.cy8.android.myapplication.mall.order.refund.ReturnGoodsActivity;
import com.cy8.android.myapplication.mall.order.refund.ReturnGoodsDetailActivity;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.CommonDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Handed to initButton on every bind, and from there to each BaseObserver that the row's
     * buttons create.
     */
    RxManager rxManager;
    Activity activity;

    /**
     * Every row inflates R.layout.item_order, and the RxManager given here is shared by all rows.
     */
    public OrderAdapter(RxManager rxManager, Activity activity) {
        super(R.layout.item_order);
        this.rxManager = rxManager;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        ImageView img_cover = holder.getView(R.id.img_cover);
        ImageView iv_type = holder.getView(R.id.iv_type);
        GlideUtil.loadImagePlace(mContext, item.getSpu_order().getSpu_pic(), img_cover);
        // Joins the attributes as name:value pairs separated by two spaces. For example, [(Color,
        // Red), (Size, L)] gives "Color:Red  Size:L". An empty list leaves attr as "", so the type
        // label shows blank text.
        List<OrderBean.SpuOrderBean.AttrsBean> attrs = item.getSpu_order().getAttrs();
        String attr = "";
        for (int i = 0; i < attrs.size(); i++) {
            if (i == 0) {
                attr = attrs.get(i).getName() + ":" + attrs.get(i).getValue();
            } else {
                attr = attr + "  " + attrs.get(i).getName() + ":" + attrs.get(i).getValue();
            }
        }
        // The total price gets a ¥ prefix and the quantity an X prefix, while the actual pay value
        // is set exactly as the bean returns it.
        holder.setText(R.id.tv_order_no, "订单编号:" + item.getOrder_no())
                .setText(R.id.tv_goods_name, item.getSpu_order().getSpu_name())
                .setText(R.id.tv_good_type, attr)
                .setText(R.id.tv_price, "¥" + item.getTotal_price())
                .setText(R.id.tv_actual_pay, item.getPay_price())
                .setText(R.id.tv_num, "X" + item.getSpu_order().getNum())
                .setText(R.id.tv_order_status, item.getStatus_str());
        // Maps the order type to a badge, with types 2 and 3 sharing the store icon. Any other
        // value, such as 5, sets no image here.
        switch (item.getType()) {
            case 0:
                iv_type.setImageResource(R.drawable.ic_order_type_mall);
                break;
            case 1:
                iv_type.setImageResource(R.drawable.ic_order_type_seckill);
                break;
            case 2:
            case 3:
                iv_type.setImageResource(R.drawable.ic_order_type_store);
                break;
            case 4:
                iv_type.setImageResource(R.drawable.ic_order_type_fil);
                break;
            case 6:
                iv_type.setImageResource(R.drawable.ic_order_type_score);
                break;
        }
        TextView tv_reason = (TextView) holder.getView(R.id.tv_reason);
        // The reason label is visible only for status 4. Its visibility is set on every bind so
        // that a recycled row never keeps an earlier row's state.
        if (item.getStatus() == 4) {
            tv_reason.setVisibility(View.VISIBLE);
        } else {
            tv_reason.setVisibility(View.GONE);
        }
        // Re-registered on every bind so the click reads this row's item. A null or empty reason
        // shows no toast.
        tv_reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String reason = item.getReason();
                if (EmptyUtils.isNotEmpty(reason)) {
                    ToastUtils.show(reason);
                }
            }
        });
        LinearLayout ll_deal = (LinearLayout) holder.getView(R.id.ll_deal);

        // Rebuilds the button strip for this item, passing the adapter's RxManager through to any
        // request the buttons start.
        initButton(ll_deal, item, mContext, rxManager);
        // Type 4 always opens FilOrderDetailActivity. Otherwise, rtype 1 opens the order details.
        // For any other rtype, re_type 1 opens the refund detail, any re_type above 1 opens the
        // return-goods detail, and zero or a negative value falls back to order details. For
        // example, rtype 0 with re_type 2 leads to ReturnGoodsDetailActivity.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 4) {
                    FilOrderDetailActivity.start(mContext, item.getId() + "");
                    return;
                }
                if (item.getRtype() == 1) {
                    OrderDetailsActivity.toOrderDetailsActivity(mContext, "" + item.getId());
                } else {
                    if (item.getRe_type() > 0) {
                        if (item.getRe_type() == 1) {
                            ApplyRefundDetailActivity.start(mContext, item.getId());
                        } else {
                            ReturnGoodsDetailActivity.start(mContext, item.getId());
                        }
                    } else {
                        OrderDetailsActivity.toOrderDetailsActivity(mContext, "" + item.getId());
                    }
                }
            }
        });
    }

    public static void initButton(LinearLayout ll_deal, OrderBean bean, Context context, RxManager rxManager) {
        // Clears the strip first, because recycled rows would otherwise pile buttons from earlier
        // binds onto the new ones.
        ll_deal.removeAllViews();

        // Status 0 adds customer service, cancel (except for type 4) and pay, so a type 4 order
        // gets only customer service and pay. Status 1 gets customer service alone. Status 2 adds
        // logistics and confirm-receipt only when the type is not 4.
        if (bean.getStatus() == 0) {
            ll_deal.addView(getKefuBt(context));
            if (bean.getType() != 4) {
                ll_deal.addView(getCancelOrderBt(bean, context, rxManager));
            }
            ll_deal.addView(getPayOrderBt(bean, context, rxManager));
        } else if (bean.getStatus() == 1) {
            ll_deal.addView(getKefuBt(context));
        } else if (bean.getStatus() == 2) {
            ll_deal.addView(getKefuBt(context));
            if (bean.getType() != 4) {
                ll_deal.addView(getWuliuBt(context, bean));
                ll_deal.addView(getSureOrderBt(context, bean, rxManager));
            }
        } else if (bean.getStatus() == 3) {
            ll_deal.addView(getDeleteBt(context, bean, rxManager));
            ll_deal.addView(getKefuBt(context));
        } else {
            ll_deal.addView(getDeleteBt(context, bean, rxManager));
            ll_deal.addView(getKefuBt(context));
        }
        // Refund buttons are appended after the status buttons and only for types 0, 2 and 3. For
        // example, status 2, type 0 and is_refund 2 yields customer service, logistics, confirm
        // receipt and then return goods. Any is_refund value other than 1 or 2 adds nothing.
        if (bean.getIs_refund() == 1) {       //申请退款
            if (bean.getType() == 0 || bean.getType() == 2 || bean.getType() == 3) {
                ll_deal.addView(getTuikuan(context, bean));
            }
        } else if (bean.getIs_refund() == 2) {     //退货退款
            if (bean.getType() == 0 || bean.getType() == 2 || bean.getType() == 3) {
                ll_deal.addView(returnGoods(context, bean));
            }
        }

    }

    /**
     * Inflated with a null parent, so the layout params come from the LinearLayout when initButton
     * adds the view. The click shows a confirm dialog. Only the right button sends deleteOrder
     * with the id as a string, and on success it toasts and posts RefreshOrder so subscribers can
     * reload. The left button only dismisses through the dialog's own handling, since left() is
     * empty.
     */
    public static View getDeleteBt(Context mContext, OrderBean item, RxManager rxManager) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv.setText("删除订单");
        tv.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is shown before its title, labels and listener are set, so those
                // setters act on an already visible dialog.
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("订单一旦删除，无法恢复 是否确认删除订单？", "");
                dailog.setLeft("暂不删除");
                dailog.setRight("确认删除");
                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        RetrofitClient.createApi(ApiStore.class).deleteOrder(item.getId() + "")
                                .compose(RxHelper.handleResult())
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.show("删除订单成功");
                                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                    }
                                });
                    }

                    @Override
                    public void left() {

                    }
                });
            }
        });
        return view;
    }

    /**
     * Uses the same gray style as the delete and cancel buttons, and the click hands off entirely
     * to CommonContrl.toKefu.
     */
    public static View getKefuBt(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv.setText("联系客服");
        tv.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mContext);
            }
        });
        return view;
    }

    /**
     * Uses the stroked order_txt style. The click opens GiftLogisticActivity with the order id as
     * a string, the express number and name, and a trailing 0.
     */
    public static View getWuliuBt(Context mContext, OrderBean item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setText("查看物流");
        tv.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tv.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GiftLogisticActivity.startGiftLogisticActivity(mContext, item.getId() + "", item.getExpress_no(), item.getExpress_name(), 0);
            }
        });
        return view;
    }

    /**
     * Follows the same confirm-then-request pattern as delete, but receiptOrder takes the numeric
     * id instead of a string. On success it toasts and posts RefreshOrder.
     */
    public static View getSureOrderBt(Context mContext, OrderBean item, RxManager rxManager) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setText("确认收货");
        tv.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tv.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("是否确认收货？", "");
                dailog.setLeft("取消");
                dailog.setRight("确认");
                dailog.show();
                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        // Runs only after the user taps the right dialog button, and the observer
                        // is tied to the RxManager passed into initButton.
                        RetrofitClient.createApi(ApiStore.class).receiptOrder(item.getId())
                                .compose(RxHelper.handleResult())
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.show("确认收货成功");
                                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                    }
                                });
                    }

                    @Override
                    public void left() {

                    }
                });
            }
        });
        return view;
    }

    /**
     * Offered by initButton only for status 0 orders whose type is not 4. Confirming sends
     * postCancelOrder with the id as a string, then toasts and posts RefreshOrder on success.
     */
    public static View getCancelOrderBt(OrderBean item, Context mContext, RxManager rxManager) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv.setText("取消订单");
        tv.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog dailog = new CommonDailog(mContext);
                dailog.show();
                dailog.setTitle("订单一旦取消，无法恢复 是否确认取消订单？", "");
                dailog.setLeft("暂不取消");
                dailog.setRight("确认取消");

                dailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        RetrofitClient.createApi(ApiStore.class).postCancelOrder(item.getId() + "")
                                .compose(RxHelper.handleResult())
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.show("取消成功");
                                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                                    }
                                });
                    }

                    @Override
                    public void left() {

                    }
                });
            }
        });
        return view;
    }

    /**
     * Type 4 orders do not pay here; the click opens FilOrderDetailActivity, just as tapping the
     * row would. Other types request payment data for the id, with a request dialog on mContext,
     * and pass the returned CashCollectionBean to PayUtils.
     */
    public static View getPayOrderBt(OrderBean item, Context mContext, RxManager rxManager) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setText("去支付");
        tv.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tv.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (item.getType() == 4) {
                    FilOrderDetailActivity.start(mContext, item.getId() + "");
                    return;
                }
                RetrofitClient.createApi(ApiStore.class)
                        .pay(item.getId())
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mContext, false))
                        .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                            @Override
                            protected void onSuccess(CashCollectionBean bean) {
                                // TextUtils.isEmpty treats both null and "" as empty, so a missing
                                // alipay_result selects channel 1 and any non-empty value selects
                                // channel 2.
                                if(TextUtils.isEmpty(bean.getAlipay_result())){
                                    PayUtils.getInstance(mContext).pay(1, bean);
                                }else {
                                    PayUtils.getInstance(mContext).pay(2, bean);
                                }
                            }
                        });
            }
        });
        return view;
    }

    /**
     * Added only when is_refund is 1 and the type is 0, 2 or 3. The click opens
     * ApplyRefundActivity with the whole order bean and false.
     */
    public static View getTuikuan(Context mContext, OrderBean item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setText("退款");
        tv.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tv.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ApplyRefundActivity.start(mContext, item, false);
            }
        });
        return view;
    }

    /**
     * Added only when is_refund is 2 and the type is 0, 2 or 3. The click opens
     * ReturnGoodsActivity with the whole order bean and false, mirroring getTuikuan.
     */
    public static View returnGoods(Context mContext, OrderBean item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv = view.findViewById(R.id.tv_deal);
        tv.setText("退货退款");
        tv.setBackgroundResource(R.drawable.bg_transparent_stroke_order_txt);
        tv.setTextColor(mContext.getResources().getColor(R.color.order_txt));
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ReturnGoodsActivity.start(mContext, item, false);
            }
        });
        return view;
    }
}
