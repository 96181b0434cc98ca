/*
 * Binds MainSearchActivity's views by resource id and sends clicks on the delete, clear, cancel
 * and scan views to onViewClicked through debouncing listeners; unbind undoes all of it. Every
 * lookup is required, so a layout that lacks one of these ids fails at bind time instead of
 * leaving a null field.
 */
package com.cy8.android.myapplication.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainSearchActivity target;

  /**
   * Kept only so unbind can detach the click listeners; tv_cancle and fl_scan have no field in the
   * activity, so these references are the only handle on them.
   */
  private View imgDeleteView;
  private View imgClearView;
  private View tvCancleView;
  private View flScanView;

  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    // The activity form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    // Found and then cast in two steps because this view receives both a field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked, which
    // picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", NestedScrollView.class);
    target.vp_result = Utils.findRequiredViewAsType(source, R.id.vp_result, "field 'vp_result'", ViewPager.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.lineFlow = Utils.findRequiredViewAsType(source, R.id.lineFlow, "field 'lineFlow'", MyLineFlow.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_scan, "method 'onViewClicked'");
    flScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainSearchActivity target = this.target;
    // Copying target to a local and clearing the field first makes any later unbind throw instead
    // of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.llHistory = null;
    target.vp_result = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.tvExpand = null;
    target.lineFlow = null;
    target.ll_result = null;
    target.indicator = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    flScanView.setOnClickListener(null);
    flScanView = null;
  }
}
