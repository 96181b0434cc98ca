/*
 * Binds the four views that MessageHomeFragment reads by id to its fields, searching the root view
 * the fragment passes in, and nulls them again on unbind.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageHomeFragment_ViewBinding implements Unbinder {
  private MessageHomeFragment target;

  public MessageHomeFragment_ViewBinding(MessageHomeFragment target, View source) {
    this.target = target;

    // Each lookup is required and throws if its id is missing from the given view or the view has
    // another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MessageHomeFragment target = this.target;
    // Target is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.img_add = null;
    target.vpHome = null;
    target.fl = null;
  }
}
