/*
 * Binds seven views from FGFinishOrderDetailActivity's layout (four header texts, the order list,
 * the subsidy icon and the return icon) into the activity's @BindView fields, and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. unbind() nulls every field and throws if called a second time.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FGFinishOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(); null means the bindings were already cleared.
   */
  private FGFinishOrderDetailActivity target;

  public FGFinishOrderDetailActivity_ViewBinding(FGFinishOrderDetailActivity target) {
    // The decor view holds the activity's content, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FGFinishOrderDetailActivity_ViewBinding(FGFinishOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, and the quoted
    // field name appears in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // baseList must be a RecyclerView, since initData sets an adapter on it.
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.ivBrandSubsidy = Utils.findRequiredViewAsType(source, R.id.iv_brand_subsidy, "field 'ivBrandSubsidy'", ImageView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
  }

  @Override
  public void unbind() {
    FGFinishOrderDetailActivity target = this.target;
    // Guards against double unbinding, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.tvName = null;
    target.tvFinishNum = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.baseList = null;
    target.ivBrandSubsidy = null;
    target.ivReturn = null;
  }
}
