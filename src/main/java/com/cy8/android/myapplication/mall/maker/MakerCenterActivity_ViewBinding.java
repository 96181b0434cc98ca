/*
 * Looks up the bottom_navigation RadioGroup of MakerCenterActivity, stores it in the activity's
 * field and clears it on unbind.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class MakerCenterActivity_ViewBinding implements Unbinder {
  private MakerCenterActivity target;

  public MakerCenterActivity_ViewBinding(MakerCenterActivity target) {
    // Searches the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MakerCenterActivity_ViewBinding(MakerCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RadioGroup, naming
    // the field in the message.
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MakerCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_navigation = null;
  }
}
