package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class WindowLogisticActivity_ViewBinding implements Unbinder {
  private WindowLogisticActivity target;

  public WindowLogisticActivity_ViewBinding(WindowLogisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WindowLogisticActivity_ViewBinding(WindowLogisticActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WindowLogisticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvStyle = null;
    target.logisticList = null;
  }
}
