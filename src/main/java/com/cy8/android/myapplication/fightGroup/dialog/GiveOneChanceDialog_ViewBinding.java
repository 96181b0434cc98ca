/*
 * Binds GiveOneChanceDialog's go button, close button and count text by looking up each required
 * id in a source view, and nulls them again on unbind, which may run only once.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class GiveOneChanceDialog_ViewBinding implements Unbinder {
  private GiveOneChanceDialog target;

  public GiveOneChanceDialog_ViewBinding(GiveOneChanceDialog target) {
    // Looks views up in the dialog window's decor view, so the content must be set before the
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public GiveOneChanceDialog_ViewBinding(GiveOneChanceDialog target, View source) {
    this.target = target;

    // Throws if any id is missing or has the wrong view type.
    target.ivGoFg = Utils.findRequiredViewAsType(source, R.id.iv_go_fg, "field 'ivGoFg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    GiveOneChanceDialog target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoFg = null;
    target.ivClose = null;
    target.tv_num = null;
  }
}
