/*
 * Connects the three red-packet header views of FGOrderJoinFragment, looked up under a root view
 * the caller supplies, and nulls them on unbind. A missing or mistyped view makes the constructor
 * throw.
 */
package com.cy8.android.myapplication.fightGroup.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FGOrderJoinFragment_ViewBinding implements Unbinder {
  private FGOrderJoinFragment target;

  public FGOrderJoinFragment_ViewBinding(FGOrderJoinFragment target, View source) {
    this.target = target;

    target.view_open_packet = Utils.findRequiredViewAsType(source, R.id.view_open_packet, "field 'view_open_packet'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_draw = Utils.findRequiredViewAsType(source, R.id.tv_draw, "field 'tv_draw'", TextView.class);
  }

  /**
   * The first call nulls the target and the fields. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FGOrderJoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_open_packet = null;
    target.tv_num = null;
    target.tv_draw = null;
  }
}
