/*
 * Binds OpenPacketDialog's ten annotated view fields to views found by id under a root view,
 * defaulting to the dialog window's decor view, and sets them all to null on unbind. Each lookup
 * fails with an error naming the field when the id is missing or the view has a different type.
 * The dialog layout must therefore define every one of these ids with a matching view class.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class OpenPacketDialog_ViewBinding implements Unbinder {
  private OpenPacketDialog target;

  public OpenPacketDialog_ViewBinding(OpenPacketDialog target) {
    // The single-argument form uses the window's decor view as the lookup root, so the dialog's
    // window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  public OpenPacketDialog_ViewBinding(OpenPacketDialog target, View source) {
    this.target = target;

    target.iv_bg_top = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'iv_bg_top'", ImageView.class);
    target.iv_bg_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bg_bottom, "field 'iv_bg_bottom'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.view_content = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'view_content'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    // iv_tq must be an SVGAImageView because the dialog starts and stops its animation.
    target.iv_tq = Utils.findRequiredViewAsType(source, R.id.iv_tq, "field 'iv_tq'", SVGAImageView.class);
    target.tv_look_detail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tv_look_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenPacketDialog target = this.target;
    // The target is cleared before the fields, so unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg_top = null;
    target.iv_bg_bottom = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.view_content = null;
    target.iv_close = null;
    target.iv_open = null;
    target.iv_tq = null;
    target.tv_look_detail = null;
  }
}
