/*
 * Looks up the nine views of RechargeBDActivity by resource id and stores them in its
 * package-visible fields, then sets them back to null on unbind. Each lookup passes a field
 * description, which goes into the exception message when the view is missing or has another type.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class RechargeBDActivity_ViewBinding implements Unbinder {
    private RechargeBDActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already have been
     * set.
     */
    public RechargeBDActivity_ViewBinding(RechargeBDActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches under source, so any root that contains the recharge layout works, such as the
     * decor view passed by the one-argument constructor.
     */
    public RechargeBDActivity_ViewBinding(RechargeBDActivity target, View source) {
        this.target = target;

        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.tv_need_pay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tv_need_pay'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
        target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
        target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
        target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        RechargeBDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_num = null;
        target.tv_need_pay = null;
        target.et_code = null;
        target.tv_get_code = null;
        target.btn = null;
        target.viewWechat = null;
        target.viewAli = null;
        target.ivWechatStatus = null;
        target.ivAliStatus = null;
    }
}
