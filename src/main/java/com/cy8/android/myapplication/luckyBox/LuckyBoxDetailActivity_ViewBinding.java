/*
 * Binds each annotated view field of LuckyBoxDetailActivity to its view in the layout, and clears
 * them again. The one-argument constructor uses the activity's decor view as the root. The
 * two-argument one looks up every id under that root with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind()
 * nulls every field and may succeed only once per binding.
 */
package com.cy8.android.myapplication.luckyBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LuckyBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; cleared by unbind so that a second call can be detected.
   */
  private LuckyBoxDetailActivity target;

  /**
   * Uses the whole window's decor view as the search root, so every id below must exist in the
   * activity's content.
   */
  public LuckyBoxDetailActivity_ViewBinding(LuckyBoxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup runs here in the constructor, so a missing id or a mismatched view type fails
   * binding at once instead of leaving a null field. The quoted string names the field in that
   * error.
   */
  public LuckyBoxDetailActivity_ViewBinding(LuckyBoxDetailActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", SVGAImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", LinearLayout.class);
    target.viewCenter = Utils.findRequiredViewAsType(source, R.id.view_center, "field 'viewCenter'", ConstraintLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", ConstraintLayout.class);
    target.tvBuy1 = Utils.findRequiredViewAsType(source, R.id.tv_buy_1, "field 'tvBuy1'", TextView.class);
    target.tvBuy2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_2, "field 'tvBuy2'", TextView.class);
    target.ivLuckyValue = Utils.findRequiredViewAsType(source, R.id.iv_lucky_value, "field 'ivLuckyValue'", ImageView.class);
    target.tvLuckyValueTxt = Utils.findRequiredViewAsType(source, R.id.tv_lucky_value_txt, "field 'tvLuckyValueTxt'", TextView.class);
    target.tvLuckyValue = Utils.findRequiredViewAsType(source, R.id.tv_lucky_value, "field 'tvLuckyValue'", TextView.class);
    target.viewLuckyValue = Utils.findRequiredViewAsType(source, R.id.view_lucky_value, "field 'viewLuckyValue'", ConstraintLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LuckyBoxDetailActivity target = this.target;
    // A second unbind finds no target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference. This list must stay in step with the lookups in the
    // constructor and with the @BindView fields of the activity.
    target.ivBg = null;
    target.ivBox = null;
    target.tvUnit = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvCount = null;
    target.viewHead = null;
    target.viewCenter = null;
    target.tvTips = null;
    target.tvPrice = null;
    target.tvTips2 = null;
    target.baseList = null;
    target.scrollView = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.viewTitle = null;
    target.tvBuy1 = null;
    target.tvBuy2 = null;
    target.ivLuckyValue = null;
    target.tvLuckyValueTxt = null;
    target.tvLuckyValue = null;
    target.viewLuckyValue = null;
    target.viewBottom = null;
  }
}
