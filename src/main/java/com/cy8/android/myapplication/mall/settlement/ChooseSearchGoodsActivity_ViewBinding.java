/*
 * Connects ChooseSearchGoodsActivity's annotated fields to views under a root view and sends
 * clicks on seven of those views to its onViewClicked. The constructor looks up each required view
 * by id and casts it to the field's type. For each clickable view it also keeps a reference in one
 * of the view7f... fields so unbind can detach the listener later. unbind clears every bound field
 * and listener, and calling it a second time throws.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.search.MyLineFlow;

public class ChooseSearchGoodsActivity_ViewBinding implements Unbinder {
  private ChooseSearchGoodsActivity target;

  private View view7f0901ee;

  private View view7f090281;

  private View view7f09027b;

  private View view7f0907e2;

  private View view7f0907da;

  private View view7f09071e;

  private View view7f090750;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public ChooseSearchGoodsActivity_ViewBinding(ChooseSearchGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSearchGoodsActivity_ViewBinding(ChooseSearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler and appears in the exception thrown when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    view7f0901ee = view;
    // A DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the
    // shared handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are bound with a single typed lookup, and no reference is kept
    // for unbind.
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", NestedScrollView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.lineFlow = Utils.findRequiredViewAsType(source, R.id.lineFlow, "field 'lineFlow'", MyLineFlow.class);
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
    target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    view7f0907e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang' and method 'onViewClicked'");
    target.tvXiaoliang = Utils.castView(view, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
    view7f0907da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view7f09071e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    // tv_search has a click handler but no field, so it is stored only for clearing its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSearchGoodsActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.imgDelete = null;
    target.llHistory = null;
    target.llResult = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.tvExpand = null;
    target.lineFlow = null;
    target.tvZonghe = null;
    target.tvXiaoliang = null;
    target.tvPrice = null;
    target.imgTop = null;

    // Detaching each listener drops the views' references to the target after unbind.
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f0907e2.setOnClickListener(null);
    view7f0907e2 = null;
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f09071e.setOnClickListener(null);
    view7f09071e = null;
    view7f090750.setOnClickListener(null);
    view7f090750 = null;
  }
}
