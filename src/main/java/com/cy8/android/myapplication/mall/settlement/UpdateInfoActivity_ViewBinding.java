/*
 * Looks up the eighteen views the info update screen needs, writes them into the activity's
 * fields, and nulls the same eighteen in unbind. Three images are rounded image views. Most text
 * fields, even those named edt_, are bound as plain TextView; only edt_address is an EditText.
 * view_area and view_industry are found without a cast, so they may be any View subclass. The
 * constructor and unbind list the same fields; a field added to only one of them either stays
 * unset or outlives the binding.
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

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target, View source) {
    this.target = target;

    target.view_first = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'view_first'", RelativeLayout.class);
    target.view_second = Utils.findRequiredViewAsType(source, R.id.view_second, "field 'view_second'", RelativeLayout.class);
    target.view_third = Utils.findRequiredViewAsType(source, R.id.view_third, "field 'view_third'", RelativeLayout.class);
    // Bound as TextView: the layout may use any TextView subclass here, EditText included, but a
    // view that is not a text view throws at bind time.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextView.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.edt_introduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edt_introduce'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // Only edt_address is cast to EditText, so on this screen the layout must keep that id on an
    // editable text view.
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.iv_id_face = Utils.findRequiredViewAsType(source, R.id.iv_id_face, "field 'iv_id_face'", RoundedImageView.class);
    target.iv_id_emblem = Utils.findRequiredViewAsType(source, R.id.iv_id_emblem, "field 'iv_id_emblem'", RoundedImageView.class);
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", RoundedImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // findRequiredView only checks that the id exists and returns the result as View, with no
    // class check.
    target.view_area = Utils.findRequiredView(source, R.id.view_area, "field 'view_area'");
    target.view_industry = Utils.findRequiredView(source, R.id.view_industry, "field 'view_industry'");
  }

  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // Guards against a second unbind; target is cleared first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_first = null;
    target.view_second = null;
    target.view_third = null;
    target.edt_name = null;
    target.edt_number = null;
    target.tv_industry = null;
    target.edt_introduce = null;
    target.tv_area = null;
    target.edt_address = null;
    target.iv_check = null;
    target.tv_agreement = null;
    target.bt_commit = null;
    target.iv_id_face = null;
    target.iv_id_emblem = null;
    target.iv_business_license = null;
    target.tv_type = null;
    target.view_area = null;
    target.view_industry = null;
  }
}
