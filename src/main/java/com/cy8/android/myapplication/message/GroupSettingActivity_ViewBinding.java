/*
 * Binds the five views that GroupSettingActivity reads by id to its fields, and clears them again
 * on unbind.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  private GroupSettingActivity target;

  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // With no root given, the search runs through the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupSettingActivity_ViewBinding(GroupSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time instead
    // of leaving a null field.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_exit_group = Utils.findRequiredViewAsType(source, R.id.tv_exit_group, "field 'tv_exit_group'", TextView.class);
    target.view_report = Utils.findRequiredViewAsType(source, R.id.view_report, "field 'view_report'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupSettingActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_more = null;
    target.tv_group_name = null;
    target.tv_exit_group = null;
    target.view_report = null;
  }
}
