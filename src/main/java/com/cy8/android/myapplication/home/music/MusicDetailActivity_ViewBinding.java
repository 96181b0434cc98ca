/*
 * Butter Knife binding for MusicDetailActivity. The constructor finds three views by id in the
 * source view, which defaults to the window's decor view, and stores them in the activity's
 * fields. unbind clears those fields and detaches the target, so calling it twice throws.
 */
package com.cy8.android.myapplication.home.music;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class MusicDetailActivity_ViewBinding implements Unbinder {
  private MusicDetailActivity target;

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MusicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgSearch = null;
    target.fl_top = null;
  }
}
