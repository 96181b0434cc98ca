/*
 * Assigns the eight view fields of a StoreUpgradeUnlockDialog from views found by id under a root
 * view and attaches no listeners, since the dialog sets its own. The one-argument constructor uses
 * the dialog window's decor view as the root. unbind nulls all eight fields and throws if it is
 * called a second time.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeUnlockDialog_ViewBinding implements Unbinder {
    private StoreUpgradeUnlockDialog target;

    public StoreUpgradeUnlockDialog_ViewBinding(StoreUpgradeUnlockDialog target) {
        // Needs the dialog's content view already set, so that the ids can be found under the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    public StoreUpgradeUnlockDialog_ViewBinding(StoreUpgradeUnlockDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWorkTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_work_time_txt, "field 'tvWorkTimeTxt'", TextView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ConstraintLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
        StoreUpgradeUnlockDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind throws
        // above.
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
        target.tvWorkTimeTxt = null;
        target.tvWorkTime = null;
        target.tvConfirm = null;
        target.ivBg = null;
        target.ivTop = null;
        target.ivTitle = null;
    }
}
