/*
 * Butter Knife binding for the card task dialog. The constructor looks up each required view by
 * id, stores it in the dialog's fields, and sends clicks on the close image, picture and confirm
 * text to the dialog's single onViewClicked handler, which tells them apart by the view passed in.
 * The three clickable views are also kept in this object so that unbind can detach their listeners
 * after the dialog's fields have been cleared. Binding must finish before the dialog uses its
 * views, and unbind may run only once.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeCardTaskDialog_ViewBinding implements Unbinder {
  private StoreUpgradeCardTaskDialog target;

  /**
   * These three references exist only so unbind can remove the click listeners, because unbind
   * nulls the dialog's own fields first.
   */
  private View ivCloseView;

  private View ivPicView;

  private View tvConfirmView;

  /**
   * Binds against the whole window tree, so the dialog's window and content must already exist.
   */
  public StoreUpgradeCardTaskDialog_ViewBinding(StoreUpgradeCardTaskDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeCardTaskDialog_ViewBinding(final StoreUpgradeCardTaskDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one fast double tap reaches
    // onViewClicked at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1Txt = Utils.findRequiredViewAsType(source, R.id.tv_1_txt, "field 'tv1Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2Txt = Utils.findRequiredViewAsType(source, R.id.tv_2_txt, "field 'tv2Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_bg view must be a ConstraintLayout here, or the typed lookup throws.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ConstraintLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeCardTaskDialog target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tv1Txt = null;
    target.ivPic = null;
    target.tv2Txt = null;
    target.tvConfirm = null;
    target.ivBg = null;
    target.ivTitle = null;
    target.ivCover = null;

    // Listeners capture the dialog, so clearing them stops the views from keeping it reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
