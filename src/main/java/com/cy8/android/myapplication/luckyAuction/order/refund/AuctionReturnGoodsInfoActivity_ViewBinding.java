/*
 * Connects the eight view fields of AuctionReturnGoodsInfoActivity to their layout views and
 * clears them again. The constructors look up each view by id under a root view and assign it
 * directly to the activity's package-private field. unbind nulls the same fields and can run only
 * once per binding.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AuctionReturnGoodsInfoActivity_ViewBinding implements Unbinder {
    private AuctionReturnGoodsInfoActivity target;

    public AuctionReturnGoodsInfoActivity_ViewBinding(AuctionReturnGoodsInfoActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout,
        // and the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AuctionReturnGoodsInfoActivity_ViewBinding(AuctionReturnGoodsInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into the message.
        target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
        target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.iv_copy_address = Utils.findRequiredViewAsType(source, R.id.iv_copy_address, "field 'iv_copy_address'", ImageView.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        target.tv_express_company = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tv_express_company'", TextView.class);
        target.ed_express_no = Utils.findRequiredViewAsType(source, R.id.ed_express_no, "field 'ed_express_no'", EditText.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);

    }

    @Override
    public void unbind() {
        AuctionReturnGoodsInfoActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_address_name = null;
        target.tv_address_phone = null;
        target.tv_address = null;
        target.iv_copy_address = null;
        target.tv_explain = null;
        target.tv_express_company = null;
        target.ed_express_no = null;
        target.btn_commit = null;
    }
}
