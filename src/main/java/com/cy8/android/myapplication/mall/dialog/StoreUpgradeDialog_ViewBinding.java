/*
 * Butter Knife binding that assigns the upgrade list dialog's close image and RecyclerView from a
 * source view and nulls them on unbind.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeDialog_ViewBinding implements Unbinder {
  private StoreUpgradeDialog target;

  public StoreUpgradeDialog_ViewBinding(StoreUpgradeDialog target) {
    // The window decor view must exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeDialog_ViewBinding(StoreUpgradeDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeDialog target = this.target;
    // The target is cleared up front, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerView = null;
  }
}
