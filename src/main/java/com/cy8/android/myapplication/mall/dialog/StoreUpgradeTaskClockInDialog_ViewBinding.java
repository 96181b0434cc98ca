/*
 * Connects StoreUpgradeTaskClockInDialog's fields to its layout and routes clicks on the close,
 * photo and confirm views to its onViewClicked. The constructor looks up every view and keeps each
 * clickable one in a field of its own with a debouncing listener attached. unbind nulls the
 * dialog's fields and removes those listeners, and it may run only once.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeTaskClockInDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null is how a second unbind is detected.
   */
  private StoreUpgradeTaskClockInDialog target;

  /**
   * Stored so unbind can remove the close listener after the dialog's field is nulled; the next
   * two fields do the same for the photo and confirm views.
   */
  private View view7f0902dc;

  private View view7f090331;

  private View view7f09063b;

  public StoreUpgradeTaskClockInDialog_ViewBinding(StoreUpgradeTaskClockInDialog target) {
    // Searches the dialog window's decor view, so the window must already hold the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeTaskClockInDialog_ViewBinding(final StoreUpgradeTaskClockInDialog target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed field and the stored view; a missing id throws with a
    // message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0902dc = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap cannot open the photo
    // picker twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1Txt = Utils.findRequiredViewAsType(source, R.id.tv_1_txt, "field 'tv1Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2Txt = Utils.findRequiredViewAsType(source, R.id.tv_2_txt, "field 'tv2Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f09063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBg must be a ConstraintLayout in the layout, despite its name, or the cast inside
    // findRequiredViewAsType throws.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ConstraintLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeTaskClockInDialog target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tv1Txt = null;
    target.ivPic = null;
    target.tv2Txt = null;
    target.tvConfirm = null;
    target.ivBg = null;
    target.ivTitle = null;
    target.ivCover = null;

    // The stored views are used because the dialog's fields were already nulled above.
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
  }
}
