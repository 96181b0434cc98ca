/*
 * Butter Knife binding for MusicUseActivity. The constructor looks up eight views by id in the
 * source view, which defaults to the decor view, and assigns them to the activity's fields. It
 * also attaches a debouncing click listener on tv_video that calls onViewClicked. unbind nulls
 * every field, removes that click listener and detaches the target, so a second unbind throws
 * IllegalStateException.
 */
package com.cy8.android.myapplication.home.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MusicUseActivity_ViewBinding implements Unbinder {
  private MusicUseActivity target;

  /**
   * The tv_video view is kept separately so unbind can remove its click listener after the
   * activity's field has been cleared.
   */
  private View tvVideoView;

  public MusicUseActivity_ViewBinding(MusicUseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicUseActivity_ViewBinding(final MusicUseActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.ivMusicStatus = Utils.findRequiredViewAsType(source, R.id.iv_music_status, "field 'ivMusicStatus'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    // tv_video is looked up once and used both for the field and for the click handler; castView
    // then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    // Butter Knife's debouncing listener ignores a rapid second tap, so a double tap does not
    // start the permission and record flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MusicUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.ivCover = null;
    target.ivMusicStatus = null;
    target.tvTitle = null;
    target.tvSinger = null;
    target.tvCount = null;
    target.tvMark = null;
    target.tvVideo = null;

    // Removing the listener drops its reference to the activity, so the unbound activity is not
    // held by its view.
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
