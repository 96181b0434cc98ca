/*
 * Binds LiveRoomMoreDialog's tv_1 and tv_2 TextViews and wires both to its onViewClicked(View),
 * which branches on the view id. Each view is held in a private field as well as in the dialog, so
 * unbind can still remove the listener after the dialog's references are cleared; a second unbind
 * throws IllegalStateException.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LiveRoomMoreDialog_ViewBinding implements Unbinder {
  private LiveRoomMoreDialog target;

  private View viewTv1;

  private View viewTv2;

  public LiveRoomMoreDialog_ViewBinding(LiveRoomMoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomMoreDialog_ViewBinding(final LiveRoomMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, and castView does
    // the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;

    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
  }
}
