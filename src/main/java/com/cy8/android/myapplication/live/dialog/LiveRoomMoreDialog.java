/*
 * Bottom-anchored dialog offering two actions that are handed back to the caller through the Click
 * interface: tv_1 runs clear() and tv_2 runs report(), and either one then closes the dialog.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class LiveRoomMoreDialog extends BaseDialog {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    private Click click;

    public LiveRoomMoreDialog(Context context,Click click) {
        super(context, Gravity.BOTTOM);
        this.context=context;
        this.click=click;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_room_more;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {

    }


    /**
     * Dispatches on the view id. click is used without a null check, so the constructor must be
     * given a non-null Click, and any other id falls through without dismissing.
     */
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                click.clear();
                dismiss();
                break;
            case R.id.tv_2:
                click.report();
                dismiss();
                break;
        }
    }
    public interface Click{
        void clear();
        void report();
    }
}
