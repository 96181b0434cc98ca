/*
 * Butter Knife view binding for LiveHomeTaskViewHolder. The constructor finds the five task views
 * in the item view by id and stores them in the holder's fields. unbind() later nulls those fields
 * and releases the holder.
 */
package com.cy8.android.myapplication.live.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LiveHomeTaskBannerAdapter$LiveHomeTaskViewHolder_ViewBinding implements Unbinder {
  private LiveHomeTaskBannerAdapter.LiveHomeTaskViewHolder target;

  public LiveHomeTaskBannerAdapter$LiveHomeTaskViewHolder_ViewBinding(
      LiveHomeTaskBannerAdapter.LiveHomeTaskViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvMission1 = Utils.findRequiredViewAsType(source, R.id.tv_mission_1, "field 'tvMission1'", TextView.class);
    target.tvMissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_mission_amount, "field 'tvMissionAmount'", TextView.class);
    target.tvMission2 = Utils.findRequiredViewAsType(source, R.id.tv_mission_2, "field 'tvMission2'", TextView.class);
    target.pbTask = Utils.findRequiredViewAsType(source, R.id.pb_task, "field 'pbTask'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LiveHomeTaskBannerAdapter.LiveHomeTaskViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds on to
    // the holder.
    this.target = null;

    target.tvAmount = null;
    target.tvMission1 = null;
    target.tvMissionAmount = null;
    target.tvMission2 = null;
    target.pbTask = null;
  }
}
