/*
 * Binds the order-details screen's views into the activity's fields, and can later clear them
 * again. The constructor looks up each view in a root view by its resource id and stores it in the
 * matching field. unbind() sets every one of those fields back to null and detaches this binder
 * from the activity, so it can run only once per binding.
 */
package com.cy8.android.myapplication.luckyAuction.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the activity it filled in, so that unbind() can reach the same fields later.
 */
public class AuctionOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound, or null once unbind() has run; a null value is how a second
     * unbind() is detected.
     */
    private AuctionOrderDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so every id below must be found somewhere in the
     * activity's whole view tree.
     */
    public AuctionOrderDetailsActivity_ViewBinding(AuctionOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredViewAsType throws if an id is missing from source or the view has another
     * class, so the layout must contain all of these ids with matching widget types. The quoted
     * field name is used only in that error message.
     */
    public AuctionOrderDetailsActivity_ViewBinding(AuctionOrderDetailsActivity target, View source) {
        this.target = target;

        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvStatusTip'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The cover must be a RoundedImageView in the layout, not a plain ImageView, or the type
        // check fails.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvPayTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_txt, "field 'tvPayTimeTxt'", TextView.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
        // The four view_* containers below are typed as RelativeLayout, so these rows must be
        // RelativeLayouts in the layout XML.
        target.viewSendTime = Utils.findRequiredViewAsType(source, R.id.view_send_time, "field 'viewSendTime'", RelativeLayout.class);
        target.viewPayTime = Utils.findRequiredViewAsType(source, R.id.view_pay_time, "field 'viewPayTime'", RelativeLayout.class);
        target.viewPayType = Utils.findRequiredViewAsType(source, R.id.view_pay_type, "field 'viewPayType'", RelativeLayout.class);
        target.viewTakeTime = Utils.findRequiredViewAsType(source, R.id.view_take_time, "field 'viewTakeTime'", RelativeLayout.class);
        target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
    }

    /**
     * Lets the activity drop its view references, for example when it is torn down.
     */
    @Override
    public void unbind() {
        // Copies the field to a local first, because the field is cleared before the views are
        // released.
        AuctionOrderDetailsActivity target = this.target;
        // A second call finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.tvStatusTip = null;
        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.tvAddress = null;
        target.imgCover = null;
        target.tvGoodsName = null;
        target.tvGoodType = null;
        target.tvPrice = null;
        target.tvNum = null;
        target.tvActualPay = null;
        target.tvOrderNo = null;
        target.tvPayType = null;
        target.tvYunfei = null;
        target.tvCreateTime = null;
        target.tvPayTime = null;
        target.tvPayTimeTxt = null;
        target.tvSendTime = null;
        target.llDeal = null;
        target.viewSendTime = null;
        target.viewPayTime = null;
        target.viewPayType = null;
        target.viewTakeTime = null;
        target.tvTakeTime = null;
    }
}
