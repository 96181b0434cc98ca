/*
 * Finds the base_list RecyclerView of AuctionChildFragment in the fragment's root view and clears
 * it again on unbind.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AuctionChildFragment_ViewBinding implements Unbinder {
  private AuctionChildFragment target;

  public AuctionChildFragment_ViewBinding(AuctionChildFragment target, View source) {
    this.target = target;

    // Throws if base_list is missing or is not a RecyclerView.
    target.base_list = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'base_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuctionChildFragment target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_list = null;
  }
}
