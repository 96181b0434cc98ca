/*
 * Shows a bottom dialog with a live host's avatar, name and a follow button. Tapping follow sends
 * a follow request for bean.user.id behind a loading dialog. On success it may show a tip with the
 * server message, then posts refresh events for user info, follow state and tasks over EventBus
 * and dismisses itself. bean and bean.user must be non-null by the time initView runs, because the
 * avatar, name and id are read from them.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.AddFriendBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.live.data.LiveInfoBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class LiveFollowDialog extends BaseDialog {
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * Supplies the host's avatar, name and user id; it is read in initView and again each time
     * follow is tapped.
     */
    LiveInfoBean bean;

    public LiveFollowDialog(Context context, LiveInfoBean bean) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void initView() {
        // The avatar is appended to DefalutSp.QnUrl(), so bean.user.avatar is expected to be a
        // path relative to that base.
        GlideUtil.loadImage(ivHead, DefalutSp.QnUrl() + bean.user.avatar, context, R.drawable.ic_default_img);
        tvName.setText(bean.user.name);
        // 点击下关注按钮
        tvFollow.setOnClickListener(view -> RetrofitClient.createApi(ApiStore.class).follow(bean.user.id)
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<AddFriendBean>(null, false) {
                    @Override
                    protected void onSuccess(AddFriendBean t) {
                        // A negative add_friend_code only adds a tip dialog showing the server
                        // message. The three events are still posted and this dialog still closes
                        // either way.
                        if (t.add_friend_code < 0) {
                            CommonTipDialog dialog = new CommonTipDialog(context);
                            dialog.setOnClick(() -> {
                            });
                            dialog.show();
                            dialog.setInfoTxt(t.msg);
                            dialog.setGiveUpTxt("不再提示");
                            dialog.setContinueTxt("关闭");
                        }
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());  // 更新个人信息界面
                        EventBus.getDefault().post(new KSEventBusBean.Follow(true, bean.user.id)); // 更新关注界面
                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask()); // 更新任务界面
                        LiveFollowDialog.this.dismiss();
                    }
                }));
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_follow;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
