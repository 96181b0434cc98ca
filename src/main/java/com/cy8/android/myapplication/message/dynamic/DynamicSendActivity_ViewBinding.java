/*
 * Binds DynamicSendActivity's four annotated view fields to views found by id under a root view,
 * and clears them again on unbind.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class DynamicSendActivity_ViewBinding implements Unbinder {
  private DynamicSendActivity target;

  public DynamicSendActivity_ViewBinding(DynamicSendActivity target) {
    // Uses the activity window's decor view as the root, so lookups cover the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicSendActivity_ViewBinding(DynamicSendActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is of
    // another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicSendActivity target = this.target;
    // unbind may run only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_send = null;
    target.et_content = null;
    target.rv_img = null;
  }
}
