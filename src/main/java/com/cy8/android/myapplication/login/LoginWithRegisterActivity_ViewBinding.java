/*
 * Binds the welcome text and the login ViewPager of LoginWithRegisterActivity to its fields, and
 * nulls them on unbind.
 */
package com.cy8.android.myapplication.login;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LoginWithRegisterActivity_ViewBinding implements Unbinder {
  private LoginWithRegisterActivity target;

  public LoginWithRegisterActivity_ViewBinding(LoginWithRegisterActivity target) {
    // Searches the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Either lookup throws if its id is missing or belongs to a view of another type.
   */
  public LoginWithRegisterActivity_ViewBinding(LoginWithRegisterActivity target, View source) {
    this.target = target;

    target.tv_welcome_txt = Utils.findRequiredViewAsType(source, R.id.tv_welcome_txt, "field 'tv_welcome_txt'", TextView.class);
    target.vpLogin = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'vpLogin'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LoginWithRegisterActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_welcome_txt = null;
    target.vpLogin = null;
  }
}
