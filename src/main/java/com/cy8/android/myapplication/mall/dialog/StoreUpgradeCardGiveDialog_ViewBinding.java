/*
 * Connects the four @BindView fields of StoreUpgradeCardGiveDialog to the views with matching ids
 * under a root view and clears them on unbind. The dialog's window decor view is used when no root
 * is given.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeCardGiveDialog_ViewBinding implements Unbinder {
  private StoreUpgradeCardGiveDialog target;

  public StoreUpgradeCardGiveDialog_ViewBinding(StoreUpgradeCardGiveDialog target) {
    // The decor view is used as the root, so all four ids must exist in the dialog's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeCardGiveDialog_ViewBinding(StoreUpgradeCardGiveDialog target, View source) {
    this.target = target;

    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeCardGiveDialog target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etId = null;
    target.etNum = null;
    target.tvConfirm = null;
    target.ivClose = null;
  }
}
