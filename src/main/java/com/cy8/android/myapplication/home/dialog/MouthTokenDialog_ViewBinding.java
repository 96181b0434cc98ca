/*
 * Binds MouthTokenDialog's views to its fields by id and routes clicks on the close icon and the
 * card container to onViewClicked. unbind clears the fields and removes both listeners, so the
 * views stop referencing the dialog.
 */
package com.cy8.android.myapplication.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MouthTokenDialog_ViewBinding implements Unbinder {

  private MouthTokenDialog          target;
  /**
   * Kept only so unbind can detach the listener from the close icon.
   */
  private View                      closeClickView;
  /**
   * Kept only so unbind can detach the listener from view_parent, which has no field in the
   * dialog.
   */
  private View                      parentClickView;

  public MouthTokenDialog_ViewBinding(MouthTokenDialog dialog) {
    // Looks up views under the dialog window's decor view, so the dialog's content must already be
    // set.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public MouthTokenDialog_ViewBinding(final MouthTokenDialog target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundedImageView.class);
    View view;
    // The close icon is found once and then serves as both the ivClose field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // view_parent is found only to attach the click handler and is not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.view_parent, "method 'onViewClicked'");
    parentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MouthTokenDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivClose = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;

    // Clearing the listeners drops the anonymous classes that hold target.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    parentClickView.setOnClickListener(null);
    parentClickView = null;
  }
}
