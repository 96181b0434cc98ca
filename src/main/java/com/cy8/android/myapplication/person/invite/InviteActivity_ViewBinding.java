/*
 * Butter Knife binder for InviteActivity. The constructor looks up each bound view field by id in
 * the window's decor view and assigns it, and unbind sets them all back to null. Every lookup is
 * required, so the activity layout must contain each of these ids with a view of the listed type.
 * Otherwise construction throws at that lookup, and the fields after it are left unassigned.
 */
package com.cy8.android.myapplication.person.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; it is cleared first in unbind, so a second call is
     * rejected.
     */
    private InviteActivity target;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // The decor view is the root of the activity window, so views added through the content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, and the quoted field name appears in
        // the exception message.
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
        // Bound as RoundedImageView, so the view with id iv_head_top must be that class or a
        // subclass of it.
        target.ivHeadTop = Utils.findRequiredViewAsType(source, R.id.iv_head_top, "field 'ivHeadTop'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvIdTxt = Utils.findRequiredViewAsType(source, R.id.tv_id_txt, "field 'tvIdTxt'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.viewInviteCode = Utils.findRequiredViewAsType(source, R.id.view_invite_code, "field 'viewInviteCode'", RelativeLayout.class);
        target.tvSharePoster = Utils.findRequiredViewAsType(source, R.id.tv_share_poster, "field 'tvSharePoster'", TextView.class);
        target.tvShareUrl = Utils.findRequiredViewAsType(source, R.id.tv_share_url, "field 'tvShareUrl'", TextView.class);
        target.viewCenter = Utils.findRequiredViewAsType(source, R.id.view_center, "field 'viewCenter'", ConstraintLayout.class);
        target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
        // Bound as RecyclerView; this is the list that InviteAdapter's rows appear in.
        target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
        // Bound as SmartRefreshLayout, so the base_smart view must have that type or a subtype.
        target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // viewTitle is the row whose background the activity's scroll listener changes, so it must
        // be bound before any scroll event arrives.
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to its views, so code that
        // runs after unbind must not touch these fields.
        target.imgReturn = null;
        target.tvTitle = null;
        target.tvTitleTop = null;
        target.ivHeadTop = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvIdTxt = null;
        target.tvId = null;
        target.viewTop = null;
        target.tvTitleCenter = null;
        target.tvCode = null;
        target.viewInviteCode = null;
        target.tvSharePoster = null;
        target.tvShareUrl = null;
        target.viewCenter = null;
        target.tvTitleBottom = null;
        target.baseList = null;
        target.viewBottom = null;
        target.baseSmart = null;
        target.scrollView = null;
        target.ivBg = null;
        target.viewTitle = null;
    }
}
