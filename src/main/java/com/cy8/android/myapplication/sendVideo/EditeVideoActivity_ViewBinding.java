/*
 * Binds EditeVideoActivity's six views with ButterKnife: the description NoteContentEditText, the
 * rounded cover image, the topic RecyclerView and text, and the save and publish
 * DrawableCenterTextViews. unbind nulls them once and throws if it is called again.
 */
package com.cy8.android.myapplication.sendVideo;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.DrawableCenterTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditeVideoActivity_ViewBinding implements Unbinder {
  private EditeVideoActivity target;

  public EditeVideoActivity_ViewBinding(EditeVideoActivity target) {
    // Looks up views in the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditeVideoActivity_ViewBinding(EditeVideoActivity target, View source) {
    this.target = target;

    // The typed lookup throws if edt_des in the layout is not a NoteContentEditText.
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", NoteContentEditText.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", DrawableCenterTextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", DrawableCenterTextView.class);
  }

  @Override
  public void unbind() {
    EditeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtDes = null;
    target.imgCover = null;
    target.rvTopic = null;
    target.tvTopic = null;
    target.tvSave = null;
    target.tvFabu = null;
  }
}
