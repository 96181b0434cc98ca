/*
 * Looks up the seventeen views of the five-item lucky box result dialog in a given root view,
 * stores them in the dialog's fields, and clears them again on unbind. All lookups happen once, in
 * the constructor, so the dialog's layout must already be in place. Each lookup requires the view
 * to exist with the stated type; otherwise it fails with an exception that names the field. After
 * unbind, the binding holds no dialog and the dialog holds no views.
 */
package com.cy8.android.myapplication.luckyBox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class LuckyBoxOpenFiveDialog_ViewBinding implements Unbinder {

  /**
   * The dialog whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private LuckyBoxOpenFiveDialog target;

  @UiThread
  public LuckyBoxOpenFiveDialog_ViewBinding(LuckyBoxOpenFiveDialog target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // dialog's content view has been set on its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyBoxOpenFiveDialog_ViewBinding(LuckyBoxOpenFiveDialog target, View source) {
    this.target = target;

    // The quoted text is used only in the error message, when the id is missing or the view has
    // another type.
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", SVGAImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", RoundedImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", RoundedImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", RoundedImageView.class);
    target.ivImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img_4, "field 'ivImg4'", RoundedImageView.class);
    target.ivImg5 = Utils.findRequiredViewAsType(source, R.id.iv_img_5, "field 'ivImg5'", RoundedImageView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content_4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content_5, "field 'tvContent5'", TextView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", ConstraintLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.viewParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewParent'", ConstraintLayout.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBoxOpenFiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above and throws instead of
    // nulling fields a second time.
    this.target = null;

    // Nulling every bound field stops the dialog from keeping its view tree reachable once it is
    // released.
    target.ivSun = null;
    target.ivBg = null;
    target.tvTitle = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.ivImg5 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.viewMain = null;
    target.tvConfirm = null;
    target.viewParent = null;
    target.ivBox = null;
  }
}
