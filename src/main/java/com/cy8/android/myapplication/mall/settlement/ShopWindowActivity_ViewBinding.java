/*
 * Connects ShopWindowActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * takes any root view and assigns each field by id with a checked type. unbind nulls the same
 * fields and can run only once.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopWindowActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. It is set to null on unbind, which makes a
   * second unbind throw.
   */
  private ShopWindowActivity target;

  public ShopWindowActivity_ViewBinding(ShopWindowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopWindowActivity_ViewBinding(ShopWindowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class; the quoted field name goes into that error. A new bound field needs a line here
    // and a matching one in unbind.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    target.tv_wait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tv_wait'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_choose_center = Utils.findRequiredViewAsType(source, R.id.tv_choose_center, "field 'tv_choose_center'", TextView.class);
    target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    target.tv_on_sale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tv_on_sale'", TextView.class);
    target.fl_will_delivered = Utils.findRequiredViewAsType(source, R.id.fl_will_delivered, "field 'fl_will_delivered'", FrameLayout.class);
    target.fl_delivered = Utils.findRequiredViewAsType(source, R.id.fl_delivered, "field 'fl_delivered'", FrameLayout.class);
    target.fl_complete = Utils.findRequiredViewAsType(source, R.id.fl_complete, "field 'fl_complete'", FrameLayout.class);
    target.fl_refund = Utils.findRequiredViewAsType(source, R.id.fl_refund, "field 'fl_refund'", FrameLayout.class);
    target.fl_delete = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'fl_delete'", FrameLayout.class);
    target.img_poster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'img_poster'", RoundedImageView.class);
    target.view_title = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'view_title'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", ImageView.class);
    target.tv_current_level = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tv_current_level'", TextView.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    target.iv_shop_upgrade = Utils.findRequiredViewAsType(source, R.id.iv_shop_upgrade, "field 'iv_shop_upgrade'", ImageView.class);
    target.tv_my_store = Utils.findRequiredViewAsType(source, R.id.tv_my_store, "field 'tv_my_store'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and this.target is cleared before the fields, so any later
    // unbind call hits the exception.
    ShopWindowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once unbind has run.
    target.refresh = null;
    target.iv_shop = null;
    target.tv_shop_name = null;
    target.tv_today = null;
    target.tv_wait = null;
    target.tv_amount = null;
    target.tv_choose_center = null;
    target.tv_warehouse = null;
    target.tv_on_sale = null;
    target.fl_will_delivered = null;
    target.fl_delivered = null;
    target.fl_complete = null;
    target.fl_refund = null;
    target.fl_delete = null;
    target.img_poster = null;
    target.view_title = null;
    target.iv_back = null;
    target.tv_auth = null;
    target.iv_order = null;
    target.tv_current_level = null;
    target.tv_choose = null;
    target.iv_shop_upgrade = null;
    target.tv_my_store = null;
  }
}
