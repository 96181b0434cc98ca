/*
 * Looks up the back button and title views of MyWalletActivity by resource id and stores them in
 * its package-visible fields. unbind sets those fields back to null.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * Searches under the window's decor view, so the content layout must already be set.
     */
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Nulls target before clearing the fields, so a second call fails the null check and throws.
     */
    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgReturn = null;
        target.tvTitle = null;
    }
}
