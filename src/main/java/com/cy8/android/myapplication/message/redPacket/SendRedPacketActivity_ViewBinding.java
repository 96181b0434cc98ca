/*
 * Binds the activity's view fields to the views found by id under a root view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that root, so the
 * layout must already be set when it runs.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class SendRedPacketActivity_ViewBinding implements Unbinder {
  private SendRedPacketActivity target;

  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // fail, with the quoted field name in its message.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_coin_name = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tv_coin_name'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
    target.view_num = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'view_num'", RelativeLayout.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_type_txt = Utils.findRequiredViewAsType(source, R.id.tv_type_txt, "field 'tv_type_txt'", TextView.class);
    target.tv_amount_txt = Utils.findRequiredViewAsType(source, R.id.tv_amount_txt, "field 'tv_amount_txt'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_coin_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_coin_name_1, "field 'tv_coin_name_1'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
  }

  @Override
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target reference was
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity; any later use of them in the
    // activity would hit null.
    target.tv_type = null;
    target.tv_coin_name = null;
    target.tv_available = null;
    target.view_num = null;
    target.et_num = null;
    target.tv_type_txt = null;
    target.tv_amount_txt = null;
    target.et_amount = null;
    target.et_remark = null;
    target.tv_amount = null;
    target.tv_coin_name_1 = null;
    target.tv_tip = null;
    target.btn_send = null;
  }
}
