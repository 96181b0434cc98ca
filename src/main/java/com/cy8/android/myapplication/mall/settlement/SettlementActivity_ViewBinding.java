/*
 * Binds twenty-two views of SettlementActivity by id. They are four EditTexts, a Button, text and
 * image views, three RelativeLayouts and four plain views; every view except the four plain ones
 * is checked against its class. unbind clears the same twenty-two fields and can run only once.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // The default source is the activity window's decor view, so the activity's layout must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    this.target = target;

    // Typed lookups throw if the id is absent or the view's class differs, so layout changes must
    // keep these ids and classes.
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_introduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edt_introduce'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_business_license = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tv_business_license'", TextView.class);
    target.tv_upload_id = Utils.findRequiredViewAsType(source, R.id.tv_upload_id, "field 'tv_upload_id'", TextView.class);
    // The two ID image fields and iv_business_license below must be RoundedImageView instances,
    // unlike iv_check, which is a plain ImageView.
    target.iv_id_face = Utils.findRequiredViewAsType(source, R.id.iv_id_face, "field 'iv_id_face'", RoundedImageView.class);
    target.iv_id_emblem = Utils.findRequiredViewAsType(source, R.id.iv_id_emblem, "field 'iv_id_emblem'", RoundedImageView.class);
    // The three RelativeLayouts are bound in the order second, third, first. Each lookup is
    // independent, so the order has no effect.
    target.view_second = Utils.findRequiredViewAsType(source, R.id.view_second, "field 'view_second'", RelativeLayout.class);
    target.view_third = Utils.findRequiredViewAsType(source, R.id.view_third, "field 'view_third'", RelativeLayout.class);
    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", RelativeLayout.class);
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", RoundedImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // These four fields use findRequiredView without a class, so they hold plain View objects and
    // only require that the id exists.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_area = Utils.findRequiredView(source, R.id.view_area, "field 'view_area'");
    target.view_industry = Utils.findRequiredView(source, R.id.view_industry, "field 'view_industry'");
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind call fail with IllegalStateException
    // rather than repeat the clear.
    this.target = null;

    target.iv_check = null;
    target.tv_agreement = null;
    target.bt_commit = null;
    target.edt_name = null;
    target.edt_number = null;
    target.edt_address = null;
    target.edt_introduce = null;
    target.tv_area = null;
    target.tv_business_license = null;
    target.tv_upload_id = null;
    target.iv_id_face = null;
    target.iv_id_emblem = null;
    target.view_second = null;
    target.view_third = null;
    target.view_first = null;
    target.iv_business_license = null;
    target.tv_type = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_area = null;
    target.view_industry = null;
    target.tv_industry = null;
  }
}
