/*
 * ButterKnife binding for the WorksListAdapter nested in PersonVideoListFragment: sets imgCove and
 * tvZan from a given view and clears them on unbind.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class PersonVideoListFragment$WorksListAdapter_ViewBinding implements Unbinder {
  private PersonVideoListFragment.WorksListAdapter target;

  /**
   * There is no window here, so the caller supplies the view that holds img_cove and tv_zan; a
   * missing or mistyped view throws.
   */
  public PersonVideoListFragment$WorksListAdapter_ViewBinding(PersonVideoListFragment.WorksListAdapter target, View source) {
    this.target = target;

    target.imgCove = Utils.findRequiredViewAsType(source, R.id.img_cove, "field 'imgCove'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonVideoListFragment.WorksListAdapter target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCove = null;
    target.tvZan = null;
  }
}
