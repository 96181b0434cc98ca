/*
 * Fills LiveGiftDialog's tab indicator and view pager from a given root view, and clears them on
 * unbind. Only the two-argument constructor exists, since the fragment's views come from its own
 * inflated root.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveGiftDialog_ViewBinding implements Unbinder {
  private LiveGiftDialog target;

  @UiThread
  public LiveGiftDialog_ViewBinding(LiveGiftDialog target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGiftDialog target = this.target;
    // Calling unbind a second time throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
