/*
 * Fills the view fields of a LiveTaskDialog from its layout and clears them again on unbind.
 * Twenty-four views are looked up: the title and amount texts, three icons, two connector lines,
 * the text, caption and tip labels for three slots, the two lists, three groups and the parent
 * layout. No listeners are attached, so unbind only has to null the fields, and it throws
 * IllegalStateException if called a second time.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveTaskDialog_ViewBinding implements Unbinder {
  private LiveTaskDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content must be in
   * place first.
   */
  public LiveTaskDialog_ViewBinding(LiveTaskDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveTaskDialog_ViewBinding(LiveTaskDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view is not of the requested class. A layout change that drops or retypes one of
    // these views therefore fails here rather than later in the dialog.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", RoundedImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", RoundedImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", RoundedImageView.class);
    // The connector lines are bound as plain Views, so only their presence is checked, not their
    // type.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv1Txt = Utils.findRequiredViewAsType(source, R.id.tv_1_txt, "field 'tv1Txt'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv2Txt = Utils.findRequiredViewAsType(source, R.id.tv_2_txt, "field 'tv2Txt'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv3Txt = Utils.findRequiredViewAsType(source, R.id.tv_3_txt, "field 'tv3Txt'", TextView.class);
    target.tv1Tips = Utils.findRequiredViewAsType(source, R.id.tv_1_tips, "field 'tv1Tips'", TextView.class);
    target.tv2Tips = Utils.findRequiredViewAsType(source, R.id.tv_2_tips, "field 'tv2Tips'", TextView.class);
    target.tv3Tips = Utils.findRequiredViewAsType(source, R.id.tv_3_tips, "field 'tv3Tips'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    // initTimeTaskUI shows and hides these groups per slot, so each one must exist even when the
    // dialog has no time tasks.
    target.gp1 = Utils.findRequiredViewAsType(source, R.id.gp1, "field 'gp1'", Group.class);
    target.gp2 = Utils.findRequiredViewAsType(source, R.id.gp2, "field 'gp2'", Group.class);
    target.gp3 = Utils.findRequiredViewAsType(source, R.id.gp3, "field 'gp3'", Group.class);
    target.viewParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewParent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LiveTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the null check above rejects a repeat call.
    this.target = null;

    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvAmount = null;
    target.tvTitle2 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.tv1 = null;
    target.tv1Txt = null;
    target.tv2 = null;
    target.tv2Txt = null;
    target.tv3 = null;
    target.tv3Txt = null;
    target.tv1Tips = null;
    target.tv2Tips = null;
    target.tv3Tips = null;
    target.rvTask = null;
    target.rvGift = null;
    target.gp1 = null;
    target.gp2 = null;
    target.gp3 = null;
    target.viewParent = null;
  }
}
