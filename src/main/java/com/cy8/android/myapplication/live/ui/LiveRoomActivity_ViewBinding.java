/*
 * Wires the live room screen's views into LiveRoomActivity's fields through ButterKnife's Unbinder
 * contract and releases them again. The two-argument constructor looks up each id under a root
 * view with Utils.findRequiredViewAsType, which fails with the quoted field name when a view is
 * absent or of another type. The one-argument form uses the window's decor view as that root.
 * unbind nulls every field so the activity stops holding views. The gift area has two parallel
 * slots, suffixes 1 and 2, each with name, head, gift image, gift text, count, background and
 * combo background. viewSvga is bound to id view_bottom, so field names and ids do not always
 * match.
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
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind fail.
   */
  private LiveRoomActivity target;

  /**
   * Searching the decor view covers the whole window, so the activity's content view must already
   * be set when this runs.
   */
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so a layout lacking any of these ids fails here rather than
   * leaving a field null.
   */
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
    this.target = target;

    // The anchor's video surface uses the Tencent TXCloudVideoView type, so the layout element
    // must be that class.
    target.mPusherView = Utils
            .findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mPusherView'",
                    TXCloudVideoView.class);

    target.et_message = Utils
            .findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.iv_head = Utils
            .findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_user_name = Utils
            .findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'",
                    TextView.class);
    // The follow button is a plain TextView, not a button type, so click handling must be set on
    // it separately.
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'",
            TextView.class);
    target.tv_watch_num = Utils
            .findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'",
                    TextView.class);

    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'",
            TextView.class);

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'",
            ImageView.class);

    //礼物SVGA
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'",
            SVGAImageView.class);

    // 弹幕
    target.rv_barrage = Utils.findRequiredViewAsType(source, R.id.rv_barrage, "field 'rv_barrage'",
            RecyclerView.class);

    // 进房间
    target.view_status = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'view_status'",
            LinearLayout.class);
    // These three status views sit inside view_status and show who entered the room.
    target.iv_status_head = Utils.findRequiredViewAsType(source, R.id.iv_status_head, "field 'iv_status_head'",
            RoundedImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'",
            ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'",
            TextView.class);

    // 推荐
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'",
            RecyclerView.class);

    // Gift 名字
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'",
            TextView.class);

    // Gift 头像
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'ivHead1'",
            RoundedImageView.class);

    // Gift 图片
    target.ivGift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_1, "field 'ivGift1'",
            ImageView.class);

    // Gift 文字
    target.tvGiftName1 = Utils.findRequiredViewAsType(source, R.id.tv_gift_name_1, "field 'tvGiftName1'",
            TextView.class);

    // Gift 数量
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'",
            TextView.class);

    // Gift 背景
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'",
            LinearLayout.class);

    // Gift 连击背景
    target.viewTimes1 = Utils.findRequiredViewAsType(source, R.id.view_times_1, "field 'viewTimes1'",
            LinearLayout.class);

    // Gift 名字
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'",
            TextView.class);

    // Gift 头像
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'ivHead2'",
            RoundedImageView.class);

    // Gift 图片
    target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_2, "field 'ivGift2'",
            ImageView.class);

    // Gift 文字
    target.tvGiftName2 = Utils.findRequiredViewAsType(source, R.id.tv_gift_name_2, "field 'tvGiftName2'",
            TextView.class);

    // Gift 数量
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tvNum2'",
            TextView.class);

    // Gift 背景
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'",
            LinearLayout.class);

    // Gift 连击背景
    target.viewTimes2 = Utils.findRequiredViewAsType(source, R.id.view_times_2, "field 'viewTimes2'",
            LinearLayout.class);
    // 更多
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'",
            ImageView.class);

    // 分享
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'",
            ImageView.class);

    // 购物车
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'",
            SVGAImageView.class);

    // 点赞
    target.ivDianZan = Utils.findRequiredViewAsType(source, R.id.iv_dian_zan, "field 'ivDianZan'",
            SVGAImageView.class);
    // The container around the like animation, kept apart from ivDianZan so the two can be shown
    // or hidden separately.
    target.viewDianZan = Utils.findRequiredViewAsType(source, R.id.view_dian_zan, "field 'viewDianZan'",
            LinearLayout.class);

    // 礼物框
    target.viewGift = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'viewGift'",
            LinearLayout.class);

    // A RelativeLayout used as a touch area; unlike most containers here it is not a LinearLayout.
    target.viewTouch = Utils.findRequiredViewAsType(source, R.id.view_touch, "field 'viewTouch'",
            RelativeLayout.class);

    //礼物盒
    target.viewSvga = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewSvga'",
            LinearLayout.class);

    // Bound without a section comment; the field type is a TextView.
    target.tv_ticket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tv_ticket'",
            TextView.class);

    // 红包展示
    target.viewZhanShi = Utils.findRequiredViewAsType(source, R.id.view_zhan_shi, "field 'viewZhanShi'",
            RelativeLayout.class);

  }

  /**
   * It must run once, after the views are no longer needed; a second call throws.
   */
  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    // The null target marks bindings as cleared, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state is already "cleared" while they are
    // released.
    this.target = null;

    // Each field is set to null so the activity keeps no reference to the view tree after unbind.
    target.mPusherView = null;

    target.et_message = null;
    target.iv_head = null;
    target.tv_user_name = null;
    target.tv_follow = null;

    target.tv_watch_num = null;
    target.tv_zan = null;
    target.iv_close = null;

    target.iv_gift = null;

    target.rv_barrage = null;

    // 进房间
    target.view_status = null;
    target.iv_status_head = null;
    target.iv_status = null;
    target.tv_status = null;

    target.rv_recommend = null;

    // Gift 名字
    target.tvName1 = null;

    // Gift 头像
    target.ivHead1 = null;

    // Gift 图片
    target.ivGift1 = null;

    // Gift 文字
    target.tvGiftName1 = null;

    // Gift 数量
    target.tvNum1 = null;

    // Gift 背景
    target.view1 = null;

    // Gift 连击
    target.viewTimes1 = null;

    // Gift 名字
    target.tvName2 = null;

    // Gift 头像
    target.ivHead2 = null;

    // Gift 图片
    target.ivGift2 = null;

    // Gift 文字
    target.tvGiftName2 = null;

    // Gift 数量
    target.tvNum2 = null;

    // Gift 背景
    target.view2 = null;

    // Gift 连击
    target.viewTimes2 = null;

    // From here the order follows the constructor, so a field added there needs a matching line in
    // this block.
    target.ivMore = null;
    target.ivShare = null;

    target.ivShop = null;

    target.ivDianZan = null;
    target.viewDianZan = null;

    target.viewGift = null;

    target.viewTouch = null;
    target.viewSvga = null;
    target.tv_ticket = null;
    // viewZhanShi is the last field bound, and releasing it ends the cleanup.
    target.viewZhanShi = null;

  }
}
