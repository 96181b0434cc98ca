package com.cy8.android.myapplication.person.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.qiniu.shortvideo.app.utils.UIHandler;

/**
 * Centered dialog that closes itself 1.5 seconds after its views are set up. A touch outside
 * cannot close it.
 */
public class SignDialog extends BaseDialog {

    public SignDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_task_sign;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        // The task is never removed from the shared handler, so it still runs if the dialog was
        // closed sooner.
        UIHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }

}
