/*
 * Binds VideoFragment's ViewPager2 and SmartRefreshLayout from the given root view by id, and
 * nulls both fields again on unbind. A second unbind throws, because target is cleared after the
 * first one.
 */
package com.cy8.android.myapplication.home.recomment;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view has another type. The quoted text names
    // the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mViewPager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.refreshLayout = null;
  }
}
