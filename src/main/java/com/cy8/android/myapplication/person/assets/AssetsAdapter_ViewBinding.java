/*
 * Binds the four views of an AssetsAdapter row through ButterKnife and clears them on unbind.
 * There is only the two-argument constructor, so the caller must pass the item view to search.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AssetsAdapter_ViewBinding implements Unbinder {
  private AssetsAdapter target;

  public AssetsAdapter_ViewBinding(AssetsAdapter target, View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetsAdapter target = this.target;
    // A repeated unbind throws, because the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvTime = null;
    target.iv_logo = null;
    target.tvPrice = null;
  }
}
