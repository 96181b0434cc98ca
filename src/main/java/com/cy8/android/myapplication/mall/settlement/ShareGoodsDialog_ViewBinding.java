/*
 * Binds the share-goods dialog's six view fields by id when constructed, and clears them in
 * unbind. The one-argument constructor searches the dialog window's whole decor view; the
 * two-argument one searches any root it is given. Both assign straight into the dialog's fields,
 * so those fields must be reachable from this package. unbind may be called only once.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareGoodsDialog_ViewBinding implements Unbinder {
  private ShareGoodsDialog target;

  /**
   * Uses the dialog window's decor view as the root, so it must run after the dialog's layout is
   * set, or every lookup fails.
   */
  public ShareGoodsDialog_ViewBinding(ShareGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsDialog_ViewBinding(ShareGoodsDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field string if the id is absent from
    // source or the view is not of the given class, so a layout change shows up here.
    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareGoodsDialog target = this.target;
    // A second unbind fails here, because the first one clears target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_poster = null;
    target.iv_close = null;
    target.tv_price = null;
    target.tv_store_name = null;
    target.img_code = null;
    target.tv_sure = null;
  }
}
