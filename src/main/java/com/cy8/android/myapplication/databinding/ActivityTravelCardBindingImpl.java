/*
 * Concrete binding for the travel-card layout, whose root is the SmartRefreshLayout itself, so no
 * separate root field is kept. The constructor maps the tree into nine slots and passes all of
 * them, including slot 0, to the parent in its parameter order. It then tags the root and leaves a
 * pass pending. mDirtyFlags is the only mutable state, set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

/**
 * The layout has no variables or expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityTravelCardBindingImpl extends ActivityTravelCardBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 8; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ic_return, 1);
    sViewsWithIds.put(R.id.iv_more, 2);
    sViewsWithIds.put(R.id.tv_status_txt, 3);
    sViewsWithIds.put(R.id.tv_explain_txt, 4);
    sViewsWithIds.put(R.id.tv_status_btn, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.tv_tip_txt, 7);
    sViewsWithIds.put(R.id.tv_unlock, 8);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityTravelCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus 8 ids, one above the highest slot, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityTravelCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0], the root, goes to the smartRefreshLayout parameter. A root of any other type
    // would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // The root is reached through the parent's field, and its tag is cleared after mapping.
    this.smartRefreshLayout.setTag(null);
    // Registers this binding on the root view.
    setRootTag(root);
    // The constructor ends with flag 0x1, so a pass is pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the one bit used; any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // This is true from construction until the first executeBindings call.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist, so any id returns true and the value is dropped.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass only resets the flag to 0.
        mDirtyFlags = 0;
    }
  }
}
