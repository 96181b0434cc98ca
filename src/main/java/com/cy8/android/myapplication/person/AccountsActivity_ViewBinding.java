/*
 * Links AccountsActivity's view fields to views found by id and later clears them. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root view. Each lookup uses findRequiredViewAsType, which throws when the id is missing or
 * the view has a different class. The layout must therefore hold all nine ids with matching types.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountsActivity_ViewBinding implements Unbinder {
  private AccountsActivity target;

  public AccountsActivity_ViewBinding(AccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountsActivity_ViewBinding(AccountsActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    target.rlAutograph = Utils.findRequiredViewAsType(source, R.id.rl_autograph, "field 'rlAutograph'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountsActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once it is unbound.
    target.imgHead = null;
    target.tvName = null;
    target.rlName = null;
    target.rlNum = null;
    target.tvNum = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvAutograph = null;
    target.rlAutograph = null;
  }
}
