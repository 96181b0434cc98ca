/*
 * Looks up eight views of a SecGoodsListActivity by id, writes them into its fields, and clears
 * those fields again on unbind, following ButterKnife's Unbinder contract.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class SecGoodsListActivity_ViewBinding implements Unbinder {
  private SecGoodsListActivity target;

  public SecGoodsListActivity_ViewBinding(SecGoodsListActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public SecGoodsListActivity_ViewBinding(SecGoodsListActivity target, View source) {
    this.target = target;

    target.img_return = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'img_return'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rv_sessions is bound as a RecyclerView and view_count_down as a LinearLayout; a different
    // view type under either id makes binding fail at once.
    target.rv_sessions = Utils.findRequiredViewAsType(source, R.id.rv_sessions, "field 'rv_sessions'", RecyclerView.class);
    target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
    target.tv_time_min = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tv_time_min'", TextView.class);
    target.tv_time_sec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tv_time_sec'", TextView.class);
    target.tv_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tv_limit_time'", TextView.class);
    target.view_count_down = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'view_count_down'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecGoodsListActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so the activity no longer holds its views; any later use of them
    // sees null.
    target.img_return = null;
    target.tvTitle = null;
    target.rv_sessions = null;
    target.tv_time_hour = null;
    target.tv_time_min = null;
    target.tv_time_sec = null;
    target.tv_limit_time = null;
    target.view_count_down = null;
  }
}
