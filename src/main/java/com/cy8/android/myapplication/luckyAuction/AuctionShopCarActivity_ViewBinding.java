/*
 * Binds the shopping-cart activity's view fields to the views in its layout and clears them again
 * later. The one-argument constructor passes the window's decor view to the two-argument
 * constructor. That constructor fills each field with Utils.findRequiredViewAsType, which fails
 * with an exception if a view is missing or has another type. unbind sets every field back to null
 * and may be called only once per binding.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuctionShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared, which is how unbind rejects a second call.
   */
  private AuctionShopCarActivity target;

  /**
   * Searches the whole window, so the layout must already be set on the activity or the required
   * lookups below fail.
   */
  public AuctionShopCarActivity_ViewBinding(AuctionShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes the field's name as its description, so a failure names the field whose
   * view is missing or of the wrong type; the lookups don't depend on one another, so their order
   * doesn't matter.
   */
  public AuctionShopCarActivity_ViewBinding(AuctionShopCarActivity target, View source) {
    this.target = target;

    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.rvFailure = Utils.findRequiredViewAsType(source, R.id.rv_failure, "field 'rvFailure'", RecyclerView.class);
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", RelativeLayout.class);
    target.tvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tvLikeTitle'", TextView.class);
    // Three fields here are ConstraintLayout and viewEmpty is a LinearLayout, so the view types in
    // the layout must match these classes or the lookup fails.
    target.viewLike = Utils.findRequiredViewAsType(source, R.id.view_like, "field 'viewLike'", ConstraintLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
    target.viewFailure = Utils.findRequiredViewAsType(source, R.id.view_failure, "field 'viewFailure'", ConstraintLayout.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
    target.tvFailureCount = Utils.findRequiredViewAsType(source, R.id.tv_failure_count, "field 'tvFailureCount'", TextView.class);
    target.tvClearFailure = Utils.findRequiredViewAsType(source, R.id.tv_clear_failure, "field 'tvClearFailure'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local and the field cleared before the views are released, so a
    // repeated call finds null and throws instead of clearing twice.
    AuctionShopCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that still touches them after
    // unbind gets a NullPointerException.
    target.baseList = null;
    target.rvFailure = null;
    target.baseSmart = null;
    target.tvConfirm = null;
    target.ivCheck = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvPriceTxt = null;
    target.ivReturn = null;
    target.tvDelete = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.tvLikeTitle = null;
    target.viewLike = null;
    target.viewBottom = null;
    target.viewFailure = null;
    target.rvLike = null;
    target.scrollView = null;
    target.tvEmpty = null;
    target.viewEmpty = null;
    target.tvFailureCount = null;
    target.tvClearFailure = null;
  }
}
