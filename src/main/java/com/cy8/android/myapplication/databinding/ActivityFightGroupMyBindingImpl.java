/*
 * Maps the fight-group page's SmartRefreshLayout root and its thirty-four id'd views into the
 * superclass's typed fields, with binding passes that set nothing. The static table assigns each
 * R.id a slot from 1 to 34 in the array mapBindings fills. Slot 0 holds the root itself. That root
 * is passed into the superclass as its smartRefreshLayout, so no separate root field is kept here.
 * After the constructor's invalidateAll, hasPendingBindings stays true until the scheduled
 * executeBindings clears the flag.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

/**
 * The layout has no variables or expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityFightGroupMyBindingImpl extends ActivityFightGroupMyBinding  {

  /**
   * Null: the layout includes no other layouts.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids go in layout order from iv_bg at 1 to fl_order_4 at 34, leaving slot 0 for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.view_top, 2);
    sViewsWithIds.put(R.id.iv_return, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_setting, 5);
    sViewsWithIds.put(R.id.tv_balance_txt, 6);
    sViewsWithIds.put(R.id.tv_balance, 7);
    sViewsWithIds.put(R.id.tv_go_transfer, 8);
    sViewsWithIds.put(R.id.tv_go_withdraw, 9);
    sViewsWithIds.put(R.id.iv_bg_2, 10);
    sViewsWithIds.put(R.id.tv_vip_1, 11);
    sViewsWithIds.put(R.id.tv_status_txt, 12);
    sViewsWithIds.put(R.id.tv_explain_data, 13);
    sViewsWithIds.put(R.id.tv_explain_txt, 14);
    sViewsWithIds.put(R.id.tv_status_btn, 15);
    sViewsWithIds.put(R.id.view_assets, 16);
    sViewsWithIds.put(R.id.view_1, 17);
    sViewsWithIds.put(R.id.tv_future_txt, 18);
    sViewsWithIds.put(R.id.tv_wait_record, 19);
    sViewsWithIds.put(R.id.tv_money_txt, 20);
    sViewsWithIds.put(R.id.tv_received, 21);
    sViewsWithIds.put(R.id.tv_accumulate_txt, 22);
    sViewsWithIds.put(R.id.tv_total_profit, 23);
    sViewsWithIds.put(R.id.view_profit, 24);
    sViewsWithIds.put(R.id.tv_mall_profit, 25);
    sViewsWithIds.put(R.id.iv_coupon, 26);
    sViewsWithIds.put(R.id.iv_travel_freely_card, 27);
    sViewsWithIds.put(R.id.view_bottom, 28);
    sViewsWithIds.put(R.id.tv_title_bottom, 29);
    sViewsWithIds.put(R.id.tv_order_count, 30);
    sViewsWithIds.put(R.id.fl_order_1, 31);
    sViewsWithIds.put(R.id.fl_order_2, 32);
    sViewsWithIds.put(R.id.fl_order_3, 33);
    sViewsWithIds.put(R.id.fl_order_4, 34);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFightGroupMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 35: 34 table slots plus root slot 0. A new id needs both a table entry and
    // a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private ActivityFightGroupMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, so the four FrameLayouts from slots 31 to
    // 34 come first. The root from slot 0 is eleventh, cast to SmartRefreshLayout, which requires
    // the layout's root to be that type or the cast fails.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[31]
        , (android.widget.FrameLayout) bindings[32]
        , (android.widget.FrameLayout) bindings[33]
        , (android.widget.FrameLayout) bindings[34]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[27]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // The root is reached through the superclass field filled from slot 0; its tag is cleared
    // before setRootTag attaches this binding.
    this.smartRefreshLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices since there are no expressions to track separately.
        mDirtyFlags = 0x1L;
    }
    // The pass is deferred; until it runs, hasPendingBindings returns true.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the lock that invalidateAll and executeBindings use for writes.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // With no layout variables, every id is answered true and ignored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field count 0 means no observable is ever watched, so false is the only answer.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resets the flag; there are no views to update.
        mDirtyFlags = 0;
    }
  }
}
