/*
 * Binds and releases the fragment's RecyclerView field. The constructor looks up base_list in the
 * given view as a RecyclerView, and unbind clears it again.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class HomeFGChildFragment_ViewBinding implements Unbinder {
  private HomeFGChildFragment target;

  public HomeFGChildFragment_ViewBinding(HomeFGChildFragment target, View source) {
    this.target = target;

    target.base_list = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'base_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFGChildFragment target = this.target;
    // A second unbind fails because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_list = null;
  }
}
