/*
 * Binds SettlementDetailActivity's ten views: seven TextViews, two RoundedImageViews and the
 * commit Button. unbind nulls all ten. The activity reads these fields in setUi and in its click
 * listener, so they must be bound before those run and must not be used after unbind.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettlementDetailActivity_ViewBinding implements Unbinder {
  private SettlementDetailActivity target;

  public SettlementDetailActivity_ViewBinding(SettlementDetailActivity target) {
    // Without an explicit source, lookups search the activity window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementDetailActivity_ViewBinding(SettlementDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is typed and throws if the id is missing or the view has another class,
    // naming the field in the error.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", RoundedImageView.class);
    target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", RoundedImageView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    SettlementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated call throws IllegalStateException because target is cleared here first.
    this.target = null;

    target.tv_status = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_industry = null;
    target.tv_area = null;
    target.tv_address = null;
    target.tv_intro = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.bt_commit = null;
  }
}
