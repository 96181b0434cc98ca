/*
 * Finds this screen's ten views by id and assigns them to the PacketDetailActivity fields, then
 * sets all of them back to null when unbind is called. The one-argument constructor searches from
 * the window's decor view, so it only works after the content layout has been set. Each lookup is
 * required: a missing id or a view of the wrong type causes an exception instead of leaving a null
 * field.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PacketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were assigned; it is cleared on unbind so that a second unbind
   * can be detected.
   */
  private PacketDetailActivity target;

  public PacketDetailActivity_ViewBinding(PacketDetailActivity target) {
    // Uses the whole window's view tree as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PacketDetailActivity_ViewBinding(PacketDetailActivity target, View source) {
    this.target = target;

    // The string names the field in the error message thrown when this view is absent or has the
    // wrong type.
    target.img_return = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'img_return'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.view_c2c = Utils.findRequiredViewAsType(source, R.id.view_c2c, "field 'view_c2c'", LinearLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_coin_name = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tv_coin_name'", TextView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.view_group = Utils.findRequiredViewAsType(source, R.id.view_group, "field 'view_group'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    PacketDetailActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is no longer held
    // even if clearing were cut short.
    this.target = null;

    // Nulling each field lets the views be freed together with the activity's window.
    target.img_return = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.view_c2c = null;
    target.tv_amount = null;
    target.tv_coin_name = null;
    target.tv_record = null;
    target.view_group = null;
    target.tv_status = null;
  }
}
