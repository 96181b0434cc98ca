/*
 * Wires HomeVideoFragment's view fields to its layout and later clears them. The constructor looks
 * up each id under the given root view and assigns the typed view to the matching package-private
 * field; unbind nulls the same fields once, and it must be called at most once per instance.
 */
package com.cy8.android.myapplication.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.view.RoundProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private HomeVideoFragment target;

  /**
   * Each required lookup throws if the id is missing or the view has another type, so a layout
   * without these ids fails at bind time instead of later at use.
   */
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    // These two are plain View fields, so no type is checked.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.view_statu = Utils.findRequiredView(source, R.id.view_statu, "field 'view_statu'");
    target.taskBar = Utils.findRequiredViewAsType(source, R.id.bar_task, "field 'taskBar'", RoundProgressBar.class);
    target.tv_task_count = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tv_task_count'", TextView.class);
    target.view_task = Utils.findRequiredViewAsType(source, R.id.view_task, "field 'view_task'", LinearLayout.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    target.ivFabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'ivFabu'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", ConstraintLayout.class);
    target.barWatchHandPick = Utils.findRequiredViewAsType(source, R.id.bar_watch_hand_pick, "field 'barWatchHandPick'", RoundProgressBar.class);
    target.tvWatchHandPickCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_hand_pick_count, "field 'tvWatchHandPickCount'", TextView.class);
    target.viewWatchHandPick = Utils.findRequiredViewAsType(source, R.id.view_watch_hand_pick, "field 'viewWatchHandPick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeVideoFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even mid-way.
    this.target = null;

    // Dropping the view references lets the destroyed hierarchy be collected while the fragment
    // object lives on.
    target.indicator = null;
    target.imgSearch = null;
    target.vpHome = null;
    target.viewTop = null;
    target.view_statu = null;
    target.taskBar = null;
    target.tv_task_count = null;
    target.view_task = null;
    target.ivLive = null;
    target.ivFabu = null;
    target.fl = null;
    target.barWatchHandPick = null;
    target.tvWatchHandPickCount = null;
    target.viewWatchHandPick = null;
  }
}
