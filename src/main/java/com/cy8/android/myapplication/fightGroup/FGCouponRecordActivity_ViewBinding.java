/*
 * Connects the tab indicator and pager fields of FGCouponRecordActivity to their views by id,
 * failing at once if either is missing or has another type. unbind nulls both fields and clears
 * the target, so a second call throws IllegalStateException.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FGCouponRecordActivity_ViewBinding implements Unbinder {
  private FGCouponRecordActivity target;

  public FGCouponRecordActivity_ViewBinding(FGCouponRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FGCouponRecordActivity_ViewBinding(FGCouponRecordActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FGCouponRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vpOrder = null;
  }
}
