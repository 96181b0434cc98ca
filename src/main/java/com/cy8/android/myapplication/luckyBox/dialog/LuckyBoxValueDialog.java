/*
 * Shows a centered dialog that displays a lucky value with a plus sign in front and plays the
 * lucky_show animation on its main container when its view is initialized. The value is fixed at
 * construction, and the content layout is dialog_lucky_box_value.
 */
package com.cy8.android.myapplication.luckyBox.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LuckyBoxValueDialog extends BaseDialog {

    @BindView(R.id.iv_sun)
    SVGAImageView ivSun;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_parent)
    ConstraintLayout viewParent;

    /**
     * The value shown by initView; it is set only in the constructor.
     */
    private int luckyValue = 0;

    public LuckyBoxValueDialog(@NonNull Context context, int luckyValue) {
        super(context, Gravity.CENTER);
        this.luckyValue = luckyValue;
    }

    @Override
    protected void initView() {
        // A value of 30 is shown as "+30". tvContent and viewParent must already be bound here,
        // otherwise these calls throw NullPointerException.
        tvContent.setText("+" + luckyValue);
        Animation bob= AnimationUtils.loadAnimation(context,R.anim.lucky_show);
        viewParent.startAnimation(bob);
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_lucky_box_value;
    }

}
