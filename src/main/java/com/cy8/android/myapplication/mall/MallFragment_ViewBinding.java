/*
 * Binds MallFragment's view fields from a given root view and clears them in unbind. Unlike the
 * activity binding there is no one-argument constructor, so the caller supplies the fragment's
 * inflated view. unbind can run only once per instance.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has another type, so every field here needs a
    // matching view in fragment_mall.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.imgTobarMore = Utils.findRequiredViewAsType(source, R.id.img_tobar_more, "field 'imgTobarMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the fields be nulled after the target is dropped; a repeated call
    // sees null and throws.
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.imgTobarMore = null;
  }
}
