/*
 * Connects LuckyBoxMainActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each field's id under a root view and casts the result to the
 * field's type. unbind drops the activity reference and sets every field back to null.
 */
package com.cy8.android.myapplication.luckyBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuckyBoxMainActivity_ViewBinding implements Unbinder {
  private LuckyBoxMainActivity target;

  public LuckyBoxMainActivity_ViewBinding(LuckyBoxMainActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be reached.
    this(target, target.getWindow().getDecorView());
  }

  public LuckyBoxMainActivity_ViewBinding(LuckyBoxMainActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout change fails here rather than later.
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.view_dan_mu, "field 'barrageView'", BarrageView.class);
    target.tvBoxOrder = Utils.findRequiredViewAsType(source, R.id.tv_box_order, "field 'tvBoxOrder'", TextView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
    // baseView is kept as a plain View, so no cast is needed.
    target.baseView = Utils.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.ivTitleCenter = Utils.findRequiredViewAsType(source, R.id.iv_title_center, "field 'ivTitleCenter'", ImageView.class);
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvBoxScore = Utils.findRequiredViewAsType(source, R.id.tv_box_score, "field 'tvBoxScore'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckyBoxMainActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.barrageView = null;
    target.tvBoxOrder = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.baseView = null;
    target.baseList = null;
    target.ivTitleCenter = null;
    target.baseSmart = null;
    target.scrollView = null;
    target.tvBoxScore = null;
  }
}
