/*
 * Binds the views of LuckyBoxPostActivity's layout to its @BindView fields and clears them again.
 * The constructor looks up each id under a root view, casts it to the field's type and stores it;
 * unbind nulls every field. The single-argument constructor uses the window decor view as the
 * root, so it must run after the content layout is set. unbind may be called only once: a second
 * call throws because target has already been cleared.
 */
package com.cy8.android.myapplication.luckyBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LuckyBoxPostActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private LuckyBoxPostActivity target;

  public LuckyBoxPostActivity_ViewBinding(LuckyBoxPostActivity target) {
    // The decor view spans the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order; the first id that fails stops binding, and the fields after it are
   * left unassigned.
   */
  public LuckyBoxPostActivity_ViewBinding(LuckyBoxPostActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing or the view has
    // another type, so layout ids and field types must change together.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvWinTime = Utils.findRequiredViewAsType(source, R.id.tv_win_time, "field 'tvWinTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", RelativeLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.viewPayType = Utils.findRequiredViewAsType(source, R.id.view_pay_type, "field 'viewPayType'", RelativeLayout.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'viewAddress'", ConstraintLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copy to a local and null the field first, so the binder releases the activity and any later
    // call trips the check below.
    LuckyBoxPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's view fields are null, so no code may touch them after unbind;
    // dropping the references lets the views be collected.
    target.ivBg = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.ivAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivMore = null;
    target.tvAddress = null;
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvWinTime = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.viewPrice = null;
    target.tvPayType = null;
    target.viewPayType = null;
    target.tvBuyTime = null;
    target.tvConfirm = null;
    target.viewAddress = null;
    target.viewBottom = null;
  }
}
