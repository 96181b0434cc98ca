/*
 * Binds each @BindView field of BrandSubsidyActivity by looking up its id under a root view and
 * casting it to the field's type, then releases those references in unbind. The constructors must
 * run after the activity's content view is set, because every lookup is required. unbind can be
 * called only once per binder.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.widget.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandSubsidyActivity_ViewBinding implements Unbinder {
    private BrandSubsidyActivity target;

    public BrandSubsidyActivity_ViewBinding(BrandSubsidyActivity target) {
        // Uses the window's decor view as the lookup root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BrandSubsidyActivity_ViewBinding(BrandSubsidyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field description names the failing field in that error. All thirteen annotated
        // fields are assigned here.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", ConstraintLayout.class);
        target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", MyTextView.class);
        target.viewText = Utils.findRequiredViewAsType(source, R.id.view_text, "field 'viewText'", LinearLayout.class);
        target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandSubsidyActivity target = this.target;
        // A second unbind fails fast here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above catches any repeat call.
        this.target = null;

        // Nulling each bound field stops the activity from holding its views after unbind. Code
        // that uses these fields later must not run after this point.
        target.ivBg = null;
        target.baseList = null;
        target.scrollView = null;
        target.imgReturn = null;
        target.tvTitle = null;
        target.viewTitle = null;
        target.baseSmart = null;
        target.tvUnit = null;
        target.tvMoney = null;
        target.viewText = null;
        target.viewHead = null;
        target.tvDate = null;
        target.tvCount = null;
    }
}
