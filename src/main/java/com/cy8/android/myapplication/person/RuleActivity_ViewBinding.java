/*
 * ButterKnife binding that sets RuleActivity.tvName from R.id.tv_name and clears it on unbind.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  public RuleActivity_ViewBinding(RuleActivity target) {
    // Looks up in the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    // Throws if tv_name is absent or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    RuleActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
