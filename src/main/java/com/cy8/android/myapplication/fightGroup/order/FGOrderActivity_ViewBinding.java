/*
 * Binds the order screen's tab indicator and pager into the activity's fields and clears them on
 * unbind. The single-argument constructor searches the window's decor view; unbind throws if it is
 * called a second time.
 */
package com.cy8.android.myapplication.fightGroup.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FGOrderActivity_ViewBinding implements Unbinder {
  private FGOrderActivity target;

  @UiThread
  public FGOrderActivity_ViewBinding(FGOrderActivity target) {
    // Delegates with the decor view, so both views must exist in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FGOrderActivity_ViewBinding(FGOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or has the wrong view type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FGOrderActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vpOrder = null;
  }
}
