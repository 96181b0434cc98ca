/*
 * Assigns the WebView, return icon and title label of StoreUpgradeMethodActivity by id from a root
 * view, defaulting to the window's decor view, and nulls them in unbind. A missing id or
 * mismatched type makes the lookup fail with the quoted field name.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeMethodActivity_ViewBinding implements Unbinder {
  private StoreUpgradeMethodActivity target;

  public StoreUpgradeMethodActivity_ViewBinding(StoreUpgradeMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeMethodActivity_ViewBinding(StoreUpgradeMethodActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeMethodActivity target = this.target;
    // The null check makes unbind usable once; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivReturn = null;
    target.tvTitle = null;
  }
}
