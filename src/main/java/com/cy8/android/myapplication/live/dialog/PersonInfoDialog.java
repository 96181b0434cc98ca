/*
 * A bottom dialog that shows the profile of the UserBean passed in and offers a follow button. The
 * button is hidden when the stored current user has the same id. Otherwise its text and enabled
 * state come from is_follow. A tap on an unfollowed user sends a follow request through
 * requestWithDlg. On success, the shared bean is marked followed, the button is refreshed, and two
 * EventBus events are posted.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.AddFriendBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.utils.GlideUtil;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间用户资料卡: 头像、昵称、ID、签名、关注/粉丝/获赞数; 别人的资料卡可关注
 */
public class PersonInfoDialog extends BaseDialog {
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * The caller's bean is changed in place: follow sets is_follow on this same object.
     */
    private UserBean bean;

    public PersonInfoDialog(Context context, UserBean bean) {
        super(context, Gravity.BOTTOM);
        this.bean = bean;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_person_info;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        GlideUtil.loadImageUser(context, bean.getAvatar(), ivHead);
        tvName.setText(bean.getName());
        // Count labels append a space and a word to the number, e.g. a follow count of 12 shows
        // "12 关注".
        tvId.setText("ID：" + bean.getId());
        tvSignature.setText(bean.getSignStr());
        tvFollowNum.setText(bean.getFollow_num() + " 关注");
        tvFansNum.setText(bean.getFans_num() + " 粉丝");
        tvPraiseNum.setText(bean.getPraise_num() + " 获赞");
        UserBean me = KsstoreSp.getUserBean();
        // The button is hidden only when a stored user exists and its id matches. With no stored
        // user, the button is shown.
        tvFollow.setVisibility(me != null && me.getId() == bean.getId() ? View.GONE : View.VISIBLE);
        showFollow();
        tvFollow.setOnClickListener(v -> {
            // Only an unfollowed user triggers a request. There is no unfollow path in this
            // dialog.
            if (!bean.isIs_follow()) {
                follow();
            }
        });
    }

    private void showFollow() {
        tvFollow.setText(bean.isIs_follow() ? "已关注" : "关注");
        // The button is disabled once the user is followed, so it can't send the request again.
        tvFollow.setEnabled(!bean.isIs_follow());
    }

    private void follow() {
        RetrofitClient.createApi(ApiStore.class).follow(bean.getId())
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<AddFriendBean>(null) {
                    @Override
                    protected void onSuccess(AddFriendBean data) {
                        // A negative add_friend_code shows the server's msg as a toast. The bean
                        // is still marked followed below in either case.
                        if (data.add_friend_code < 0) {
                            ToastUtils.show(data.msg);
                        }
                        bean.setIs_follow(true);
                        showFollow();
                        // RefreshUserInfo carries no data. The Follow event carries true and the
                        // followed id, matching what UserControl.follow posts.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        EventBus.getDefault().post(new KSEventBusBean.Follow(true, bean.getId()));
                    }
                });
    }
}
