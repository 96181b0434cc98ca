/*
 * Concrete binding for the store-upgrade layout, whose LinearLayout root holds 27 views that have
 * ids. The constructor uses mapBindings to fill a 28-slot array through sViewsWithIds. It passes
 * those slots to the parent constructor in that constructor's parameter order, keeps slot 0 as the
 * root, tags the root with this binding and leaves one pass pending. After that, mDirtyFlags is
 * the only mutable state: invalidateAll sets it and schedules a pass, hasPendingBindings reads it
 * and executeBindings clears it, each under the object's monitor.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

/**
 * The layout has no variables or expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityStoreUpgradeBindingImpl extends ActivityStoreUpgradeBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is kept
    // for the root, so numbering runs from 1 to 27.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_return, 1);
    sViewsWithIds.put(R.id.iv_notice, 2);
    sViewsWithIds.put(R.id.view_dot, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.tv_use_card, 5);
    sViewsWithIds.put(R.id.iv_castle, 6);
    sViewsWithIds.put(R.id.view_bg_1, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_date, 9);
    sViewsWithIds.put(R.id.pb_progress, 10);
    sViewsWithIds.put(R.id.tv_progress, 11);
    sViewsWithIds.put(R.id.iv_main, 12);
    sViewsWithIds.put(R.id.iv_card_using, 13);
    sViewsWithIds.put(R.id.tv_upgrade, 14);
    sViewsWithIds.put(R.id.iv_card, 15);
    sViewsWithIds.put(R.id.view_bg_2, 16);
    sViewsWithIds.put(R.id.tv_candy, 17);
    sViewsWithIds.put(R.id.view_income, 18);
    sViewsWithIds.put(R.id.tv_income, 19);
    sViewsWithIds.put(R.id.tv_receive, 20);
    sViewsWithIds.put(R.id.iv_1, 21);
    sViewsWithIds.put(R.id.iv_2, 22);
    sViewsWithIds.put(R.id.iv_3, 23);
    sViewsWithIds.put(R.id.iv_4, 24);
    sViewsWithIds.put(R.id.iv_5, 25);
    sViewsWithIds.put(R.id.iv_invite, 26);
    sViewsWithIds.put(R.id.recycler_view, 27);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityStoreUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 is the root plus the 27 ids above, so it must stay one above the highest slot, 27.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private ActivityStoreUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not index order: bindings[21] (iv_1) goes
    // first and bindings[4] (refresh_layout) goes in as a SmartRefreshLayout. If the layout's view
    // type for a slot changes, its cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[14]
        , (com.cy8.android.myapplication.mall.view.BlockTextSwitcher) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[16]
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[18]
        );
    // Slot 0 is the root LinearLayout, which has no entry in sViewsWithIds, so it is held here
    // rather than passed to the parent.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // mapBindings has already located the root, so its tag is cleared.
    this.mboundView0.setTag(null);
    // Registers this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // The constructor ends with a pass pending, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, and 0x1 is the one bit this layout uses.
        mDirtyFlags = 0x1L;
    }
    // Schedules a binding pass, which reaches executeBindings. The flag is already set when the
    // pass is requested.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Example: after construction the flag is 0x1 and this returns true; once executeBindings
        // has run it is 0 and this returns false.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so any id is reported as set and the value is dropped.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass; no view is written.
        mDirtyFlags = 0;
    }
  }
}
