/*
 * Connects the transfer screen's view fields to the views in its layout, and disconnects them
 * again. The constructor looks up each view by id in a source view, assigns it to the matching
 * TransferActivity field, and keeps the activity so unbind can null every field later. Only one
 * unbind per binding is allowed.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class TransferActivity_ViewBinding implements Unbinder {
    private TransferActivity target;

    public TransferActivity_ViewBinding(TransferActivity target) {
        // Without an explicit source, the window's decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TransferActivity_ViewBinding(TransferActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType fails, naming the field, if the id is
        // absent or the view has another type.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        // The tv_balance field is bound to the tv_available id.
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_balance'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_code'", TextView.class);
        target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
        target.tvCoinName1 = Utils.findRequiredViewAsType(source, R.id.tv_coin_name_1, "field 'tvCoinName1'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferActivity target = this.target;
        // The target is cleared right after this check, so a second unbind throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.et_phone = null;
        target.et_num = null;
        target.tv_balance = null;
        target.tv_all = null;
        target.tv_fee = null;
        target.et_code = null;
        target.tv_code = null;
        target.bt = null;
        target.tv_amount = null;
        target.tvCoinName = null;
        target.tvCoinName1 = null;
    }
}
