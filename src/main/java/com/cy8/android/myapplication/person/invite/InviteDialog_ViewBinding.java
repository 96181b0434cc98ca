/*
 * Fills InviteDialog's bound view fields by finding each id in a source view and casting it to the
 * field's type, and clears them on unbind. The one-argument constructor searches the dialog
 * window's decor view, so the content layout must already be set when it runs.
 */
package com.cy8.android.myapplication.person.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  @UiThread
  public InviteDialog_ViewBinding(InviteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDialog_ViewBinding(InviteDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.bannerShare = Utils.findRequiredViewAsType(source, R.id.bannerShare2, "field 'bannerShare'", BannerViewPager.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvShareCycle = Utils.findRequiredViewAsType(source, R.id.tv_share_cycle, "field 'tvShareCycle'", TextView.class);
    target.tvShareSave = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tvShareSave'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDialog target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the views.
    target.bannerShare = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvShareTitle = null;
    target.tvShareWx = null;
    target.tvShareCycle = null;
    target.tvShareSave = null;
    target.viewBottom = null;
  }
}
