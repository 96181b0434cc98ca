/*
 * Shows a centered dialog that can't be cancelled, with a ring progress bar that starts at zero.
 * setLineProgress may be called from any thread, because each update is handed to the main looper
 * before the view is touched.
 */
package com.cy8.android.myapplication.home.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.widget.CircleProgressBar;

/**
 * 下载进度框, 进度可从下载线程设置
 */
public class ProgressBarDialog extends BaseDialog {
    @BindView(R.id.line_progress)
    CircleProgressBar lineProgress;
    /**
     * Handler on the main looper, so posted progress updates always run on the UI thread, whatever
     * thread calls setLineProgress.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressBarDialog(Context context) {
        super(context, Gravity.CENTER);
        // Back presses can't close the dialog, so the owner must dismiss it when the work ends.
        setCancelable(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_progress_bar;
    }

    @Override
    protected void initView() {
        lineProgress.setProgress(0);
    }

    public void setLineProgress(int progress) {
        handler.post(() -> {
            // The update is dropped while lineProgress is not bound, which avoids a null
            // dereference for updates posted too early or too late.
            if (lineProgress != null) lineProgress.setProgress(progress);
        });
    }
}
