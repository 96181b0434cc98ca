/*
 * Butter Knife binding for the bank picker. It looks up the title, close icon, list, add and
 * confirm views by id, each with its required type, and nulls them again on unbind. The
 * one-argument constructor searches the dialog window's decor view. The two-argument form searches
 * a given root.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ChooseBankDialog_ViewBinding implements Unbinder {
  private ChooseBankDialog target;

  @UiThread
  public ChooseBankDialog_ViewBinding(ChooseBankDialog target) {
    // The dialog's layout must already be in its window before this runs, since every lookup is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBankDialog_ViewBinding(ChooseBankDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankDialog target = this.target;
    // A binding can be cleared only once. A repeat call throws here because target was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.tvAdd = null;
    target.tvConfirm = null;
  }
}
