/*
 * Fills and clears the six view fields of H5HomeFragment. The constructor finds each id under
 * source and casts it to the field's type, and the lookup fails if a view is missing or has the
 * wrong type. unbind sets the fields back to null and works only once per binding.
 */
package com.cy8.android.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class H5HomeFragment_ViewBinding implements Unbinder {
  private H5HomeFragment target;

  public H5HomeFragment_ViewBinding(H5HomeFragment target, View source) {
    this.target = target;

    target.imgTobarMore = Utils.findRequiredViewAsType(source, R.id.img_tobar_more, "field 'imgTobarMore'", ImageView.class);
    target.commomTitle = Utils.findRequiredViewAsType(source, R.id.commom_title, "field 'commomTitle'", TextView.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    H5HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTobarMore = null;
    target.commomTitle = null;
    target.pbBar = null;
    target.mWebView = null;
    target.ivMore = null;
    target.viewTop = null;
  }
}
