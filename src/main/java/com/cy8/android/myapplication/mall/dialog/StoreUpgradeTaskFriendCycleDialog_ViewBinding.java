/*
 * Connects the StoreUpgradeTaskFriendCycleDialog's twelve view fields to views found under a root
 * view. It also wires the close, confirm, copy and picture views to the dialog's onViewClicked
 * through DebouncingOnClickListener. One constructor uses the dialog window's decor view as the
 * root, and the other accepts any root. The four clickable views are kept in this object so that
 * unbind can remove their listeners after it has nulled the dialog's fields. unbind may be called
 * only once.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeTaskFriendCycleDialog_ViewBinding implements Unbinder {
    private StoreUpgradeTaskFriendCycleDialog target;

    /**
     * Held here because unbind has cleared the dialog's own fields by the time it removes these
     * listeners.
     */
    private View ivCloseView;
    private View tvConfirmView;
    private View tvCopyView;
    private View ivPicView;

    public StoreUpgradeTaskFriendCycleDialog_ViewBinding(StoreUpgradeTaskFriendCycleDialog target) {
        // The ids must already be in the window's view tree, so this needs the dialog's content
        // view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public StoreUpgradeTaskFriendCycleDialog_ViewBinding(final StoreUpgradeTaskFriendCycleDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or
        // of another type.
        target.tv1Txt = Utils.findRequiredViewAsType(source, R.id.tv_1_txt, "field 'tv1Txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ConstraintLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", LinearLayout.class);
        target.tv2Txt = Utils.findRequiredViewAsType(source, R.id.tv_2_txt, "field 'tv2Txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv3Txt = Utils.findRequiredViewAsType(source, R.id.tv_3_txt, "field 'tv3Txt'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreUpgradeTaskFriendCycleDialog target = this.target;
        // Clearing target makes a second call fail here rather than touching the dialog again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tv1Txt = null;
        target.tvConfirm = null;
        target.ivBg = null;
        target.ivTitle = null;
        target.ivCover = null;
        target.tvContent = null;
        target.tvCopy = null;
        target.viewContent = null;
        target.tv2Txt = null;
        target.ivPic = null;
        target.tv3Txt = null;

        // Removing the listeners stops later clicks from reaching a dialog whose fields are now
        // null.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
    }
}
