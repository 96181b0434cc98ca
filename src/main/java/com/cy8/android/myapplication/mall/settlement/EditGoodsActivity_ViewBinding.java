/*
 * Looks up six views of EditGoodsActivity by id and stores them in its fields: a WebView, three
 * TextViews and two EditTexts. unbind nulls the same six fields, so the activity stops holding its
 * views.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.smtt.sdk.WebView;

public class EditGoodsActivity_ViewBinding implements Unbinder {
  private EditGoodsActivity target;

  public EditGoodsActivity_ViewBinding(EditGoodsActivity target) {
    // With no source view given, the search starts at the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditGoodsActivity_ViewBinding(EditGoodsActivity target, View source) {
    this.target = target;

    // The WebView class here comes from the com.tencent.smtt.sdk package, not android.webkit. The
    // lookup casts to that class, so the layout must declare it or the binding throws.
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
  }

  @Override
  public void unbind() {
    EditGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSpeWeb = null;
    target.tv_sure = null;
    target.tv_profit = null;
    target.tv_good_name = null;
    target.et_price = null;
    target.et_num = null;
  }
}
