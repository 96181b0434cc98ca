/*
 * Builds the app's loading dialog in its own style and layout; the caller shows and dismisses it,
 * and outside taps don't close it.
 */
package com.base.core.ui;

import android.app.Dialog;
import android.content.Context;

import com.cy8.android.myapplication.R;

public class Dialogs {

    //加载中对话框(未显示)
    public static Dialog progress(Context context) {
        Dialog dialog = new Dialog(context, R.style.CoreProgressDialog);
        dialog.setContentView(R.layout.core_dialog_progress);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
