/*
 * Binds the fragment's base_list RecyclerView from the inflated view when constructed, and clears
 * that field again on unbind.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class HomeAuctionFragment_ViewBinding implements Unbinder {
  private HomeAuctionFragment target;

  public HomeAuctionFragment_ViewBinding(HomeAuctionFragment target, View source) {
    this.target = target;

    target.base_list = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'base_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeAuctionFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_list = null;
  }
}
