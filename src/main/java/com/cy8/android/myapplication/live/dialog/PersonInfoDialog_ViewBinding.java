/*
 * Binds the eight profile views of PersonInfoDialog to its fields by resource id, and clears them
 * again on unbind. The one-argument constructor searches the dialog window's decor view, while the
 * two-argument one takes any root view. Each binding can be unbound once.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonInfoDialog_ViewBinding implements Unbinder {
  private PersonInfoDialog target;

  /**
   * The search root is the dialog window's decor view, so the dialog's layout must already be in
   * the window, or the required lookups below throw.
   */
  public PersonInfoDialog_ViewBinding(PersonInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoDialog_ViewBinding(PersonInfoDialog target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonInfoDialog target = this.target;
    // target is nulled by the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvSignature = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvPraiseNum = null;
    target.tvFollow = null;
  }
}
