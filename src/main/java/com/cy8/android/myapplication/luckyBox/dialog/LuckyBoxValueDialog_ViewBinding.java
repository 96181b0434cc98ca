/*
 * Binds the four views of the lucky value dialog (the SVGA image, the title, the content text and
 * the parent container) from a root view, and releases them on unbind. Each view is required: a
 * missing id or a wrong view type makes construction fail.
 */
package com.cy8.android.myapplication.luckyBox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LuckyBoxValueDialog_ViewBinding implements Unbinder {

  private LuckyBoxValueDialog target;

  @UiThread
  public LuckyBoxValueDialog_ViewBinding(LuckyBoxValueDialog target) {
    // Searches the dialog window's decor view, so the content layout must have been set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyBoxValueDialog_ViewBinding(LuckyBoxValueDialog target, View source) {
    this.target = target;

    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", SVGAImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBoxValueDialog target = this.target;
    // A second unbind is an error, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be reclaimed even while the dialog object is still
    // referenced.
    target.ivSun = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.viewParent = null;
  }
}
