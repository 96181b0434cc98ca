/*
 * Maps the VIP layout's SmartRefreshLayout root and its fourteen id'd views into the superclass
 * fields, with binding passes that set nothing. mapBindings fills an array by the static table's
 * slots. The root from slot 0 becomes the superclass's smartRefreshLayout, so this class keeps no
 * separate root field. invalidateAll at the end of construction leaves a pass pending until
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
public class ActivityFightGroupVipBindingImpl extends ActivityFightGroupVipBinding  {

  /**
   * No included layouts to resolve.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 14 follow layout order; slot 0 is the refresh layout root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ic_return, 1);
    sViewsWithIds.put(R.id.iv_more, 2);
    sViewsWithIds.put(R.id.tv_status_txt, 3);
    sViewsWithIds.put(R.id.tv_explain_data, 4);
    sViewsWithIds.put(R.id.tv_explain_txt, 5);
    sViewsWithIds.put(R.id.tv_status_btn, 6);
    sViewsWithIds.put(R.id.gp_switch, 7);
    sViewsWithIds.put(R.id.iv_switch, 8);
    sViewsWithIds.put(R.id.gp_switch_auction, 9);
    sViewsWithIds.put(R.id.iv_switch_auction, 10);
    sViewsWithIds.put(R.id.recycler_view, 11);
    sViewsWithIds.put(R.id.tv_power_txt, 12);
    sViewsWithIds.put(R.id.rv_benefit, 13);
    sViewsWithIds.put(R.id.tv_unlock, 14);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFightGroupVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 15: fourteen ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityFightGroupVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is ninth in the argument list and is cast to SmartRefreshLayout, so the layout's root
    // must be of that type.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the root's tag via the superclass field before setRootTag links root to this binding.
    this.smartRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 alone marks pending work.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist, so each call returns true with no effect.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag, under the shared lock.
        mDirtyFlags = 0;
    }
  }
}
