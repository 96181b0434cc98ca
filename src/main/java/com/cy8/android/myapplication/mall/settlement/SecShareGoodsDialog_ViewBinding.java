/*
 * Fills the six view fields of SecShareGoodsDialog by looking up each id in a source view and
 * casting it to the field's type, and unbind clears them again. The one-argument constructor uses
 * the dialog window's decor view as the source, so the content view must already be set.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SecShareGoodsDialog_ViewBinding implements Unbinder {
    private SecShareGoodsDialog target;

    public SecShareGoodsDialog_ViewBinding(SecShareGoodsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecShareGoodsDialog_ViewBinding(SecShareGoodsDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // field name appears in that message.
        target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    public void unbind() {
        SecShareGoodsDialog target = this.target;
        // Unbinding works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the dialog is no longer referenced even if a
        // later line fails.
        this.target = null;

        target.iv_poster = null;
        target.iv_close = null;
        target.tv_price = null;
        target.tv_store_name = null;
        target.img_code = null;
        target.tv_sure = null;
    }
}
