/*
 * Connects SearchAuctionGoodsActivity to its layout: it looks up each required view by id, casts
 * it and stores it in the activity's field. Seven views get a click listener that forwards to
 * onViewClicked, and each such view is also kept in a view7f… field so that unbind can later
 * detach it. unbind clears the activity's view fields and those listeners.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.search.MyLineFlow;

public class SearchAuctionGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which lets a second unbind call be detected.
     */
    private SearchAuctionGoodsActivity target;

    private View view7f0901ee;
    private View view7f090281;
    private View view7f09027b;
    private View view7f0907e2;
    private View view7f0907da;
    private View view7f09071e;
    private View view7f090750;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public SearchAuctionGoodsActivity_ViewBinding(SearchAuctionGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchAuctionGoodsActivity_ViewBinding(final SearchAuctionGoodsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id; the library puts it
        // in the error thrown when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        view7f0901ee = view;
        // A debouncing listener drops a click that follows another too closely, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        view7f090281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need no click handling are looked up and cast in one step, and no extra
        // reference is kept for them.
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", NestedScrollView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        view7f09027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        target.lineFlow = Utils.findRequiredViewAsType(source, R.id.lineFlow, "field 'lineFlow'", MyLineFlow.class);
        view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
        target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        view7f0907e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang' and method 'onViewClicked'");
        target.tvXiaoliang = Utils.castView(view, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
        view7f0907da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
        target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view7f09071e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        // The search button is bound only for its click, so the activity has no field for it and
        // only the view7f090750 reference is kept.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view7f090750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears target first, so a repeated call throws instead of touching fields that are already
     * null. Removing each listener drops the anonymous classes' hold on the activity.
     */
    @Override
    public void unbind() {
        SearchAuctionGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flBack = null;
        target.imgDelete = null;
        target.llHistory = null;
        target.llResult = null;
        target.edtSearch = null;
        target.imgClear = null;
        target.tvExpand = null;
        target.lineFlow = null;
        target.tvZonghe = null;
        target.tvXiaoliang = null;
        target.tvPrice = null;
        target.imgTop = null;

        view7f0901ee.setOnClickListener(null);
        view7f0901ee = null;
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f0907e2.setOnClickListener(null);
        view7f0907e2 = null;
        view7f0907da.setOnClickListener(null);
        view7f0907da = null;
        view7f09071e.setOnClickListener(null);
        view7f09071e = null;
        view7f090750.setOnClickListener(null);
        view7f090750 = null;
    }
}
