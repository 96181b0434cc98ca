/*
 * Wraps the withdraw layout's LinearLayout root and its seventeen id'd views in typed references,
 * and runs binding passes that have nothing to set. The static table gives each R.id a slot in the
 * array that mapBindings fills from the view tree. The private constructor casts those slots into
 * the superclass constructor and keeps slot 0 as mboundView0. It then calls invalidateAll, which
 * marks the binding dirty and requests a rebind. A later executeBindings clears the flag, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

/**
 * The layout has no variables or expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityAuctionMyBalanceWithdrawBindingImpl extends ActivityAuctionMyBalanceWithdrawBinding  {

  /**
   * Null because the layout has no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots start at 1 because mapBindings reserves slot 0 for the root view; each id needs a
    // distinct slot below the array size given in the public constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ic_return, 1);
    sViewsWithIds.put(R.id.tv_record, 2);
    sViewsWithIds.put(R.id.tv_balance, 3);
    sViewsWithIds.put(R.id.tv_tip, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.view_custom_amount, 6);
    sViewsWithIds.put(R.id.et_custom_amount, 7);
    sViewsWithIds.put(R.id.tv_ali_pay, 8);
    sViewsWithIds.put(R.id.line_ali_pay, 9);
    sViewsWithIds.put(R.id.tv_bank, 10);
    sViewsWithIds.put(R.id.line_bank, 11);
    sViewsWithIds.put(R.id.view_info, 12);
    sViewsWithIds.put(R.id.iv_pay_icon, 13);
    sViewsWithIds.put(R.id.tv_name, 14);
    sViewsWithIds.put(R.id.tv_number, 15);
    sViewsWithIds.put(R.id.tv_withdraw_tips, 16);
    sViewsWithIds.put(R.id.tv_confirm, 17);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAuctionMyBalanceWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 18: the 17 table entries plus root slot 0. Adding a table entry without
    // raising this count leaves mapBindings no slot for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityAuctionMyBalanceWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so bindings[7]
    // (et_custom_amount in the table) comes first; the leading 0 means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[13]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[16]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the root's tag now that it sits in slot 0, and setRootTag then attaches this binding
    // to root; this order lets later lookups on the root find the binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is ever set since the layout has no expressions; any nonzero value counts as
        // a pending pass.
        mDirtyFlags = 0x1L;
    }
    // Schedules a binding pass instead of running one here; executeBindings resets the flags when
    // it runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction, and after each invalidateAll, until executeBindings has run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so every id is reported as accepted and nothing is
      // stored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (field count 0), so there is never a change that would need a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Cleared under the same lock invalidateAll uses, so a concurrent invalidateAll either
        // lands before this reset or leaves the flag set afterwards.
        mDirtyFlags = 0;
    }
  }
}
