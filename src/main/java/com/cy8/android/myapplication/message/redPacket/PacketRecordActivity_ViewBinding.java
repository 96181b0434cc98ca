/*
 * Finds nine views of PacketRecordActivity by id and assigns them to its fields, then sets all of
 * them back to null when unbind is called. The one-argument constructor searches from the window's
 * decor view, so the content layout must already be set. Each lookup is required: a missing id or
 * a view of the wrong type causes an exception instead of leaving a null field.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PacketRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and is cleared first so a repeat call can be detected.
   */
  private PacketRecordActivity target;

  public PacketRecordActivity_ViewBinding(PacketRecordActivity target) {
    // Uses the whole window's view tree as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PacketRecordActivity_ViewBinding(PacketRecordActivity target, View source) {
    this.target = target;

    // The string names the field in the error message if this view is missing or has the wrong
    // type.
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_num_type = Utils.findRequiredViewAsType(source, R.id.tv_num_type, "field 'tv_num_type'", TextView.class);
    target.view_input = Utils.findRequiredViewAsType(source, R.id.view_input, "field 'view_input'", ConstraintLayout.class);
    target.tv_received_num = Utils.findRequiredViewAsType(source, R.id.tv_received_num, "field 'tv_received_num'", TextView.class);
    target.tv_lucky_num = Utils.findRequiredViewAsType(source, R.id.tv_lucky_num, "field 'tv_lucky_num'", TextView.class);
    target.tv_send_num = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tv_send_num'", TextView.class);
  }

  @Override
  public void unbind() {
    PacketRecordActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views so they can be freed with the window.
    target.tv_year = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_num_type = null;
    target.view_input = null;
    target.tv_received_num = null;
    target.tv_lucky_num = null;
    target.tv_send_num = null;
  }
}
