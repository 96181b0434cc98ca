/*
 * A bottom dialog offering share, camera switch, mirror toggle and a task action, each passed on
 * to the caller's Click callbacks. It keeps its own copies of the front-camera and mirror flags,
 * flips them when the caller is told to switch camera or mirror, and redraws the mirror icon from
 * them.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.hjq.toast.ToastUtils;

public class LiveMoreDialog extends BaseDialog {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    /**
     * Local copies of the camera state given by the caller; they are only changed by taps in this
     * dialog, so they stay right only while the camera changes through here.
     */
    private boolean isFront;
    private boolean isMirror;
    private Click click;

    public LiveMoreDialog(@NonNull Context context, boolean isFront, boolean isMirror, Click click) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.isFront = isFront;
        this.isMirror = isMirror;
        this.click = click;
    }

    @Override
    protected void initView() {
        // The mirror icon is shown as selected only when the front camera is in use and mirroring
        // is on; the back camera always shows the plain icon.
        if (isFront) {
            tv3.setCompoundDrawablesWithIntrinsicBounds(0,isMirror?R.drawable.ic_live_mirror_select : R.drawable.ic_live_mirror,0,0);
        }else {
            tv3.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_live_mirror,0,0);
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                click.share();
                dismiss();
                break;
            case R.id.tv_2:
                click.switchCamera();
                // The flag is flipped after the callback, and initView is called again to redraw
                // the mirror icon for the new camera.
                isFront = !isFront;
                initView();
                break;
            case R.id.tv_3:
                // Mirroring is only passed on for the front camera; for the back camera a toast
                // tells the user it is not supported, and the flag is unchanged.
                if (isFront) {
                    click.mirror();
                    isMirror = !isMirror;
                    initView();
                }else {
                    ToastUtils.show("后置摄像头不支持镜像模式");
                }
                break;
            case R.id.tv_4:
                // Unlike share, the task action leaves the dialog open.
                click.task();
                break;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_live_more;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * Callbacks for the caller to carry out each action.
     */
    public interface Click {
        void switchCamera();

        void share();

        void task();

        void mirror();

    }
}
