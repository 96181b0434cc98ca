/*
 * Finds IndustriesDialog's title text, close icon and RecyclerView by id and assigns them to its
 * fields. It searches the given source view, or by default the dialog window's decor view. unbind
 * sets the three fields back to null and throws if called twice.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class IndustriesDialog_ViewBinding implements Unbinder {
  private IndustriesDialog target;

  public IndustriesDialog_ViewBinding(IndustriesDialog target) {
    // This reads the dialog's window, so the dialog's content view must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public IndustriesDialog_ViewBinding(IndustriesDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndustriesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_close = null;
    target.recycler_view = null;
  }
}
