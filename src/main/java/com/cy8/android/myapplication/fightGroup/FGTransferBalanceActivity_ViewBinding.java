/*
 * Connects FGTransferBalanceActivity's seven view fields to its layout. The constructors look up
 * each id under a root view and cast it to the field's type, and unbind() drops those references
 * again. Utils.findRequiredViewAsType fails when an id is missing or the view is of another class,
 * so layout ids and field types must stay in step with this class.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FGTransferBalanceActivity_ViewBinding implements Unbinder {
  private FGTransferBalanceActivity target;

  public FGTransferBalanceActivity_ViewBinding(FGTransferBalanceActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FGTransferBalanceActivity_ViewBinding(FGTransferBalanceActivity target, View source) {
    this.target = target;

    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    FGTransferBalanceActivity target = this.target;
    // target is cleared on the first unbind(), so a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.tvBalance = null;
    target.tvTransfer = null;
    target.icReturn = null;
    target.ivMore = null;
    target.ivBg = null;
    target.ivTop = null;
  }
}
