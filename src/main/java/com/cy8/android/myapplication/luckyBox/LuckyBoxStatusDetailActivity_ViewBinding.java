/*
 * Connects each @BindView field of LuckyBoxStatusDetailActivity to its view in a given root and
 * releases those references again. Construction looks up each id under the source view and casts
 * it to the field's declared type. It uses the ButterKnife helper that fails at once if a view is
 * missing or of another type, so binding either completes or throws. unbind is the counterpart: it
 * clears the same fields and drops the target, and it may run only once.
 */
package com.cy8.android.myapplication.luckyBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LuckyBoxStatusDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; it is set to null on unbind to mark the bindings as
   * cleared.
   */
  private LuckyBoxStatusDetailActivity target;

  /**
   * With no root view given, the window's decor view is searched, so any id within the activity's
   * whole window can be found.
   */
  public LuckyBoxStatusDetailActivity_ViewBinding(LuckyBoxStatusDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are assigned in declaration order, and each lookup names its field in the failure
   * message, so a missing view reports which field could not be bound.
   */
  public LuckyBoxStatusDetailActivity_ViewBinding(LuckyBoxStatusDetailActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvStatusTip'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvWinTime = Utils.findRequiredViewAsType(source, R.id.tv_win_time, "field 'tvWinTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.viewApplyTime = Utils.findRequiredViewAsType(source, R.id.view_apply_time, "field 'viewApplyTime'", RelativeLayout.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.viewReceiveTime = Utils.findRequiredViewAsType(source, R.id.view_receive_time, "field 'viewReceiveTime'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.viewReason = Utils.findRequiredViewAsType(source, R.id.view_reason, "field 'viewReason'", RelativeLayout.class);
    target.tvApplySend = Utils.findRequiredViewAsType(source, R.id.tv_apply_send, "field 'tvApplySend'", TextView.class);
    target.tvRecover = Utils.findRequiredViewAsType(source, R.id.tv_recover, "field 'tvRecover'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LuckyBoxStatusDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the instance counts as unbound from
    // this line on.
    this.target = null;

    // Every bound field is set back to null, so the activity holds no view references after
    // unbind; reading one afterwards gives null.
    target.ivReturn = null;
    target.tvStatus = null;
    target.tvStatusTip = null;
    target.ivStatus = null;
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvWinTime = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvPayType = null;
    target.tvBuyTime = null;
    target.tvApplyTime = null;
    target.viewApplyTime = null;
    target.tvReceiveTime = null;
    target.viewReceiveTime = null;
    target.tvReason = null;
    target.viewReason = null;
    target.tvApplySend = null;
    target.tvRecover = null;
    target.viewBottom = null;
  }
}
