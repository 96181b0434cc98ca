/*
 * Looks up ADDialog's banner and close icon by id in a view tree and stores them in the dialog's
 * fields. unbind clears those fields again.
 */
package com.cy8.android.myapplication.home.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 广告弹窗
 */
public class ADDialog_ViewBinding implements Unbinder {

  private ADDialog          target;

  public ADDialog_ViewBinding(ADDialog dialog) {
    // The dialog's window decor view is used as the lookup root, so the content view must already
    // be set.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public ADDialog_ViewBinding(ADDialog target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'mViewPager'", BannerViewPager.class);
    target.iv_close=Utils.findRequiredViewAsType(source,R.id.iv_close,"field 'iv_close'",ImageView.class);
  }

  @Override public void unbind() {
    ADDialog target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.iv_close=null;
  }
}
