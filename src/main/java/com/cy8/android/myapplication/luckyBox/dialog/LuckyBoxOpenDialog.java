/*
 * Centered dialog that reveals one won prize in stages. initView fills in the prize name and
 * picture and hooks the box SVGA animation. When that animation finishes, viewParent plays
 * R.anim.show while the box hides; when R.anim.show ends, setCameraDistance and setAnimators run
 * the R.animator.right and left sets on ivBg and viewMain. When the ivBg set ends, the sun and the
 * confirm button appear, and confirm dismisses the dialog.
 */
package com.cy8.android.myapplication.luckyBox.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxOpenBean;
import com.example.common.utils.GlideUtil;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

public class LuckyBoxOpenDialog extends BaseDialog {
    @BindView(R.id.iv_sun)
    SVGAImageView ivSun;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.view_parent)
    ConstraintLayout viewParent;
    @BindView(R.id.view_main)
    ConstraintLayout viewMain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_box)
    SVGAImageView ivBox;
    /**
     * Prize given at construction; initView reads its name and picture, so it must not be null.
     */
    private LuckyBoxOpenBean.WinningBean mBean;

    public LuckyBoxOpenDialog(Context context, LuckyBoxOpenBean.WinningBean item) {
        super(context, Gravity.CENTER);
        mBean = item;
    }

    @Override
    protected void initView() {
        tvContent.setText(mBean.name);
        GlideUtil.loadImage(ivImg, mBean.pic);
        ivBox.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Runs when the box animation completes. viewParent becomes visible as its show
                // animation starts, and ivBox turns INVISIBLE rather than GONE, so it keeps its
                // layout space.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.show);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Camera distance is set before the animators start so that any rotation
                        // they apply uses the enlarged distance.
                        setCameraDistance();
                        setAnimators();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                viewParent.startAnimation(animation);
                viewParent.setVisibility(View.VISIBLE);
                ivBox.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        // Back key and outside touch are disabled below, so this button, shown only after the
        // animations, is what closes the dialog.
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 添加属性动画
     */
    private void setAnimators() {
        // Both sets start together, and viewMain is made visible right away so its set is seen
        // from the start.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.right);
        set.setTarget(ivBg);
        AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.left);
        set2.setTarget(viewMain);
        set.start();
        set2.start();
        viewMain.setVisibility(View.VISIBLE);
        // The listener is attached after start but still receives the end of the ivBg set, which
        // is when the sun and confirm button appear.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivSun.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 设置相机距离
     */
    private void setCameraDistance() {
        // Scaling by density keeps the perspective alike across screens; at density 3.0 this gives
        // 16000 × 3.0 = 48000.
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        ivBg.setCameraDistance(scale);
        viewMain.setCameraDistance(scale);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_lucky_box_open;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
