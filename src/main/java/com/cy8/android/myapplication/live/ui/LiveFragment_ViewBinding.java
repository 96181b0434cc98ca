/*
 * Wires LiveFragment's @BindView fields and its @OnClick handler to the layout, and undoes both in
 * unbind(). The search icon and the cancel text are each looked up once, assigned to their fields
 * and kept in ivSearchView and tvCancelView. Each gets a click listener that forwards to
 * onViewClicked, which tells the two apart by id. unbind() nulls the fields, removes those two
 * listeners and drops the kept views, and it can run only once per binding.
 */
package com.cy8.android.myapplication.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Kept only so unbind() can detach the click listener set on this view.
   */
  private View ivSearchView;

  private View tvCancelView;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target) {
    // Binding from the decor view requires the activity's content layout to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // A plain required lookup followed by castView is used here because the same view also gets a
    // listener; the message names both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", LinearLayout.class);
    target.viewEt = Utils.findRequiredViewAsType(source, R.id.view_et, "field 'viewEt'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // Clearing target first makes a second unbind() throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.iv_search = null;
    target.view1 = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.viewSearch = null;
    target.viewEt = null;
    target.imgReturn = null;

    // The listeners capture the target, so removing them keeps the views from holding on to
    // LiveFragment after unbinding.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
