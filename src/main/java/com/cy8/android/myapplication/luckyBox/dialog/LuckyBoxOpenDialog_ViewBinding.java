/*
 * Connects LuckyBoxOpenDialog's nine view fields to views in its layout and clears them again. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one looks
 * up each id under the given root, checks its type and assigns it to the dialog. unbind nulls
 * every field and forgets the dialog, so each instance can be unbound once.
 */
package com.cy8.android.myapplication.luckyBox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class LuckyBoxOpenDialog_ViewBinding implements Unbinder {
  private LuckyBoxOpenDialog target;

  public LuckyBoxOpenDialog_ViewBinding(LuckyBoxOpenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with a message naming the field when the id is missing under source or the
   * view has another type, so the layout must contain all nine ids.
   */
  public LuckyBoxOpenDialog_ViewBinding(LuckyBoxOpenDialog target, View source) {
    this.target = target;

    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", SVGAImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.viewParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewParent'", ConstraintLayout.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", ConstraintLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    LuckyBoxOpenDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSun = null;
    target.ivBg = null;
    target.viewParent = null;
    target.viewMain = null;
    target.tvConfirm = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.tvContent = null;
    target.ivBox = null;
  }
}
