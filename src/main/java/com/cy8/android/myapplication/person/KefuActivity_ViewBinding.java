/*
 * ButterKnife binding that sets KefuActivity's web view and progress bar and clears both on
 * unbind.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  public KefuActivity_ViewBinding(KefuActivity target) {
    // Uses the decor view, so bind after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public KefuActivity_ViewBinding(KefuActivity target, View source) {
    this.target = target;

    // Field mwebView maps to id webview and pbBar to pb_bar; each lookup throws if its view is
    // absent or of another type.
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwebView = null;
    target.pbBar = null;
  }
}
