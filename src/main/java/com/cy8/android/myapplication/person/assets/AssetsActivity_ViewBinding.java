/*
 * Binds AssetsActivity's view fields with ButterKnife. The constructor looks up each view id under
 * the source view and assigns it to the matching field of the target. unbind clears the same
 * thirteen fields, so the activity no longer holds its views. The one-argument constructor uses
 * the window's decor view as the source, so the content view must already be set when it runs.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssetsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind. A null value afterwards marks the binding
   * as cleared.
   */
  private AssetsActivity target;

  public AssetsActivity_ViewBinding(AssetsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetsActivity_ViewBinding(AssetsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under the source or the view is not of
    // the given class. The quoted field name goes into that error message.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magic, "field 'indicator'", MagicIndicator.class);
    target.ll_bot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'll_bot'", LinearLayout.class);
    target.tvBanlaceHint = Utils.findRequiredViewAsType(source, R.id.tv_banlace_hint, "field 'tvBanlaceHint'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTans = Utils.findRequiredViewAsType(source, R.id.tv_tans, "field 'tvTans'", TextView.class);
    target.tvDuihuan = Utils.findRequiredViewAsType(source, R.id.tv_duihuan, "field 'tvDuihuan'", TextView.class);
    target.tvTibi = Utils.findRequiredViewAsType(source, R.id.tv_tibi, "field 'tvTibi'", TextView.class);
    target.tvChongbi = Utils.findRequiredViewAsType(source, R.id.tv_chongbi, "field 'tvChongbi'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_record_name = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tv_record_name'", TextView.class);
    target.tv_freeze_tg = Utils.findRequiredViewAsType(source, R.id.tv_freeze_tg, "field 'tv_freeze_tg'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetsActivity target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared. From then on this binding refers to
    // nothing.
    this.target = null;

    // Nulling each field lets the views be collected with their window even while the activity
    // object stays reachable.
    target.imgClose = null;
    target.indicator = null;
    target.ll_bot = null;
    target.tvBanlaceHint = null;
    target.tvCount = null;
    target.tvTans = null;
    target.tvDuihuan = null;
    target.tvTibi = null;
    target.tvChongbi = null;
    target.viewpager = null;
    target.tvName = null;
    target.tv_record_name = null;
    target.tv_freeze_tg = null;
  }
}
