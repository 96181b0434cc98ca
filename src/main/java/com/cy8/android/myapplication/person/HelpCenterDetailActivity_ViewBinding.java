/*
 * Binds HelpCenterDetailActivity's single web view field to R.id.spe_web, which must exist and be
 * this WebView class, and nulls it on unbind. A second unbind throws because the target is cleared
 * first.
 */
package com.cy8.android.myapplication.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.smtt.sdk.WebView;

public class HelpCenterDetailActivity_ViewBinding implements Unbinder {
  private HelpCenterDetailActivity target;

  public HelpCenterDetailActivity_ViewBinding(HelpCenterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterDetailActivity_ViewBinding(HelpCenterDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.spe_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpCenterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
