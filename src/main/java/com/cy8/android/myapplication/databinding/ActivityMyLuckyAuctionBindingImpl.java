/*
 * Concrete binding for activity_my_lucky_auction. It locates each view that has an id exactly once
 * and hands the views to the abstract base. A static table maps each view id to a slot in an
 * array. The public constructor has mapBindings walk the root view and fill that array, and the
 * private constructor then casts each slot into the matching base field. executeBindings updates
 * no view, so the rebinding cycle only tracks a dirty flag: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy8.android.myapplication.R;

public class ActivityMyLuckyAuctionBindingImpl extends ActivityMyLuckyAuctionBinding  {

  /**
   * Null, so mapBindings resolves no included layouts.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slot indices in the bindings array. Slot 0 is reserved for the root, so
    // numbering starts at 1. For example, R.id.base_list maps to slot 41, which the private
    // constructor casts to RecyclerView for baseList.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.base_smart, 1);
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.view_top, 3);
    sViewsWithIds.put(R.id.iv_return, 4);
    sViewsWithIds.put(R.id.iv_setting, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_balance_txt, 7);
    sViewsWithIds.put(R.id.tv_balance, 8);
    sViewsWithIds.put(R.id.tv_go_transfer, 9);
    sViewsWithIds.put(R.id.tv_go_withdraw, 10);
    sViewsWithIds.put(R.id.iv_bg_2, 11);
    sViewsWithIds.put(R.id.tv_vip_1, 12);
    sViewsWithIds.put(R.id.tv_status_txt, 13);
    sViewsWithIds.put(R.id.tv_explain_data, 14);
    sViewsWithIds.put(R.id.tv_explain_txt, 15);
    sViewsWithIds.put(R.id.tv_status_btn, 16);
    sViewsWithIds.put(R.id.view_assets, 17);
    sViewsWithIds.put(R.id.view_1, 18);
    sViewsWithIds.put(R.id.tv_future_txt, 19);
    sViewsWithIds.put(R.id.tv_wait_record, 20);
    sViewsWithIds.put(R.id.tv_money_txt, 21);
    sViewsWithIds.put(R.id.tv_received, 22);
    sViewsWithIds.put(R.id.tv_accumulate_txt, 23);
    sViewsWithIds.put(R.id.tv_total_profit, 24);
    sViewsWithIds.put(R.id.view_profit, 25);
    sViewsWithIds.put(R.id.tv_mall_profit_txt, 26);
    sViewsWithIds.put(R.id.tv_mall_profit, 27);
    sViewsWithIds.put(R.id.tv_score_txt, 28);
    sViewsWithIds.put(R.id.tv_score, 29);
    sViewsWithIds.put(R.id.iv_coupon, 30);
    sViewsWithIds.put(R.id.view_bottom, 31);
    sViewsWithIds.put(R.id.tv_title_bottom, 32);
    sViewsWithIds.put(R.id.tv_order_count, 33);
    sViewsWithIds.put(R.id.tv_all_order, 34);
    sViewsWithIds.put(R.id.fl_order_1, 35);
    sViewsWithIds.put(R.id.fl_order_2, 36);
    sViewsWithIds.put(R.id.fl_order_3, 37);
    sViewsWithIds.put(R.id.fl_order_4, 38);
    sViewsWithIds.put(R.id.view_like, 39);
    sViewsWithIds.put(R.id.tv_like_title, 40);
    sViewsWithIds.put(R.id.base_list, 41);
    sViewsWithIds.put(R.id.view_tip, 42);
  }
  // every bit set: all bindings start out dirty
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Called by the runtime when this layout is inflated or bound.
   */
  public ActivityMyLuckyAuctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 43 is the slot count: 42 id entries plus slot 0 for the root. It is one more than the
    // highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }
  private ActivityMyLuckyAuctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's alphabetical parameter order, not slot order, so the
    // indices jump: baseList takes slot 41 and baseSmart takes slot 1. The 0 means no observable
    // fields are tracked, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[41]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[35]
        , (android.widget.FrameLayout) bindings[36]
        , (android.widget.FrameLayout) bindings[37]
        , (android.widget.FrameLayout) bindings[38]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[20]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[42]
        , (android.widget.RelativeLayout) bindings[3]
        );
    // Slot 0 is the root ConstraintLayout. It has no public field, so it is kept privately.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root view.
    this.mboundView0.setTag(null);

    // Stores this binding on the root view, which lets later bind and DataBindingUtil.getBinding
    // calls find it.
    setRootTag(root);
    // Marks the binding dirty and schedules its first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with a single bit. Any non-zero value counts as
        // pending.
        mDirtyFlags = 0x1L;
    }
    // Runs outside the lock and only schedules executeBindings. It does not run it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings use when writing
    // them. The result is true from construction until the first executeBindings clears the flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Nothing is stored for any id, yet the result is true for every id.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resets only the dirty state and updates no view. After this runs, hasPendingBindings
        // returns false.
        mDirtyFlags = 0;
    }
  }
}
