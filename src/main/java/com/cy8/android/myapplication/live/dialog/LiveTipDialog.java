/*
 * Centered confirmation dialog with an info line and two buttons whose texts the caller can
 * replace. The give-up button calls the optional cancel callback and then always closes the
 * dialog. The continue button calls the optional OnClick callback and leaves the dialog open, so
 * that callback has to dismiss it if needed.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class LiveTipDialog extends BaseDialog {

    @BindView(R.id.tv_give_up)
    TextView tv_give_up;

    @BindView(R.id.tv_continue)
    TextView tv_continue;

    @BindView(R.id.tv_info)
    TextView tv_info;


    private onCancelClick onCancelClick;
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void setOnCancelClick(com.cy8.android.myapplication.live.dialog.LiveTipDialog.onCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public LiveTipDialog(Context context) {
        super(context, Gravity.CENTER);
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_live_tip;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        tv_give_up.setOnClickListener(v -> {
            if (onCancelClick != null) {
                onCancelClick.onCancel();
            }
            dismiss();
        });



        tv_continue.setOnClickListener(v -> {
            if (onClick == null) {
                return;
            }
            onClick.onClick();
        });
    }



    /**
     * These setters write to bound views, so they work only after the binding has filled tv_info,
     * tv_give_up and tv_continue; before that, the fields are null.
     */
    public void setInfoTxt(String txt) {
        tv_info.setText(txt);
    }

    public void setGiveUpTxt(String txt) {
        tv_give_up.setText(txt);
    }

    public void setContinueTxt(String txt) {
        tv_continue.setText(txt);
    }

    public interface OnClick {
        void onClick();
    }

    public interface onCancelClick {
        void onCancel();
    }
}
