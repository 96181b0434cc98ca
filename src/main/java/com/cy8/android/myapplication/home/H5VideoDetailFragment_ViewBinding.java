/*
 * Connects the fragment's mViewPager field to the vp_video view in the inflated layout, failing
 * fast if that view is missing or not a ViewPager2, and clears the field again on unbind.
 */
package com.cy8.android.myapplication.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class H5VideoDetailFragment_ViewBinding implements Unbinder {
  private H5VideoDetailFragment target;

  public H5VideoDetailFragment_ViewBinding(H5VideoDetailFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    H5VideoDetailFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
