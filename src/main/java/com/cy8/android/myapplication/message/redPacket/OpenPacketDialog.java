/*
 * Shows a received red packet and lets the user open it. initView fills in the sender's details
 * and uses detailBean.status to show either the open button or an expired or all-grabbed message.
 * Tapping open hides the button, plays the SVGA animation on iv_tq and calls grabPacket. The
 * result reaches the caller through openClick, which must be set before open is tapped. A
 * successful grab plays three 600 ms animations, and the dialog dismisses when the top one ends.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.PacketDetailBean;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.data.MsgPacketChildBean;

import java.util.HashMap;
import java.util.Map;

public class OpenPacketDialog extends BaseDialog {

    @BindView(R.id.iv_bg_top)
    ImageView iv_bg_top;
    @BindView(R.id.iv_bg_bottom)
    ImageView iv_bg_bottom;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.view_content)
    LinearLayout view_content;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.iv_tq)
    SVGAImageView iv_tq;
    @BindView(R.id.tv_look_detail)
    TextView tv_look_detail;

    /**
     * Hides the detail link for single chats and chooses the type passed to PacketDetailActivity.
     */
    private boolean isC2CChat;//true 单聊
    private MsgPacketChildBean detailBean;
    /**
     * Receives the outcome type and remaining count: (2, remain_num) on success, (-1, 0) for code
     * 4511 and (1, 0) for code 4512.
     */
    private OnOpenPacketClick openClick;

    @Override
    protected int getContentView() {
        return R.layout.dialog_packet;
    }

    public void setOpenClick(OnOpenPacketClick openClick) {
        this.openClick = openClick;
    }

    public OpenPacketDialog(Context context, MsgPacketChildBean detailBean, boolean isC2CChat) {
        super(context, Gravity.CENTER);
        this.context = context;
        this.detailBean = detailBean;
        this.isC2CChat = isC2CChat;
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        GlideUtil.loadImageUser(context, detailBean.user.avatar, iv_head);
        tv_name.setText(detailBean.user.name + "发出的红包");

        // Status -1 and 1 mean the packet is over for this user and hide the open button; any
        // other status keeps the button so the user can grab.
        switch (detailBean.status) {
            case -1://已过期
                tv_content.setText("来晚了，红包已过期");
                if (!isC2CChat) {
                    tv_look_detail.setVisibility(View.VISIBLE);
                }
                iv_open.setVisibility(View.GONE);
                break;
            case 1://已抢完
                tv_content.setText("手慢了，红包已抢完");
                if (!isC2CChat) {
                    tv_look_detail.setVisibility(View.VISIBLE);
                }
                iv_open.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        iv_close.setOnClickListener((view) -> dismiss()
        );

        // The button is hidden first so the same packet cannot be grabbed twice while a request is
        // pending.
        iv_open.setOnClickListener((view) -> {
            iv_open.setVisibility(View.GONE);
            iv_tq.setVisibility(View.VISIBLE);
            iv_tq.startAnimation();
            grabPacket(detailBean.id);
        });

        tv_look_detail.setOnClickListener((view) -> {
            // The detail type is 1 for a single chat and 2 for a group chat; the dialog closes
            // after launching the detail screen.
            PacketDetailActivity.start(context, false, detailBean.id, isC2CChat ? 1 : 2);
            dismiss();
        });
    }

    private void setViewContentAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(600);
        // setFillAfter keeps the faded state after the animation ends instead of snapping back.
        animation.setFillAfter(true);
        view_content.startAnimation(animation);
        animation.start();
    }

    private void setBgTopAnimation() {
        // Moves the top half up by its top plus its height, so its bottom ends at the parent's top
        // edge. With top 100 and height 300 it shifts by -400 px, taking its bottom from 400 to 0.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, (iv_bg_top.getTop() + iv_bg_top.getHeight()) * -1); //位移动画

        animation.setDuration(600);//设置动画持续时间
        animation.setFillAfter(true);
        iv_bg_top.startAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog closes only when this top animation finishes, about 600 ms after a
                // successful grab.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setBgBottomAnimation() {
        // Shifts the bottom half down by a distance equal to its bottom coordinate; a view whose
        // bottom is at 800 moves 800 px down.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, iv_bg_bottom.getBottom()); //位移动画

        animation.setDuration(600);//设置动画持续时间
        animation.setFillAfter(true);
        iv_bg_bottom.startAnimation(animation);
        animation.start();
    }

    /**
     * The three animations start together with the same 600 ms duration, so the content fades
     * while both halves slide apart.
     */
    private void setSuccessAnimation() {
        setViewContentAnimation();
        setBgTopAnimation();
        setBgBottomAnimation();
    }

    /**
     * 抢包
     */
    private void grabPacket(int red_packet_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("red_packet_id", red_packet_id);
        RetrofitClient.createApi(ApiStore.class).grabPacket(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<PacketDetailBean>(new RxManager(), false) {
                    @Override
                    protected void onSuccess(PacketDetailBean recordBeans) {
                        // Reports success, with the remaining count from the response, before the
                        // closing animations start.
                        openClick.onClick(2, recordBeans.red_packet.remain_num);
                        setSuccessAnimation();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Stops the opening animation before deciding whether the packet is
                        // finished or the button should come back.
                        iv_tq.stopAnimation();
                        // 4511 mirrors status -1 (expired) and 4512 mirrors status 1 (all
                        // grabbed), with the same texts and callback types. For other codes the
                        // open button is shown again so the grab can be retried.
                        if (code == 4511) {
                            tv_content.setText("来晚了，红包已过期");
                            if (!isC2CChat) {
                                tv_look_detail.setVisibility(View.VISIBLE);
                            }
                            iv_open.setVisibility(View.GONE);
                            openClick.onClick(-1, 0);
                        } else if (code == 4512) {
                            tv_content.setText("手慢了，红包已抢完");
                            if (!isC2CChat) {
                                tv_look_detail.setVisibility(View.VISIBLE);
                            }
                            iv_open.setVisibility(View.GONE);
                            openClick.onClick(1, 0);
                        } else {
                            iv_open.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onComplete also stops the animation, so it stops on success even though
                        // onSuccess does not stop it.
                        iv_tq.stopAnimation();
                    }
                });
    }

    public interface OnOpenPacketClick {
        void onClick(int type, int remainNum);
    }
}
