/*
 * Binds the fragment's video pager and refresh layout from the given root view, checking each
 * view's type, and clears both fields on unbind, which throws if called twice. There is no
 * one-argument constructor here, so the caller must supply the root view to bind against.
 */
package com.cy8.android.myapplication.home;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowVideoFragment_ViewBinding implements Unbinder {
  private FollowVideoFragment target;

  public FollowVideoFragment_ViewBinding(FollowVideoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mViewPager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.refreshLayout = null;
  }
}
