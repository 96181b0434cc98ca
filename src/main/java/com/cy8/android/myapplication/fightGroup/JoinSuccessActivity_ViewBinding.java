/*
 * Attaches the activity's twelve @BindView fields to their views and releases them again. Each
 * lookup in the constructor finds a view by id in the source and casts it to the field's type. The
 * field name is passed in for the error message when the view is absent or of another type. unbind
 * nulls the same twelve fields.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class JoinSuccessActivity_ViewBinding implements Unbinder {
  private JoinSuccessActivity target;

  /**
   * The one-argument form searches the activity's whole window through its decor view, so ids
   * anywhere in the content layout are found.
   */
  public JoinSuccessActivity_ViewBinding(JoinSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinSuccessActivity_ViewBinding(JoinSuccessActivity target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", LinearLayout.class);
    target.rvJoinMember = Utils.findRequiredViewAsType(source, R.id.rv_join_member, "field 'rvJoinMember'", RecyclerView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    target.view_join_member = Utils.findRequiredViewAsType(source, R.id.view_join_member, "field 'view_join_member'", LinearLayout.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    JoinSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvBuyNum = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvJoinNum = null;
    target.viewHead = null;
    target.rvJoinMember = null;
    target.tvLookDetail = null;
    target.view_join_member = null;
    target.tv_good_type = null;
    target.tv_type = null;
  }
}
