/*
 * ButterKnife binding for AboutHtActivity: looks up six views by id into the activity's fields and
 * clears them on unbind.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AboutHtActivity_ViewBinding implements Unbinder {
  private AboutHtActivity target;

  /**
   * Roots the lookups at the window's decor view, so the activity's layout must be set first.
   */
  public AboutHtActivity_ViewBinding(AboutHtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutHtActivity_ViewBinding(AboutHtActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the layout or the view has another type; field
    // names and ids match only as spelled here.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    target.rlBanben = Utils.findRequiredViewAsType(source, R.id.rl_banben, "field 'rlBanben'", RelativeLayout.class);
    target.rl_hauncun = Utils.findRequiredViewAsType(source, R.id.rl_hauncun, "field 'rl_hauncun'", RelativeLayout.class);
    target.tv_huancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tv_huancun'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutHtActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; these fields read null after unbind.
    target.imgHead = null;
    target.tvName = null;
    target.tvBanben = null;
    target.rlBanben = null;
    target.rl_hauncun = null;
    target.tv_huancun = null;
  }
}
