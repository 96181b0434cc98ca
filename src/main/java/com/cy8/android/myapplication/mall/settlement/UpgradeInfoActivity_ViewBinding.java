/*
 * Binds eleven views of the upgrade info screen into the activity and releases them in unbind.
 * Unlike the update screen's binding, this one takes edt_address as a TextView. view_area and
 * view_industry are fetched as plain View with no type check. Every other lookup also checks the
 * class and throws IllegalStateException on a missing id or a wrong type.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class UpgradeInfoActivity_ViewBinding implements Unbinder {
  private UpgradeInfoActivity target;

  public UpgradeInfoActivity_ViewBinding(UpgradeInfoActivity target) {
    // The decor view root means lookups cover the whole window, so this must follow setting the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeInfoActivity_ViewBinding(UpgradeInfoActivity target, View source) {
    this.target = target;

    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextView.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.edt_introduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edt_introduce'", TextView.class);
    // Bound as TextView here, so any text view in the layout passes, including an EditText.
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    // No cast is made, so these two ids can sit on layouts or any other view type.
    target.view_area = Utils.findRequiredView(source, R.id.view_area, "field 'view_area'");
    target.view_industry = Utils.findRequiredView(source, R.id.view_industry, "field 'view_industry'");
  }

  @Override
  public void unbind() {
    UpgradeInfoActivity target = this.target;
    // Throws on a repeated unbind, because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_number = null;
    target.tv_industry = null;
    target.edt_introduce = null;
    target.edt_address = null;
    target.tv_area = null;
    target.iv_check = null;
    target.tv_agreement = null;
    target.bt_commit = null;
    target.view_area = null;
    target.view_industry = null;
  }
}
