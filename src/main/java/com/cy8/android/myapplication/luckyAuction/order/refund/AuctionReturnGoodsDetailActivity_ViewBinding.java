/*
 * Connects the activity's annotated view fields to the views of its inflated layout, and
 * disconnects them again later. The one-argument constructor uses the window's decor view as the
 * search root and delegates to the two-argument one. That constructor looks up each id and writes
 * the view into the matching field of the target. unbind nulls each of those fields and the stored
 * target, so it can succeed only once; a second call throws.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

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

public class AuctionReturnGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses its nullness to detect a repeated call.
   */
  private AuctionReturnGoodsDetailActivity target;

  public AuctionReturnGoodsDetailActivity_ViewBinding(AuctionReturnGoodsDetailActivity target) {
    // The decor view contains the content view, so the activity's layout must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionReturnGoodsDetailActivity_ViewBinding(AuctionReturnGoodsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id fails at bind time with a message naming the field.
    // The typed variant also casts the view to the class given, so for example rcy_img must be a
    // RecyclerView to fill the recyclerView field.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.view_progress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ConstraintLayout.class);
    // The progress lines and dots need no cast because the activity declares them as plain View
    // and only changes their backgrounds.
    target.view_line_1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
    target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
    target.view_line_3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'view_line_3'");
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_amount_2, "field 'tv_amount_2'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.view_img = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'view_img'", LinearLayout.class);
    // Here the field name differs from the id, so the error message names recyclerView while the
    // lookup uses rcy_img.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'recyclerView'", RecyclerView.class);
    target.btn_contact_service = Utils.findRequiredViewAsType(source, R.id.btn_contact_service, "field 'btn_contact_service'", Button.class);
    target.btn_revoke_apply = Utils.findRequiredViewAsType(source, R.id.btn_revoke_apply, "field 'btn_revoke_apply'", Button.class);
    target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", Button.class);
  }

  @Override
  public void unbind() {
    AuctionReturnGoodsDetailActivity target = this.target;
    // Stops a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views it was given at bind time.
    target.iv_status = null;
    target.tv_status = null;
    target.tv_intro = null;
    target.tv_amount = null;
    target.view_progress = null;
    target.view_line_1 = null;
    target.view_line_2 = null;
    target.view_line_3 = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_3 = null;
    target.view_4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.img_cover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_reason = null;
    target.tv_amount_2 = null;
    target.tv_order_no = null;
    target.tv_explain = null;
    target.tv_info = null;
    target.view_img = null;
    target.recyclerView = null;
    target.btn_contact_service = null;
    target.btn_revoke_apply = null;
    target.btn_modify = null;
  }
}
