/*
 * Shows a centered dialog whose value text and description come from a LuckyBoxLuckyValueBean
 * passed in at construction. The bean is only read in initView, so it must be non-null by the time
 * the view is initialized. The layout is dialog_lucky_box_value_tips.
 */
package com.cy8.android.myapplication.luckyBox.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxLuckyValueBean;

public class LuckyBoxValueTipsDialog extends BaseDialog {

  @BindView(R.id.iv_bg)
  ImageView ivBg;
  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.view_icon_center)
  View viewIconCenter;
  @BindView(R.id.tv_value_txt)
  TextView tvValueTxt;
  @BindView(R.id.tv_value)
  TextView tvValue;
  @BindView(R.id.view_line)
  View viewLine;
  @BindView(R.id.tv_tips)
  TextView tvTips;
  @BindView(R.id.view_parent)
  ConstraintLayout viewParent;

  /**
   * The source of both texts; it is never replaced after construction.
   */
  private LuckyBoxLuckyValueBean mBean;

  public LuckyBoxValueTipsDialog(@NonNull Context context, LuckyBoxLuckyValueBean luckBean) {
    super(context, Gravity.CENTER);
    this.mBean = luckBean;
  }

  @Override
  protected void initView() {
    // The empty-string prefix turns lucky into text. If lucky is numeric, it is shown as digits
    // rather than being read as a resource id by setText(int).
    tvValue.setText("" + mBean.lucky);
    tvTips.setText(mBean.lucky_desc);
  }

  @Override
  protected boolean isMach() {
    return true;
  }

  @Override
  protected int getContentView() {
    return R.layout.dialog_lucky_box_value_tips;
  }

}
