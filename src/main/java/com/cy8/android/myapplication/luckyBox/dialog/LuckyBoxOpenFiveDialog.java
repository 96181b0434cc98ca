/*
 * Same staged reveal as LuckyBoxOpenDialog, for five prizes at once. initView fills five
 * name-and-picture slots from the list, and when the box SVGA animation finishes, viewParent plays
 * R.anim.show. Its end sets the camera distance and starts the R.animator.right and left sets on
 * ivBg and viewMain. The end of the ivBg set shows the sun and the confirm button, and confirm
 * dismisses the dialog.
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

import java.util.List;

/**
 * 开5个盲盒
 */
public class LuckyBoxOpenFiveDialog extends BaseDialog {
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
    @BindView(R.id.iv_img_1)
    RoundedImageView ivImg1;
    @BindView(R.id.tv_content_1)
    TextView tvContent1;
    @BindView(R.id.iv_box)
    SVGAImageView ivBox;
    @BindView(R.id.iv_img_2)
    RoundedImageView ivImg2;
    @BindView(R.id.iv_img_3)
    RoundedImageView ivImg3;
    @BindView(R.id.iv_img_4)
    RoundedImageView ivImg4;
    @BindView(R.id.iv_img_5)
    RoundedImageView ivImg5;
    @BindView(R.id.tv_content_2)
    TextView tvContent2;
    @BindView(R.id.tv_content_3)
    TextView tvContent3;
    @BindView(R.id.tv_content_4)
    TextView tvContent4;
    @BindView(R.id.tv_content_5)
    TextView tvContent5;

    /**
     * Won prizes. initView reads indexes 0 to 4, so a list with fewer than five entries throws
     * IndexOutOfBoundsException, and entries past the fifth are not shown.
     */
    private List<LuckyBoxOpenBean.WinningBean> mList;

    public LuckyBoxOpenFiveDialog(Context context, List<LuckyBoxOpenBean.WinningBean> item) {
        super(context, Gravity.CENTER);
        mList = item;
    }

    @Override
    protected void initView() {
        // Each slot pairs tvContentN and ivImgN with list entry N-1; for example, entry 2 fills
        // tvContent3 and ivImg3.
        tvContent1.setText(mList.get(0).name);
        GlideUtil.loadImage(ivImg1, mList.get(0).pic);

        tvContent2.setText(mList.get(1).name);
        GlideUtil.loadImage(ivImg2, mList.get(1).pic);

        tvContent3.setText(mList.get(2).name);
        GlideUtil.loadImage(ivImg3, mList.get(2).pic);

        tvContent4.setText(mList.get(3).name);
        GlideUtil.loadImage(ivImg4, mList.get(3).pic);

        tvContent5.setText(mList.get(4).name);
        GlideUtil.loadImage(ivImg5, mList.get(4).pic);

        ivBox.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // After the box animation ends, the prize panel is shown with R.anim.show and
                // ivBox becomes INVISIBLE, keeping its layout space. The next step waits for this
                // animation's end.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.show);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The distance must be set before the animators start so that any rotation
                        // they apply uses it.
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
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        // With back key and outside touch disabled, the confirm button, shown only after the
        // animations, is what closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 添加属性动画
     */
    private void setAnimators() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.right);
        set.setTarget(ivBg);
        AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.left);
        set2.setTarget(viewMain);
        set.start();
        // Both sets start together, and viewMain is shown at once so its set is seen from its
        // first frame.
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
        int distance = 16000;
        // Scaling by density keeps the perspective alike across screens; at density 2.75 this is
        // 16000 × 2.75 = 44000.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        ivBg.setCameraDistance(scale);
        viewMain.setCameraDistance(scale);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_lucky_box_open_five;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
