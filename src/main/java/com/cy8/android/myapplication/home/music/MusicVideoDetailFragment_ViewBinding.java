/*
 * Looks up the pager and refresh layout by view id in the given root view and assigns them to the
 * fragment's fields; unbind sets both fields back to null.
 */
package com.cy8.android.myapplication.home.music;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicVideoDetailFragment_ViewBinding implements Unbinder {
  private MusicVideoDetailFragment target;

  public MusicVideoDetailFragment_ViewBinding(MusicVideoDetailFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mViewPager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MusicVideoDetailFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.refreshLayout = null;
  }
}
