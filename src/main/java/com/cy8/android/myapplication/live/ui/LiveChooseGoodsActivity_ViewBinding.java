/*
 * Binds LiveChooseGoodsActivity's views into its fields and routes clicks on the search icon and
 * the cancel button to the activity's onViewClicked. A lookup throws an exception whose message
 * includes the field text if the id is missing or has the wrong view class. The two clicked views
 * are kept so unbind() can remove their listeners after nulling the fields, and a second unbind()
 * throws.
 */
package com.cy8.android.myapplication.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.core.widget.BaseTitleBar;
import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveChooseGoodsActivity_ViewBinding implements Unbinder {
  private LiveChooseGoodsActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the activity's own ivSearch field is
   * cleared separately.
   */
  private View ivSearchView;

  private View tvCancelView;

  public LiveChooseGoodsActivity_ViewBinding(LiveChooseGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public LiveChooseGoodsActivity_ViewBinding(final LiveChooseGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvChooseNumber = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tvChooseNumber'", TextView.class);
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BaseTitleBar.class);
    // Uses findRequiredView followed by castView, rather than one typed lookup, because the raw
    // view is needed both to attach a listener and to store in ivSearchView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. It passes the clicked view through,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.viewEt = Utils.findRequiredViewAsType(source, R.id.view_et, "field 'viewEt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", LinearLayout.class);
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveChooseGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the instance field first makes any later unbind() call throw.
    this.target = null;

    target.tvChooseNumber = null;
    target.baseList = null;
    target.tvConfirm = null;
    target.titlebar = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.viewEt = null;
    target.tvCancel = null;
    target.viewSearch = null;
    target.baseSmart = null;

    // Removing the listeners stops clicks from reaching the captured activity after unbind().
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
