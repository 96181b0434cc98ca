/*
 * Butter Knife binder that fills the dialog's four bound view fields from its view tree and clears
 * them again on unbind.
 */
package com.cy8.android.myapplication.person.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class NichenDialog_ViewBinding implements Unbinder {
    private NichenDialog target;

    @UiThread
    public NichenDialog_ViewBinding(NichenDialog target) {
        // Without an explicit source view, lookups run against the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NichenDialog_ViewBinding(NichenDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in the message.
        target.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", Button.class);
        target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", Button.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NichenDialog target = this.target;
        // A second unbind fails here, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btLeft = null;
        target.btRight = null;
        target.et = null;
        target.title = null;
    }
}
