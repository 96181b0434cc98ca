/*
 * Connects the nineteen widgets of the refund detail screen to fields of ApplyRefundDetailActivity
 * by resource id, and sets them back to null on unbind. The one-argument constructor searches the
 * activity window's decor view, and each binding can be released only once.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ApplyRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as released.
   */
  private ApplyRefundDetailActivity target;

  public ApplyRefundDetailActivity_ViewBinding(ApplyRefundDetailActivity target) {
    // Searches the whole window, so the detail layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundDetailActivity_ViewBinding(ApplyRefundDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the error names
    // the quoted field.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // The progress section is bound as a ConstraintLayout, so the layout's view with this id must
    // be one.
    target.view_progress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ConstraintLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_amount_2, "field 'tv_amount_2'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.view_img = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'view_img'", LinearLayout.class);
    // The recyclerView field is filled from the rcy_img id, not from an id matching its own name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'recyclerView'", RecyclerView.class);
    target.btn_contact_service = Utils.findRequiredViewAsType(source, R.id.btn_contact_service, "field 'btn_contact_service'", Button.class);
    target.btn_revoke_apply = Utils.findRequiredViewAsType(source, R.id.btn_revoke_apply, "field 'btn_revoke_apply'", Button.class);
    target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyRefundDetailActivity target = this.target;
    // Calling unbind twice fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before the activity lets go of its views.
    this.target = null;

    // All nineteen fields, including the three action buttons, are set to null so the activity
    // keeps no view references after unbinding.
    target.iv_status = null;
    target.tv_status = null;
    target.tv_intro = null;
    target.tv_amount = null;
    target.view_progress = null;
    target.img_cover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_reason = null;
    target.tv_amount_2 = null;
    target.tv_order_no = null;
    target.tv_explain = null;
    target.view_img = null;
    target.recyclerView = null;
    target.btn_contact_service = null;
    target.btn_revoke_apply = null;
    target.btn_modify = null;
  }
}
