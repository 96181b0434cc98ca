/*
 * Binds the refund form's ten widgets into the activity's fields by resource id, and clears them
 * again in unbind(). The constructor fails if an id is missing or the view has a different widget
 * class. unbind() nulls each field and this binder's own target, so calling it a second time
 * throws.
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

public class AuctionApplyRefundActivity_ViewBinding implements Unbinder {
    private AuctionApplyRefundActivity target;

    public AuctionApplyRefundActivity_ViewBinding(AuctionApplyRefundActivity target) {
        // Searches the whole window through its decor view, so each id may sit anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public AuctionApplyRefundActivity_ViewBinding(AuctionApplyRefundActivity target, View source) {
        this.target = target;

        target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        // The explanation field must be an EditText in the layout, since the activity attaches a
        // text watcher to it and reads its text.
        target.ed_explain = Utils.findRequiredViewAsType(source, R.id.ed_explain, "field 'ed_explain'", EditText.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    }

    @Override
    public void unbind() {
        AuctionApplyRefundActivity target = this.target;
        // A null target means the bindings were already cleared; a repeated unbind() stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_cover = null;
        target.tv_goods_name = null;
        target.tv_good_type = null;
        target.tv_price = null;
        target.tv_num = null;
        target.tv_order_status = null;
        target.tv_reason = null;
        target.tv_amount = null;
        target.ed_explain = null;
        target.btn_commit = null;
    }
}
