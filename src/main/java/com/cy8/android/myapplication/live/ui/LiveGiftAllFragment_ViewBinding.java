/*
 * Looks up the gift RecyclerView in the fragment's root view and writes it into rvGift, then
 * clears that field on unbind.
 */
package com.cy8.android.myapplication.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

/**
 * ButterKnife binding for LiveGiftAllFragment; the fragment passes its own root view as source.
 */
public class LiveGiftAllFragment_ViewBinding implements Unbinder {
  private LiveGiftAllFragment target;

  @UiThread
  public LiveGiftAllFragment_ViewBinding(LiveGiftAllFragment target, View source) {
    this.target = target;

    // Throws with rvGift named in the message if rv_gift is missing or is not a RecyclerView.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGiftAllFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so the binding stops holding the fragment.
    this.target = null;

    target.rvGift = null;
  }
}
