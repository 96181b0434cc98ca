/*
 * Connects LoginFragment's annotated fields to the views in its layout and routes clicks on four
 * of them to onViewClicked. The constructor looks up each view by id in source, assigns it to the
 * fragment field, and keeps the four clickable views so unbind can detach their listeners. unbind
 * then clears every field and may run only once.
 */
package com.cy8.android.myapplication.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginFragment target;

  /**
   * Held so unbind can still reach this view and detach its click listener after the fragment's
   * own field is nulled.
   */
  private View imgClearView;

  private View imgEyeView;

  private View tvYanzhenmaView;

  private View tvMimaView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from
    // source or the view has another type, so a layout lacking any of these ids cannot be bound.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    View view;
    // Each clickable view is found first, then cast separately, then given a
    // DebouncingOnClickListener that passes the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    imgEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yanzhenma, "field 'tv_yanzhenma' and method 'onViewClicked'");
    target.tv_yanzhenma = Utils.castView(view, R.id.tv_yanzhenma, "field 'tv_yanzhenma'", TextView.class);
    tvYanzhenmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mima, "field 'tv_mima' and method 'onViewClicked'");
    target.tv_mima = Utils.castView(view, R.id.tv_mima, "field 'tv_mima'", TextView.class);
    tvMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener here; LoginFragment wires their clicks itself.
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.imgClear = null;
    target.edtPassword = null;
    target.imgEye = null;
    target.tv_yanzhenma = null;
    target.tv_mima = null;
    target.btLogin = null;
    target.tvGetCode = null;
    target.tv_register = null;
    target.tv_type = null;
    target.iv_check = null;
    target.tv_agreement = null;
    target.tv_privacy = null;

    // The listeners are removed so the views no longer refer back to the fragment after unbinding.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgEyeView.setOnClickListener(null);
    imgEyeView = null;
    tvYanzhenmaView.setOnClickListener(null);
    tvYanzhenmaView = null;
    tvMimaView.setOnClickListener(null);
    tvMimaView = null;
  }
}
