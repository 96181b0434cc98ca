/*
 * Connects the eight view fields of AuctionReturnGoodsInfoDetailActivity, including the tracking
 * list, to their layout views and clears them again. Each field is assigned directly from a lookup
 * by id under a root view. unbind nulls every one of them and is allowed once per binding.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AuctionReturnGoodsInfoDetailActivity_ViewBinding implements Unbinder {
    private AuctionReturnGoodsInfoDetailActivity target;

    public AuctionReturnGoodsInfoDetailActivity_ViewBinding(AuctionReturnGoodsInfoDetailActivity target) {
        // Takes the decor view as the root, so the activity's content layout must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AuctionReturnGoodsInfoDetailActivity_ViewBinding(AuctionReturnGoodsInfoDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, naming the field in
        // the message.
        target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
        target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.iv_copy_address = Utils.findRequiredViewAsType(source, R.id.iv_copy_address, "field 'iv_copy_address'", ImageView.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        target.tv_express_company = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tv_express_company'", TextView.class);
        target.tv_express_no = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tv_express_no'", TextView.class);
        // The field name logisticList differs from the id logistic_list, and the quoted string
        // uses the field name.
        target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        AuctionReturnGoodsInfoDetailActivity target = this.target;
        if (target == null) {
            // Because target is cleared right after this check, a repeated unbind fails here
            // rather than nulling the fields a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_address_name = null;
        target.tv_address_phone = null;
        target.tv_address = null;
        target.iv_copy_address = null;
        target.tv_explain = null;
        target.tv_express_company = null;
        target.tv_express_no = null;
        target.logisticList = null;
    }
}
