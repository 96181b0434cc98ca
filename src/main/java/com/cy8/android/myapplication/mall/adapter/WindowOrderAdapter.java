/*
 * Binds each order to a list row showing the goods and buyer images, the name:value attributes,
 * price, quantity and status text, plus a tap target for the reason when the status is 4, and
 * opens the order details when the row is tapped. initButton fills the row's button bar from the
 * refund, delete and status fields, using the static factories below, each of which inflates
 * item_deal_bt. The delete and urge buttons call ApiStore with a loading dialog and pass the given
 * RxManager to each BaseObserver. A successful delete posts KSEventBusBean.RefreshOrder on
 * EventBus instead of changing the adapter's data, so any listener reloads the list. The factories
 * are static and take Context and RxManager as arguments, so they need no adapter instance.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.settlement.WindowLogisticActivity;
import com.cy8.android.myapplication.mall.settlement.WindowOrderDetailsActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.CommonDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Row adapter whose rxManager is handed to every request that a row's buttons start.
 */
public class WindowOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    Activity activity;
    RxManager rxManager;
    public WindowOrderAdapter(RxManager rxManager, Activity activity) {
        super(R.layout.item_order_window);
        this.rxManager = rxManager;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        RoundedImageView iv_user_head = (RoundedImageView) helper.getView(R.id.iv_user_head);
        ImageView img_cover = (ImageView) helper.getView(R.id.img_cover);
        GlideUtil.loadImagePlace(mContext, item.getSpu_order().getSpu_pic(), img_cover);
        GlideUtil.loadImagePlace(mContext, item.getUser().avatar, iv_user_head);
        // Joins the attributes with two spaces; for example [color:red, size:L] becomes "color:red
        // size:L", and an empty list leaves the text "".
        List<OrderBean.SpuOrderBean.AttrsBean> attrs = item.getSpu_order().getAttrs();
        String att = "";
        for (int i = 0; i < attrs.size(); i++) {
            if (i == 0) {
                att = attrs.get(i).getName() + ":" + attrs.get(i).getValue();
            } else {
                att += "  " + attrs.get(i).getName() + ":" + attrs.get(i).getValue();
            }
        }
        // The price gets a "¥" prefix and the quantity an "X" prefix, so a quantity of 2 shows as
        // "X2".
        helper.setText(R.id.tv_store_name, item.getUser().name)
                .setText(R.id.tv_goods_name, item.getSpu_order().getSpu_name())
                .setText(R.id.tv_good_type, att)
                .setText(R.id.tv_price, "¥" + item.getPay_price())
                .setText(R.id.tv_num, "X" + item.getSpu_order().getNum())
                .setText(R.id.tv_order_status, item.getStatus_str());
        TextView tv_reason = helper.getView(R.id.tv_reason);
        // Visibility is set in both branches because a row view can be reused for an order with a
        // different status.
        if (item.getStatus() == 4) {
            tv_reason.setVisibility(View.VISIBLE);
        } else {
            tv_reason.setVisibility(View.GONE);
        }
        // The reason is read when the tap happens, and an empty reason shows no toast.
        tv_reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String reason = item.getReason();
                if (EmptyUtils.isNotEmpty(reason)) {
                    ToastUtils.show(reason);
                }
            }
        });
        // Buttons are rebuilt on every bind, since the bar may still hold the buttons of the order
        // this row showed before.
        initButton(helper.getView(R.id.ll_deal), item, mContext, rxManager);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is passed to the details screen as a string.
                WindowOrderDetailsActivity.starter(mContext, item.getId()+"");
            }
        });
    }

    /**
     * Refund state takes priority: any refund_status above 0 shows one after-sale button and
     * returns, so an order with status 3 and refund_status 7 shows only "同意售后". Otherwise
     * delete_status above 0 gives permanent delete. Status 1 gives urge delivery, 2 gives
     * logistics, 3 gives logistics plus delete, and any other status gives delete only.
     */
    public static void initButton(LinearLayout ll_deal, OrderBean item, Context mContext, RxManager rxManager) {
        // Clearing first stops the buttons from a reused row from piling up next to the new ones.
        ll_deal.removeAllViews();
        if (item.getRefund_status() > 0) {
            if (item.getRefund_status() == 7) {
                ll_deal.addView(getAfterSale(mContext, "同意售后"));
            } else if (item.getRefund_status() == 2) {
                ll_deal.addView(getAfterSale(mContext, "拒绝售后"));
            } else {
                ll_deal.addView(getAfterSale(mContext, "申请退款中"));
            }
            // Returning here keeps the status buttons out of the bar while a refund is in
            // progress.
            return;
        }
        if (item.getDelete_status() > 0) {
            ll_deal.addView(getAwayDel(mContext, item, rxManager));
        } else if (item.getStatus() == 1) {
            ll_deal.addView(getUrgeDelivery(item, mContext, rxManager));
        } else if (item.getStatus() == 2) {
            ll_deal.addView(getWuliuBt(mContext, item));
        } else if (item.getStatus() == 3) {
            ll_deal.addView(getWuliuBt(mContext, item));
            ll_deal.addView(getDeleteBt(mContext, item, rxManager));
        } else {
            ll_deal.addView(getDeleteBt(mContext, item, rxManager));
        }
    }

    /**
     * 删除
     */
    public static View getDeleteBt(Context mContext, OrderBean item, RxManager rxManager) {
        // Inflating with a null parent means the root's XML layout params are not applied; addView
        // in initButton gives the view the bar's default params.
        View deal = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = (TextView) deal.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv_deal.setText("删除订单");
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Nothing is sent until the user picks the right-hand confirm option; the left
                // option does nothing.
                CommonDailog commonDailog = new CommonDailog(mContext);
                commonDailog.show();
                commonDailog.setTitle("订单一旦删除，无法恢复 是否确认删除订单？", "");
                commonDailog.setLeft("暂不删除");
                commonDailog.setRight("确认删除");
                commonDailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        Map<String, Object> map = new HashMap<>();
                        // This button sends type 1, and getAwayDel sends type 2 to the same
                        // delOrder endpoint with the same id key.
                        map.put("type", 1);
                        map.put("id", item.getId());
                        RetrofitClient.createApi(ApiStore.class).delOrder(map)
                                .compose(RxHelper.<Object>handleResult())
                                .compose(RxHelper.requestWithDlg(mContext, false))
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object object) {
                                        ToastUtils.show("删除订单成功");
                                        // The adapter's list is left as it is; the RefreshOrder
                                        // event lets the list's owner reload it from the server.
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
        return deal;
    }

    /**
     * 永久删除
     */
    public static View getAwayDel(Context mContext, OrderBean item, RxManager rxManager) {
        // Unlike the other delete button, this one keeps the layout's default text color and
        // background.
        View deal = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = (TextView) deal.findViewById(R.id.tv_deal);
        tv_deal.setText("永久删除");
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonDailog commonDailog = new CommonDailog(mContext);
                commonDailog.show();
                commonDailog.setTitle("是否确认永久删除？", "");
                commonDailog.setLeft("取消");
                commonDailog.setRight("确认");
                commonDailog.show();
                commonDailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void right() {
                        Map<String, Object> map = new HashMap<>();
                        // Type 2 marks this as the permanent delete request, in contrast to the
                        // type 1 used by getDeleteBt.
                        map.put("type", 2);
                        map.put("id", item.getId());
                        RetrofitClient.createApi(ApiStore.class).delOrder(map)
                                .compose(RxHelper.<Object>handleResult())
                                .compose(RxHelper.requestWithDlg(mContext, false))
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object object) {
                                        ToastUtils.show("删除成功");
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
        return deal;
    }

    /**
     * 查看物流按钮
     */
    public static View getWuliuBt(Context mContext, OrderBean item) {
        // The logistics button is used for both status 2 and status 3, and it only opens a screen
        // with no request of its own.
        View deal = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = (TextView) deal.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv_deal.setText("查看物流");
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the order id as a string, the courier number and name from the order, and
                // 0 as the final argument.
                WindowLogisticActivity.starter(mContext, item.getId()+"", item.getExpress_no(),item.getExpress_name(), 0);
            }
        });
        return deal;
    }

    /**
     * 拒绝售后按钮
     */
    public static View getRefuse(Context context, OrderBean item) {
        // Returns a button styled like the after-sale ones, but with no click listener attached.
        View deal = LayoutInflater.from(context).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = (TextView) deal.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(context.getResources().getColor(R.color.color_707070));
        tv_deal.setText("拒绝售后");
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        return deal;
    }

    /**
     * 售后按钮
     */
    public static View getAfterSale(Context mContext, String text) {
        // Every refund state shares this button, and only its label changes. A tap hands off to
        // CommonContrl.toKefu, whatever the text is.
        View deal = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = (TextView) deal.findViewById(R.id.tv_deal);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_707070));
        tv_deal.setText(text);
        tv_deal.setBackgroundResource(R.drawable.shape_gray_order_status);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mContext);
            }
        });
        return deal;
    }

    /**
     * 催促发货
     */
    public static View getUrgeDelivery(OrderBean item, Context mContext, RxManager rxManager) {
        // Unlike delete, this button asks for no confirmation and sends its request on the first
        // tap; NoDoubleClickListener is what guards against repeated taps.
        View deal = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = (TextView) deal.findViewById(R.id.tv_deal);
        tv_deal.setText("催促发货");
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("order_no", item.getOrder_no());
                map.put("order_id", item.getId());
                // The order number and id go as a JSON body built by JsonPostUtil, while delOrder
                // takes the map directly.
                RetrofitClient.createApi(ApiStore.class).pressMessage(JsonPostUtil.getNormalBody(map))
                        .compose(RxHelper.<Object>handleResult())
                        .compose(RxHelper.requestWithDlg(mContext, false))
                        .subscribe(new BaseObserver<Object>(rxManager, false) {
                            @Override
                            protected void onSuccess(Object object) {
                                // Success only shows a toast and posts no refresh event, so the
                                // row keeps its current state.
                                ToastUtils.show("催促成功");
                            }
                        });
            }
        });
        return deal;
    }

}
