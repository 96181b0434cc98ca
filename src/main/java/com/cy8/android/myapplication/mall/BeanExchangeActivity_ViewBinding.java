/*
 * Binds the three sort tab texts of BeanExchangeActivity from a root view and clears them on
 * unbind. The single-argument constructor searches the activity window's decor view, so the
 * content view must be set first. A missing id, or a view that isn't a TextView, makes
 * construction throw.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class BeanExchangeActivity_ViewBinding implements Unbinder {

  private BeanExchangeActivity target;

  @UiThread
  public BeanExchangeActivity_ViewBinding(BeanExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeanExchangeActivity_ViewBinding(BeanExchangeActivity target, View source) {
    this.target = target;

    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeanExchangeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the tab views means the activity no longer holds references to them.
    target.tv_zonghe = null;
    target.tv_xiaoliang = null;
    target.tv_price = null;
  }
}
