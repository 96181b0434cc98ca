/*
 * Maps the auction rank layout's LinearLayout root and its eighteen id'd views into typed
 * references, and runs empty binding passes. mapBindings fills an array by the static table's
 * slots. The private constructor passes slots 1 to 18 to the superclass in its parameter order and
 * keeps slot 0 as mboundView0. Construction ends with invalidateAll, whose scheduled
 * executeBindings clears the dirty flag that hasPendingBindings reads.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

/**
 * The layout has no variables or expressions, so a binding pass only clears the dirty flag.
 */
public class ActivityAuctionRankBindingImpl extends ActivityAuctionRankBinding  {

  /**
   * No included layouts, so mapBindings gets null here.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is left for the root; each group id is followed directly by its head, name, amount
    // and level ids.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_return, 1);
    sViewsWithIds.put(R.id.gp_1, 2);
    sViewsWithIds.put(R.id.iv_head_1, 3);
    sViewsWithIds.put(R.id.tv_name_1, 4);
    sViewsWithIds.put(R.id.tv_amount_1, 5);
    sViewsWithIds.put(R.id.iv_level_1, 6);
    sViewsWithIds.put(R.id.gp_2, 7);
    sViewsWithIds.put(R.id.iv_head_2, 8);
    sViewsWithIds.put(R.id.tv_name_2, 9);
    sViewsWithIds.put(R.id.tv_amount_2, 10);
    sViewsWithIds.put(R.id.iv_level_2, 11);
    sViewsWithIds.put(R.id.gp_3, 12);
    sViewsWithIds.put(R.id.iv_head_3, 13);
    sViewsWithIds.put(R.id.tv_name_3, 14);
    sViewsWithIds.put(R.id.tv_amount_3, 15);
    sViewsWithIds.put(R.id.iv_level_3, 16);
    sViewsWithIds.put(R.id.magic_indicator, 17);
    sViewsWithIds.put(R.id.view_pager, 18);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAuctionRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 19: the 18 ids in the table plus the root slot. It must grow with the
    // table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityAuctionRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (gp_1) is passed first because the superclass orders its parameters by field name;
    // slot 1 (iv_return) appears tenth.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[1]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (androidx.viewpager.widget.ViewPager) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once it is held in slot 0; setRootTag then links root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty with a pass scheduled, so hasPendingBindings is true until that
    // pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 alone marks a pending pass; the initial all-ones value is replaced here at
        // construction.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts, whatever bits are set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist for this layout; each call returns true and has no effect.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The only work of a pass is resetting the flag, under the lock invalidateAll also takes.
        mDirtyFlags = 0;
    }
  }
}
