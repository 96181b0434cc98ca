/*
 * Binds the views of IdAuthInfoActivity by resource id and clears them again on unbind. The
 * constructor assigns all six bound fields, each with a required lookup, and unbind sets each of
 * them back to null.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class IdAuthInfoActivity_ViewBinding implements Unbinder {
  private IdAuthInfoActivity target;

  public IdAuthInfoActivity_ViewBinding(IdAuthInfoActivity target) {
    // With no source view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IdAuthInfoActivity_ViewBinding(IdAuthInfoActivity target, View source) {
    this.target = target;

    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvGotoAuth1 = Utils.findRequiredViewAsType(source, R.id.tv_goto_auth_1, "field 'tvGotoAuth1'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", ConstraintLayout.class);
    target.tvGotoAuth2 = Utils.findRequiredViewAsType(source, R.id.tv_goto_auth_2, "field 'tvGotoAuth2'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IdAuthInfoActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the activity is no longer held by this binding.
    this.target = null;

    target.tvRealName = null;
    target.tvIdNumber = null;
    target.tvGotoAuth1 = null;
    target.view1 = null;
    target.tvGotoAuth2 = null;
    target.view2 = null;
  }
}
