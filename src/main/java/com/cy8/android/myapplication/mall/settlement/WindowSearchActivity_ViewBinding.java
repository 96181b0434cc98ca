/*
 * Binds WindowSearchActivity's views. The constructor looks up each required id under a root view
 * and assigns it to the activity's field. For each clickable view it installs a debounced listener
 * that forwards to onViewClicked. The clickable views are also kept in local fields so unbind can
 * detach their listeners. unbind nulls the activity's view fields and those listeners, and it may
 * run only once.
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

public class WindowSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private WindowSearchActivity target;

  /**
   * Kept only for views that receive a click listener, so unbind can remove it.
   */
  private View imgDeleteViewRef;
  private View imgClearViewRef;
  private View tvZongheViewRef;
  private View tvXiaoliangViewRef;
  private View tvPriceViewRef;
  private View flBackViewRef;
  private View tvSearchViewRef;

  public WindowSearchActivity_ViewBinding(WindowSearchActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WindowSearchActivity_ViewBinding(final WindowSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout,
    // and castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteViewRef = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", NestedScrollView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.lineFlow = Utils.findRequiredViewAsType(source, R.id.lineFlow, "field 'lineFlow'", MyLineFlow.class);
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
    target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    tvZongheViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang' and method 'onViewClicked'");
    target.tvXiaoliang = Utils.castView(view, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
    tvXiaoliangViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.view_sort = Utils.findRequiredViewAsType(source, R.id.view_sort, "field 'view_sort'", FrameLayout.class);
    // fl_back and tv_search have no field in the activity; only their click listeners are wired.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WindowSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.view_sort = null;

    // Each listener captures target, so removing it stops these views from keeping the activity
    // reachable.
    imgDeleteViewRef.setOnClickListener(null);
    imgDeleteViewRef = null;
    imgClearViewRef.setOnClickListener(null);
    imgClearViewRef = null;
    tvZongheViewRef.setOnClickListener(null);
    tvZongheViewRef = null;
    tvXiaoliangViewRef.setOnClickListener(null);
    tvXiaoliangViewRef = null;
    tvPriceViewRef.setOnClickListener(null);
    tvPriceViewRef = null;
    flBackViewRef.setOnClickListener(null);
    flBackViewRef = null;
    tvSearchViewRef.setOnClickListener(null);
    tvSearchViewRef = null;
  }
}
