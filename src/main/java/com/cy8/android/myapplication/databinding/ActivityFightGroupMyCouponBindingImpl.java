/*
 * Maps the coupon layout's LinearLayout root and eight id'd views into typed references, with
 * empty binding passes. mapBindings fills an array by the static table's slots. The private
 * constructor passes slots 1 to 8 to the superclass and keeps slot 0 as mboundView0. invalidateAll
 * at the end of construction schedules the pass that clears the dirty flag hasPendingBindings
 * reads.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

/**
 * The layout has no variables or expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityFightGroupMyCouponBindingImpl extends ActivityFightGroupMyCouponBinding  {

  /**
   * The layout has no includes.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Eight ids take slots 1 to 8; slot 0 is the LinearLayout root, not smart_refresh_layout,
    // which is slot 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_buy_to_fg, 1);
    sViewsWithIds.put(R.id.view_buy_to_fg, 2);
    sViewsWithIds.put(R.id.tv_buy_to_auction, 3);
    sViewsWithIds.put(R.id.view_buy_to_auction, 4);
    sViewsWithIds.put(R.id.smart_refresh_layout, 5);
    sViewsWithIds.put(R.id.base_list, 6);
    sViewsWithIds.put(R.id.tv_amount, 7);
    sViewsWithIds.put(R.id.tv_buy, 8);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityFightGroupMyCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 9: eight ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityFightGroupMyCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: base_list from slot 6 first, then
    // smart_refresh_layout from slot 5.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after capture; setRootTag then ties root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks a pass as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True after construction until executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables are declared, so every id returns true and nothing changes.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass only resets the flag, under the same lock as invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
