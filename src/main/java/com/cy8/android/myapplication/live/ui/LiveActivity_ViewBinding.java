/*
 * Binds the views of LiveActivity's layout into its fields and later releases them. One
 * constructor searches from the activity's window decor view and the other from any root view.
 * Both assign the fields by id in one pass, so the layout must hold each id with a matching view
 * class, or construction throws an exception whose message includes the field text. unbind() nulls
 * the same fields and can succeed only once per binding. No click listeners are attached in this
 * binding.
 */
package com.cy8.android.myapplication.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Implements Unbinder so the owner can drop all these view references with a single unbind() call.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the binding as already
   * released.
   */
  private LiveActivity target;

  /**
   * Searching from the decor view reaches any view in the activity's window, so the activity's
   * content must already be set before this runs, or the required lookups fail.
   */
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each line looks up one id under source, checks its class and writes it straight into the
   * activity field, so those fields cannot be private. If a lookup fails, the constructor aborts,
   * and the fields bound before it stay set on the activity.
   */
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Two parallel groups follow, suffix 2 here and suffix 1 further down. Each binds the same
    // shapes: a rounded head image, names, a gift image, a count and two linear layouts. Keep
    // their ids and classes in step with the layout.
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'ivHead2'", RoundedImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGiftName2 = Utils.findRequiredViewAsType(source, R.id.tv_gift_name_2, "field 'tvGiftName2'", TextView.class);
    target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_2, "field 'ivGift2'", ImageView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tvNum2'", TextView.class);
    target.viewTimes2 = Utils.findRequiredViewAsType(source, R.id.view_times_2, "field 'viewTimes2'", LinearLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", LinearLayout.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'ivHead1'", RoundedImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvGiftName1 = Utils.findRequiredViewAsType(source, R.id.tv_gift_name_1, "field 'tvGiftName1'", TextView.class);
    target.ivGift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_1, "field 'ivGift1'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'", TextView.class);
    target.viewTimes1 = Utils.findRequiredViewAsType(source, R.id.view_times_1, "field 'viewTimes1'", LinearLayout.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", LinearLayout.class);
    target.viewGift = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'viewGift'", LinearLayout.class);
    // The field name and the id differ here: mPusherView is found under anchor_video_view.
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mPusherView'", TXCloudVideoView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_start_live_1 = Utils.findRequiredViewAsType(source, R.id.tv_start_live_1, "field 'tv_start_live_1'", TextView.class);
    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    target.tv_start_live = Utils.findRequiredViewAsType(source, R.id.tv_start_live, "field 'tv_start_live'", TextView.class);
    target.view_info = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'view_info'", RelativeLayout.class);
    target.rv_barrage = Utils.findRequiredViewAsType(source, R.id.rv_barrage, "field 'rv_barrage'", RecyclerView.class);
    target.view_barrage = Utils.findRequiredViewAsType(source, R.id.view_barrage, "field 'view_barrage'", RelativeLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.iv_live_close = Utils.findRequiredViewAsType(source, R.id.iv_live_close, "field 'iv_live_close'", ImageView.class);
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_ticket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tv_ticket'", TextView.class);
    target.tvStartLive2 = Utils.findRequiredViewAsType(source, R.id.tv_start_live_2, "field 'tvStartLive2'", TextView.class);
    target.tvStartLive3 = Utils.findRequiredViewAsType(source, R.id.tv_start_live_3, "field 'tvStartLive3'", TextView.class);
    target.tvStartLive4 = Utils.findRequiredViewAsType(source, R.id.tv_start_live_4, "field 'tvStartLive4'", TextView.class);
    target.tvStartLive5 = Utils.findRequiredViewAsType(source, R.id.tv_start_live_5, "field 'tvStartLive5'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivBeautify = Utils.findRequiredViewAsType(source, R.id.iv_beautify, "field 'ivBeautify'", ImageView.class);
    // These three are checked as SVGAImageView, not ImageView, so the layout must declare that
    // class at these ids.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", SVGAImageView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", SVGAImageView.class);
    target.ivDianZan = Utils.findRequiredViewAsType(source, R.id.iv_dian_zan, "field 'ivDianZan'", SVGAImageView.class);
    target.viewDianZan = Utils.findRequiredViewAsType(source, R.id.view_dian_zan, "field 'viewDianZan'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
    // mBeautyPanelView is bound to livepusher_bp_beauty_pannel, spelled exactly as the resource id
    // is.
    target.mBeautyPanelView = Utils.findRequiredViewAsType(source, R.id.livepusher_bp_beauty_pannel, "field 'mBeautyPanelView'", BeautyPanel.class);
    target.viewZhanShi = Utils.findRequiredViewAsType(source, R.id.view_zhan_shi, "field 'viewZhanShi'", RelativeLayout.class);
    // mViewPager is bound to banner_task and checked as BannerViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_task, "field 'mViewPager'", BannerViewPager.class);
    target.viewTask = Utils.findRequiredViewAsType(source, R.id.view_task, "field 'viewTask'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so its fields can still be cleared after the instance
    // field is nulled. A second unbind() sees null and throws.
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to these views. Code that reads the
    // fields after unbind() gets null.
    target.ivHead2 = null;
    target.tvName2 = null;
    target.tvName = null;
    target.tvGiftName2 = null;
    target.ivGift2 = null;
    target.tvNum2 = null;
    target.viewTimes2 = null;
    target.view2 = null;
    target.et_message = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.tvGiftName1 = null;
    target.ivGift1 = null;
    target.tvNum1 = null;
    target.viewTimes1 = null;
    target.view1 = null;
    target.viewGift = null;
    target.mPusherView = null;
    target.iv_close = null;
    target.tv_start_live_1 = null;
    target.iv_poster = null;
    target.et_title = null;
    target.tv_select_type = null;
    target.tv_start_live = null;
    target.view_info = null;
    target.rv_barrage = null;
    target.view_barrage = null;
    target.iv_head = null;
    target.iv_live_close = null;
    target.tv_watch_num = null;
    target.tv_zan = null;
    target.tv_ticket = null;
    target.tvStartLive2 = null;
    target.tvStartLive3 = null;
    target.tvStartLive4 = null;
    target.tvStartLive5 = null;
    target.ivMore = null;
    target.ivBeautify = null;
    target.ivShop = null;
    target.ivGift = null;
    target.ivDianZan = null;
    target.viewDianZan = null;
    target.viewBottom = null;
    target.mBeautyPanelView = null;
    target.viewZhanShi = null;
    target.mViewPager = null;
    target.viewTask = null;
  }
}
