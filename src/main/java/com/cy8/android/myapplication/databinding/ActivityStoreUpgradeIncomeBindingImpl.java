/*
 * Concrete binding for the income-list layout, whose LinearLayout root holds five views with ids.
 * The constructor maps the tree into a six-slot array and passes slots 1 to 5 to the parent in its
 * parameter order. It keeps slot 0 as the root, tags the root and marks the binding dirty.
 * mDirtyFlags is the only mutable state: invalidateAll sets it and schedules a pass,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

/**
 * The layout has no variables or expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityStoreUpgradeIncomeBindingImpl extends ActivityStoreUpgradeIncomeBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id to its array slot; slot 0 is kept for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_return, 1);
    sViewsWithIds.put(R.id.tv_income_today, 2);
    sViewsWithIds.put(R.id.tv_income_yesterday, 3);
    sViewsWithIds.put(R.id.base_smart, 4);
    sViewsWithIds.put(R.id.base_list, 5);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityStoreUpgradeIncomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots hold the root and the five ids, so the count must stay above the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityStoreUpgradeIncomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[5] (base_list) goes first because the parent takes baseList first. Each cast must
    // match the layout's view type or it throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root has already been found by mapBindings, so its tag is cleared.
    this.mboundView0.setTag(null);
    // Registers this binding on the root view.
    setRootTag(root);
    // The constructor ends with flag 0x1, so hasPendingBindings is true until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one bit this layout uses; any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables are declared, so every id returns true and the value is dropped.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no views to write, so the pass only clears the pending state.
        mDirtyFlags = 0;
    }
  }
}
