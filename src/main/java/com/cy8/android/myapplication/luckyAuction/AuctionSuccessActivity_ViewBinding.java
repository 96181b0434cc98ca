/*
 * Binds the twelve @BindView fields of the join-success activity to their views and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor fills each field with Utils.findRequiredViewAsType, which fails if the view is
 * missing or has a different type. unbind nulls every field and may run only once.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AuctionSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as cleared, and unbind checks this to refuse a
   * second call.
   */
  private AuctionSuccessActivity target;

  /**
   * Needs the activity's layout to be set already, or none of the required views can be found.
   */
  public AuctionSuccessActivity_ViewBinding(AuctionSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings carry the field names, including snake_case ones such as
   * view_join_member, so an error names the exact field; the ids must exist in the layout this
   * activity sets.
   */
  public AuctionSuccessActivity_ViewBinding(AuctionSuccessActivity target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", LinearLayout.class);
    target.rvJoinMember = Utils.findRequiredViewAsType(source, R.id.rv_join_member, "field 'rvJoinMember'", RecyclerView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    target.view_join_member = Utils.findRequiredViewAsType(source, R.id.view_join_member, "field 'view_join_member'", LinearLayout.class);
    target.tvLucky = Utils.findRequiredViewAsType(source, R.id.tv_lucky, "field 'tvLucky'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind throws
    // instead of clearing again.
    AuctionSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity can no longer reach its views through these fields.
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvBuyNum = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvJoinNum = null;
    target.viewHead = null;
    target.rvJoinMember = null;
    target.tvLookDetail = null;
    target.view_join_member = null;
    target.tvLucky = null;
    target.tv_good_type = null;
  }
}
