/*
 * Attaches the tab indicator and pager of LuckyBoxOrderActivity from its layout and clears both in
 * unbind, which may run only once.
 */
package com.cy8.android.myapplication.luckyBox;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LuckyBoxOrderActivity_ViewBinding implements Unbinder {
  private LuckyBoxOrderActivity target;

  public LuckyBoxOrderActivity_ViewBinding(LuckyBoxOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckyBoxOrderActivity_ViewBinding(LuckyBoxOrderActivity target, View source) {
    this.target = target;

    // Throws with the field name if either view is missing or has another type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LuckyBoxOrderActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vpOrder = null;
  }
}
