/*
 * Centered dialog that shows how many chances remain as complete/total from a WatchVideoBean, with
 * a close button and a button that opens FightGroupActivity and then dismisses. The layout comes
 * from getContentView, and initView fills the count text and wires both buttons.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.FightGroupActivity;
import com.cy8.android.myapplication.fightGroup.data.WatchVideoBean;
import com.example.common.widgets.NoDoubleClickListener;

public class GiveOneChanceDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_go_fg)
    ImageView ivGoFg;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private WatchVideoBean watchVideoBean;

    public GiveOneChanceDialog(Context context,WatchVideoBean data) {
        super(context, Gravity.CENTER);
        watchVideoBean =data;
    }

    @Override
    protected void initView() {
        // Builds the remaining-count text from complete and total, e.g. complete 2 and total 5
        // give "还剩2/5次"; watchVideoBean must be set before this runs.
        tv_num.setText("还剩"+watchVideoBean.getComplete()+"/"+watchVideoBean.getTotal()+"次");
        // NoDoubleClickListener filters rapid repeated taps, so close and go cannot fire twice in
        // a row.
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        ivGoFg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starts the group-buy screen first and then dismisses this dialog.
                FightGroupActivity.start(context);
                dismiss();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_give_one_chance;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

}
