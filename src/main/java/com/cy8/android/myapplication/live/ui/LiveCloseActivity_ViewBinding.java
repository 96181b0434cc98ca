/*
 * Connects LiveCloseActivity's @BindView fields to the views of its layout and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each id in a source view and
 * assigns the cast result to the matching field. unbind() nulls every one of those fields so the
 * activity stops referencing its views, and it may run only once per binding.
 */
package com.cy8.android.myapplication.live.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveCloseActivity_ViewBinding implements Unbinder {
  private LiveCloseActivity target;

  @UiThread
  public LiveCloseActivity_ViewBinding(LiveCloseActivity target) {
    // Binding from the window's decor view means the activity's content layout must already be
    // set, or the required lookups will not find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCloseActivity_ViewBinding(LiveCloseActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here with the
    // quoted field name in the message instead of leaving a null field.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCloseActivity target = this.target;
    // The target is cleared before the fields, so a second unbind() sees null and throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_head = null;
    target.tv_reward = null;
    target.tv_live_time = null;
    target.tv_watch_num = null;
    target.tvGiftCount = null;
    target.tvCommentCount = null;
    target.tvLikeCount = null;
    target.tvGet = null;
    target.recyclerView = null;
  }
}
