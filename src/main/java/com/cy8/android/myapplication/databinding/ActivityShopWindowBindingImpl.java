/*
 * Concrete binding for activity_shop_window. It resolves the layout's views once and hands them to
 * the abstract base. mapBindings walks the root view and fills a slot array using the static
 * id-to-slot table, and the private constructor then casts each slot into the matching base field.
 * Here the root itself is the SmartRefreshLayout exposed as refresh. executeBindings updates no
 * view, so invalidateAll only sets a dirty flag and schedules a rebind, and executeBindings only
 * clears that flag.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

public class ActivityShopWindowBindingImpl extends ActivityShopWindowBinding  {

  /**
   * Null, so no included layouts are resolved.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots starting at 1, because slot 0 holds the root. R.id.refresh has no
    // entry because it is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_poster, 1);
    sViewsWithIds.put(R.id.view_title, 2);
    sViewsWithIds.put(R.id.tv_shop_name, 3);
    sViewsWithIds.put(R.id.tv_current_level, 4);
    sViewsWithIds.put(R.id.tv_auth, 5);
    sViewsWithIds.put(R.id.iv_shop, 6);
    sViewsWithIds.put(R.id.iv_shop_upgrade, 7);
    sViewsWithIds.put(R.id.tv_choose_num, 8);
    sViewsWithIds.put(R.id.tv_choose, 9);
    sViewsWithIds.put(R.id.tv_today, 10);
    sViewsWithIds.put(R.id.tv_wait, 11);
    sViewsWithIds.put(R.id.tv_amount, 12);
    sViewsWithIds.put(R.id.tv_my_store, 13);
    sViewsWithIds.put(R.id.tv_choose_center, 14);
    sViewsWithIds.put(R.id.tv_warehouse, 15);
    sViewsWithIds.put(R.id.tv_on_sale, 16);
    sViewsWithIds.put(R.id.fl_will_delivered, 17);
    sViewsWithIds.put(R.id.fl_delivered, 18);
    sViewsWithIds.put(R.id.fl_complete, 19);
    sViewsWithIds.put(R.id.fl_refund, 20);
    sViewsWithIds.put(R.id.fl_delete, 21);
    sViewsWithIds.put(R.id.iv_back, 22);
    sViewsWithIds.put(R.id.iv_order, 23);
  }
  // every bit set: all bindings start out dirty
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityShopWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots: 23 id entries plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityShopWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base's alphabetical parameter order, not slot order. For example,
    // flComplete comes from slot 19, and refresh comes from slot 0, the root. The 0 before them
    // means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[19]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[20]
        , (android.widget.FrameLayout) bindings[17]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        );
    // refresh is the root view, so its tag is cleared through the public field and no separate
    // private root field is needed.
    this.refresh.setTag(null);

    // Stores the binding on the root view so that later lookups by view find it.
    setRootTag(root);
    // Starts the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single set bit is enough, because any non-zero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock. It schedules executeBindings and does not run it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Nothing is stored for any id, and the result is true for every id.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears the pending state without touching any view.
        mDirtyFlags = 0;
    }
  }
}
