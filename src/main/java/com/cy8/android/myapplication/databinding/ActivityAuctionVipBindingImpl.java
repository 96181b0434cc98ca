/*
 * Maps the views of activity_auction_vip for its abstract binding. The public constructor walks
 * the inflated tree once with mapBindings, which fills an array indexed by the numbers in
 * sViewsWithIds. The private constructor then passes those entries to the superclass by position.
 * No layout variables or observable fields are bound, so the rebind cycle only raises and clears a
 * dirty flag: invalidateAll sets it, hasPendingBindings reports it, and executeBindings resets it.
 */
package com.cy8.android.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cy8.android.myapplication.R;

public class ActivityAuctionVipBindingImpl extends ActivityAuctionVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is mapped to its slot in the bindings array. Slot 0 is left for the root,
        // so the 16 ids here fill slots 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.ic_return, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_card, 5);
        sViewsWithIds.put(R.id.view_content, 6);
        sViewsWithIds.put(R.id.tv_vip_1, 7);
        sViewsWithIds.put(R.id.tv_status_txt, 8);
        sViewsWithIds.put(R.id.tv_explain_data, 9);
        sViewsWithIds.put(R.id.tv_explain_txt, 10);
        sViewsWithIds.put(R.id.tv_status_btn, 11);
        sViewsWithIds.put(R.id.tv_power_combo, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.tv_power_txt, 14);
        sViewsWithIds.put(R.id.rv_benefit, 15);
        sViewsWithIds.put(R.id.tv_unlock, 16);
    }

    public ActivityAuctionVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 17: root slot 0 plus the 16 id slots. sIncludes is null because the
        // layout holds no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAuctionVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Each cast must match
        // the view's type in the layout. For example, R.id.tv_title maps to 4, so bindings[4]
        // becomes tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on the root view.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Field initializers run once super returns, so mDirtyFlags already holds all ones here.
        // This call narrows it to the single bit 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this object's lock, here and in the two
        // methods below.
        synchronized(this) {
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
        boolean variableSet = true;
            // No variable is stored; true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no expressions run, so the views keep whatever state
            // activity code sets on them.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
