/*
 * Binds the logistics screen's three views into the activity's fields and releases them on unbind.
 * The one-argument constructor searches the activity window's decor view. unbind nulls each field
 * and clears the stored target, so it can succeed only once.
 */
package com.cy8.android.myapplication.fightGroup.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FGGiftLogisticActivity_ViewBinding implements Unbinder {
  private FGGiftLogisticActivity target;

  @UiThread
  public FGGiftLogisticActivity_ViewBinding(FGGiftLogisticActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FGGiftLogisticActivity_ViewBinding(FGGiftLogisticActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not of the given type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FGGiftLogisticActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvStyle = null;
    target.logisticList = null;
  }
}
