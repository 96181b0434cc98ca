/*
 * Connects each @BindView field of StoreUpgradeCardDialog to the view with the matching id and
 * clears those references on unbind. Each view is looked up under the given root view, and a
 * missing view or one of the wrong type is reported with the field's name. unbind sets every field
 * back to null and refuses to run a second time.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeCardDialog_ViewBinding implements Unbinder {
  private StoreUpgradeCardDialog target;

  public StoreUpgradeCardDialog_ViewBinding(StoreUpgradeCardDialog target) {
    // The one-argument form uses the dialog window's decor view as the root, so lookups search the
    // whole dialog layout, and getWindow must already return a window.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeCardDialog_ViewBinding(StoreUpgradeCardDialog target, View source) {
    this.target = target;

    // In ButterKnife, findRequiredViewAsType throws when the id is absent or the view cannot be
    // cast, and the message includes the quoted field name.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    // viewCard is declared as a plain View, so no cast to a type is needed and findRequiredView is
    // enough.
    target.viewCard = Utils.findRequiredView(source, R.id.view_card, "field 'viewCard'");
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvTalkingTitle = Utils.findRequiredViewAsType(source, R.id.tv_talking_title, "field 'tvTalkingTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ConstraintLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.viewIncome = Utils.findRequiredViewAsType(source, R.id.view_income, "field 'viewIncome'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeCardDialog target = this.target;
    // target becomes null after the first unbind, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerView = null;
    target.tvCount = null;
    target.tvUse = null;
    target.tvGive = null;
    target.viewCard = null;
    target.ivCard = null;
    target.tvCard = null;
    target.tvTalkingTitle = null;
    target.pbProgress = null;
    target.viewPb = null;
    target.tvProgress = null;
    target.viewIncome = null;
  }
}
