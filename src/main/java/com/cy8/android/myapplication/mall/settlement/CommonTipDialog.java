/*
 * Shows a centered dialog with a message and two buttons. The give-up button only dismisses it,
 * while the continue button first runs the optional OnClick callback and then dismisses. Callers
 * change the texts through the setters, or reduce the dialog to a single continue button with
 * setOnlyOneBtn.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class CommonTipDialog extends BaseDialog {
    /**
     * Optional; when it is null, the continue button just dismisses.
     */
    private OnClick onClick;

    @BindView(R.id.tv_give_up)
    TextView tv_give_up;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.view_line)
    View view_line;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public CommonTipDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {
        tv_give_up.setOnClickListener(v -> dismiss());
        // The callback runs before dismiss, so it runs while the dialog is still showing.
        tv_continue.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick();
            }
            dismiss();
        });
    }

    public void setInfoTxt(String content) {
        tv_info.setText(content);
    }

    public void setGiveUpTxt(String content) {
        tv_give_up.setText(content);
    }

    public void setContinueTxt(String content) {
        tv_continue.setText(content);
    }

    /**
     * Hides the divider along with the give-up button so the single remaining button stands alone.
     */
    public void setOnlyOneBtn(String continueTxt) {
        view_line.setVisibility(View.GONE);
        tv_give_up.setVisibility(View.GONE);
        tv_continue.setText(continueTxt);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_common_tip;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick {
        void onClick();
    }
}
