/*
 * Fills the dialog's title, cancel and list fields by view id, and nulls them again on unbind.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ExpressCompanyDialog_ViewBinding implements Unbinder {
  private ExpressCompanyDialog target;

  public ExpressCompanyDialog_ViewBinding(ExpressCompanyDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // on the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressCompanyDialog_ViewBinding(ExpressCompanyDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressCompanyDialog target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_cancel = null;
    target.rv_list = null;
  }
}
