package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Wires each annotated field of PersonFragment to its view by id. Every id must exist in the
 * source view with a matching type, or the lookup fails.
 */
public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  /**
   * Runs once per inflated view. All fields are assigned before the fragment's initUi can use
   * them.
   */
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvShang = Utils.findRequiredViewAsType(source, R.id.tv_shang, "field 'tvShang'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlYiRenzhen = Utils.findRequiredViewAsType(source, R.id.rl_yi_renzhen, "field 'rlYiRenzhen'", RelativeLayout.class);
    target.tvRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_renzhen, "field 'tvRenzhen'", TextView.class);
    target.llUserTop = Utils.findRequiredViewAsType(source, R.id.ll_user_top, "field 'llUserTop'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpMy = Utils.findRequiredViewAsType(source, R.id.vp_my, "field 'vpMy'", ViewPager.class);
    target.imgTobarMore = Utils.findRequiredViewAsType(source, R.id.img_tobar_more, "field 'imgTobarMore'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", LinearLayout.class);
    target.tvZiliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tvZiliao'", TextView.class);
    target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llFan = Utils.findRequiredViewAsType(source, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.fl_message = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'fl_message'", FrameLayout.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.iv_mlevel = Utils.findRequiredViewAsType(source, R.id.iv_mlevel, "field 'iv_mlevel'", ImageView.class);
    target.view_window = Utils.findRequiredViewAsType(source, R.id.view_window, "field 'view_window'", RelativeLayout.class);
    target.tv_window = Utils.findRequiredViewAsType(source, R.id.tv_window, "field 'tv_window'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // Bindings can be cleared only once. A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be detected.
    this.target = null;

    // After this every view field is null, so the fragment keeps no views once its view is gone.
    // Code that can run later, such as the posted padding runnable, has to null-check these
    // fields.
    target.imgHead = null;
    target.tvFan = null;
    target.tvGuanzhu = null;
    target.tvZan = null;
    target.tvShang = null;
    target.tvCount = null;
    target.rlYiRenzhen = null;
    target.tvRenzhen = null;
    target.llUserTop = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.indicator = null;
    target.vpMy = null;
    target.imgTobarMore = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.rlCenter = null;
    target.tvZiliao = null;
    target.tv_chat = null;
    target.rlRight = null;
    target.llFan = null;
    target.llFollow = null;
    target.fl_message = null;
    target.tv_uid = null;
    target.ivLevel = null;
    target.iv_mlevel = null;
    target.view_window = null;
    target.tv_window = null;
    target.tv_good_num = null;
  }
}
