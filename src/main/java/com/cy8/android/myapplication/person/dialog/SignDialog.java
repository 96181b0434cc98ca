/*
 * Centered sign dialog that closes itself about 1.5 seconds after its views are set up and cannot
 * be dismissed by touching outside it.
 */
package com.cy8.android.myapplication.person.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.qiniu.shortvideo.app.utils.UIHandler;

public class SignDialog extends BaseDialog {

    /**
     * Kept in a field so the same instance can be posted to the shared handler and later removed
     * from it.
     */
    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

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
        // The task is removed from the shared handler when the dialog window goes away sooner.
        UIHandler.get().postDelayed(mDismissTask, 1500);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removal comes before the superclass call; if the task has already run, removing it has
        // no effect.
        UIHandler.get().removeCallbacks(mDismissTask);
        super.onDetachedFromWindow();
    }

}
