/*
 * Fills the six view fields of MakerPayDialog and clears the same six on unbind: the two
 * pay-option rows view_wechat and view_ali with their status icons, the price text and the confirm
 * button.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class MakerPayDialog_ViewBinding implements Unbinder {
  private MakerPayDialog target;

  public MakerPayDialog_ViewBinding(MakerPayDialog target) {
    // getWindow() is the dialog's own window, so binding must follow setting the dialog's content,
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MakerPayDialog_ViewBinding(MakerPayDialog target, View source) {
    this.target = target;

    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    MakerPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above.
    this.target = null;

    // Each field bound in the constructor is nulled here; a newly bound field needs an entry in
    // both places.
    target.ivWechatStatus = null;
    target.viewWechat = null;
    target.ivAliStatus = null;
    target.viewAli = null;
    target.tv_price = null;
    target.tv_sure = null;
  }
}
