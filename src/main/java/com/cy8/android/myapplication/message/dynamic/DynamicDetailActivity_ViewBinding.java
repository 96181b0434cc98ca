/*
 * Connects the activity's @BindView fields to views by id. The constructor looks up each view
 * under the given root, or under the window's decor view, and fails if a view is missing or has
 * the wrong type. unbind sets every field and the stored target to null.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Without an explicit root view, every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_comment_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_1, "field 'tv_comment_num_1'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field name differs from the layout id only here: recyclerView is bound to rv_comment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'recyclerView'", RecyclerView.class);
    target.edt_comment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edt_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Because target is cleared right after this check, a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.rv_img = null;
    target.tv_time = null;
    target.iv_like = null;
    target.tv_like_num = null;
    target.tv_comment_num = null;
    target.tv_comment_num_1 = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.edt_comment = null;
  }
}
