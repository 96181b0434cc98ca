/*
 * Binds the nine views of the window store page and nulls them in unbind: the rounded poster and
 * shop images, four text fields, and the back, share and search icons. Construction fails with
 * IllegalStateException if any id is missing from the layout or belongs to a view of another
 * class.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WindowStoreActivity_ViewBinding implements Unbinder {
  private WindowStoreActivity target;

  public WindowStoreActivity_ViewBinding(WindowStoreActivity target) {
    // Searches the whole window from its decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WindowStoreActivity_ViewBinding(WindowStoreActivity target, View source) {
    this.target = target;

    // Both images are cast to RoundedImageView, so a plain ImageView under either id fails the
    // type check.
    target.img_poster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'img_poster'", RoundedImageView.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
    target.tv_good_total = Utils.findRequiredViewAsType(source, R.id.tv_good_total, "field 'tv_good_total'", TextView.class);
    target.tv_sale_count = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tv_sale_count'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    WindowStoreActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the same nine fields the constructor bound, so the activity no longer holds its
    // views once unbound.
    target.img_poster = null;
    target.img_shop = null;
    target.tv_name = null;
    target.tv_open_time = null;
    target.tv_good_total = null;
    target.tv_sale_count = null;
    target.iv_back = null;
    target.iv_share = null;
    target.iv_search = null;
  }
}
