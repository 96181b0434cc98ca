/*
 * Binds six row views, avatar, name, number, status text, status container and delete icon, onto
 * FansAndFollowAdapter's own fields from the given root, type-checking each, and clears them all
 * on unbind. The fields live on the adapter rather than on a per-row holder, so binding it against
 * a second row would replace the first row's references.
 */
package com.cy8.android.myapplication.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FansAndFollowAdapter_ViewBinding implements Unbinder {
  private FansAndFollowAdapter target;

  public FansAndFollowAdapter_ViewBinding(FansAndFollowAdapter target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.imgDelet = Utils.findRequiredViewAsType(source, R.id.img_delet, "field 'imgDelet'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansAndFollowAdapter target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.imgDelet = null;
  }
}
