package com.cy8.android.myapplication.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNotice;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.FansAndFollowActivity;
import com.cy8.android.myapplication.home.lib.SlidingMenu;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.message.ChatTUIActivity;
import com.cy8.android.myapplication.message.dynamic.DynamicFragment;
import com.cy8.android.myapplication.person.message.MessageHomeActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

/**
 * Profile page for either the logged-in user (isOwn) or another user picked by userId. It shows
 * header stats, a follow button and a pager with a single "动态" tab.
 */
public class PersonFragment extends BaseFragment {

    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_shang)
    TextView tvShang;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_yi_renzhen)
    RelativeLayout rlYiRenzhen;
    @BindView(R.id.tv_renzhen)
    TextView tvRenzhen;
    @BindView(R.id.ll_user_top)
    LinearLayout llUserTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_my)
    ViewPager vpMy;
    @BindView(R.id.img_tobar_more)
    ImageView imgTobarMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    com.google.android.material.appbar.AppBarLayout appBarLayout;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_center)
    LinearLayout rlCenter;
    @BindView(R.id.tv_ziliao)
    TextView tvZiliao;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.fl_message)
    FrameLayout fl_message;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_mlevel)
    ImageView iv_mlevel;
    @BindView(R.id.view_window)
    RelativeLayout view_window;
    @BindView(R.id.tv_window)
    TextView tv_window;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    public SlidingMenu slidingmenulayout;
    private QBadgeView message;
    private int userId;
    private boolean isOwn;//是否为当前登录用户自己的主页
    private boolean isShowSlideMenu;
    private UserBean userBean;

    /**
     * The values go into the arguments Bundle so they survive fragment recreation. When isOwn is
     * true, the userid passed here is replaced by the logged-in user's id in initData and
     * onVisible.
     */
    public static PersonFragment getInstance(boolean isOwn, int userid, boolean isShowSlideMenu) {
        PersonFragment fragment = new PersonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userid);
        bundle.putBoolean("isOwn", isOwn);
        bundle.putBoolean("isShowSlideMenu", isShowSlideMenu);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        // The fields are set only when the factory supplied arguments. Otherwise they keep their
        // defaults: not own, userId 0, no slide menu. initUi, initData and onVisible all read
        // these fields.
        if (getArguments().containsKey("isOwn")) {
            isOwn = getArguments().getBoolean("isOwn");
            userId = getArguments().getInt("userId");
            isShowSlideMenu = getArguments().getBoolean("isShowSlideMenu");
        }
        return R.layout.fragment_my_video;
    }


    /**
     * 显示个人资料中心
     */

    @Override
    public void initUi() {
        // The message frame is hidden in both branches. Only the back button depends on whether
        // the page sits inside the slide menu.
        if (isShowSlideMenu) {
            fl_message.setVisibility(View.GONE);
            imgReturn.setVisibility(View.GONE);
        } else {
            fl_message.setVisibility(View.GONE);
            imgReturn.setVisibility(View.VISIBLE);
            imgReturn.setImageResource(R.drawable.icon_back_white);
        }
        imgTobarMore.setVisibility(View.GONE);

        appBarLayout.addOnOffsetChangedListener(new com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset代表滚动的高度，总是负值
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // alpha = |offset| / totalScrollRange runs from 0 (expanded) to 1 (collapsed). The
                // title appears only in the last 20%, and 1 - (1 - alpha) * 5 maps 0.8 to 0 and
                // 1.0 to 1. For example, alpha 0.9 gives title alpha 0.5. With a zero scroll range
                // and zero offset the float result is NaN, which fails this test, so the title
                // stays hidden.
                if (alpha > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setAlpha(1 - (1 - alpha) * 5);
                    if (!isShowSlideMenu) {
                        imgReturn.setImageResource(R.drawable.icon_back_white);
                    }
                } else {
                    tvTitle.setVisibility(View.GONE);
                    if (!isShowSlideMenu) {
                        imgReturn.setImageResource(R.drawable.icon_back_white);
                    }
                }
            }
        });

        // Posting defers the padding reset until after the pager is attached and laid out. The
        // null check covers the runnable running after unbind has cleared vpMy.
        if (!isShowSlideMenu) {
            vpMy.post(new Runnable() {
                @Override
                public void run() {
                    if (vpMy != null) {
                        vpMy.setPadding(0, 0, 0, 0);
                    }
                }
            });
        }

    }


    @Override
    public void initData() {
        // While logged out nothing is loaded, not even the pager.
        if (!DefalutSp.getIsLogin()) return;
        // The own id must be in userId before setViewpager, because DynamicFragment receives it
        // there.
        if (isOwn) {
            message = new QBadgeView(getActivity());
            message.bindTarget(fl_message).setGravityOffset(0, 0, true);
            message.setBadgeTextSize(8.0f, true);
            userId = KsstoreSp.getUserBean().getId();
        }

        // setViewpager appends to the fragment list on every call, so it must run once per view.
        setViewpager();


        // This call loads user data right away, in addition to later visibility callbacks.
        onVisible();

    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Own profile: user info comes from CommonContrl. A null result keeps whatever is already
        // shown.
        if (isOwn) {
            message = new QBadgeView(getActivity());
            message.bindTarget(fl_message).setGravityOffset(0, 0, true);
            message.setBadgeTextSize(8.0f, true);
            userId = KsstoreSp.getUserBean().getId();
            CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                @Override
                public void getUserInfo(UserBean userBean) {
                    if (userBean == null) {
                        return;
                    }
                    PersonFragment.this.userBean = userBean;
                    setData();
                }
            });
        } else {
            // Another user's profile: the id is sent as a decimal string, and a null result leaves
            // the UI unchanged.
            RetrofitClient.createApi(ApiStore.class).getOtherUserInfo(userId + "").compose(RxHelper.handleResult()).subscribe(new BaseObserver<UserBean>(rxManager) {
                @Override
                protected void onSuccess(UserBean userListBean) {
                    if (userListBean == null) return;
                    userBean = userListBean;
                    setData();
                }
            });
        }
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // All four events trigger a full refetch. The follow and unfollow callbacks below post
        // RefreshUserInfo, which lands here and redraws the follow button.
        if (eventBusBean instanceof KSEventBusBean.RefreshUserInfo) {
            onVisible();
        } else if (eventBusBean instanceof KSEventBusBean.RefreshMessage) {
            onVisible();
        } else if (eventBusBean instanceof KSEventBusBean.RefreshPaymentActivity) {
            onVisible();
        } else if (eventBusBean instanceof KSEventBusBean.LoginSuccess) {
            onVisible();
        }
    }


    //设置个人资料
    private void setData() {
        setUserUI();
    }

    List<Fragment> fragments = new ArrayList<>();
    CommonPagerAdapter pagerAdapter;
    /**
     * The tabs and fragments lists must stay the same length and order: one title per page.
     */
    List<String> tabs = Arrays.asList("动态");

    private void setViewpager() {
        vpMy.setOffscreenPageLimit(1);

        fragments.add(DynamicFragment.getInstance(userId));
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        vpMy.setAdapter(pagerAdapter);
        TabUtils.getDefalutTab(mActivity, indicator, tabs, vpMy, R.color.color_9BA6B6, R.color.price_color, 15, true);
        vpMy.setCurrentItem(0);

    }

    /**
     * Reads userBean before the null check below. setData is its only caller, and it runs only
     * after a non-null userBean was stored. On the own profile, INVISIBLE keeps rlCenter's layout
     * space.
     */
    private void setUserUI() {
        if (isOwn) {
            rlCenter.setVisibility(View.INVISIBLE);
        } else {
            rlCenter.setVisibility(View.VISIBLE);
            tv_chat.setVisibility(View.GONE);
            if (!userBean.isIs_follow()) {
                tvZiliao.setBackground(getResources().getDrawable(R.drawable.btn_select_5));
                tvZiliao.setText("关注");
                tvZiliao.setCompoundDrawables(null, null, null, null);
            } else {
                tvZiliao.setBackground(getResources().getDrawable(R.drawable.btn_enabled_5));
                tvZiliao.setCompoundDrawables(null, null, null, null);
                tvZiliao.setText("取消关注");
            }
        }
        if (userBean == null) return;

        tvTitle.setText(userBean.getName());
        tv_uid.setText("生态ID:" + userBean.getId());
        GlideUtil.loadImage(imgHead, DefalutSp.QnUrl() + userBean.getAvatar(), mActivity, R.drawable.ic_default_img);
        tvFan.setText(userBean.getFans_num() + "");
        tvGuanzhu.setText(userBean.getFollow_num() + "");
        tvZan.setText(userBean.getPraise_num() + "");
        tvShang.setText(userBean.getReward_num() + "");
        tvCount.setText(userBean.getTeam_num() + "");
        tvName.setText(userBean.getName());
        tvIntroduce.setText(userBean.getSignStr());
        GlideUtil.loadImageLevel(ivLevel, userBean.getLevel_icon(), mActivity);
        GlideUtil.loadImageLevel(iv_mlevel, userBean.getMlevel_icon(),mActivity);
        // Status 0 shows the verification prompt and 1 shows the verified badge. Any other value
        // leaves both views as they were.
        int cer_status = userBean.getCer_status();
        if (cer_status == 0) {
            tvRenzhen.setVisibility(View.VISIBLE);
            rlYiRenzhen.setVisibility(View.GONE);
            tvRenzhen.setBackground(getResources().getDrawable(R.drawable.shape_33333333));
            tvRenzhen.setText("实名认证");
        } else if (cer_status == 1) {
            tvRenzhen.setVisibility(View.GONE);
            rlYiRenzhen.setVisibility(View.VISIBLE);
        }
        // Gender 1 and 2 each get an icon after the name. Any other value clears the drawables.
        if (userBean.getGender() == 1) {
            tvName.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.mine_icon_male), null);
        } else if (userBean.getGender() == 2) {
            tvName.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.mine_icon_famale), null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Sends both ids, the viewed user first and then the logged-in user, under "user_ids". Only
     * after success does it open a chat of type 1, keyed by the viewed user's im_user_id.
     */
    private void importIm(){
        if (userBean == null) return;
        int[] id = {userBean.getId(), KsstoreSp.getUserBean().getId()};
        Map<String, Object> map = new HashMap<>();
        map.put("user_ids", id);
        RetrofitClient.createApi(ApiStore.class).importIm(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setChatName(userBean.getName());
                        chatInfo.setType(1);
                        chatInfo.setId(userBean.getIm_user_id());
                        ChatTUIActivity.start(mActivity, chatInfo);
                    }
                });
    }
    //获取未读消息数
    private void getUnread() {
        RetrofitClient
                .createApi(ApiStore.class)
                .getNotice()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MessageNotice>(rxManager) {
                    @Override
                    protected void onSuccess(MessageNotice bean) {

                        MessageNoticeItem follow = bean.getFollow();
                        MessageNoticeItem like = bean.getLike();
                        MessageNoticeItem system = bean.getSystem();
                        MessageNoticeItem comment = bean.getComment();
                        MessageNoticeItem reward = bean.getReward();

                        // The five unread counts are summed in nesting order, and intValue
                        // truncates the total. For example, 2 + 0 + 1 + 3 + 0 gives a badge of 6.
                        // All five items must be non-null, and message must already exist, which
                        // is true only for the own profile.
                        double sumCount = DoubleUtil.sum(DoubleUtil.sum(DoubleUtil.sum(DoubleUtil.sum(follow.getUnread(), like.getUnread()), system.getUnread()), comment.getUnread()), reward.getUnread());
                        message.setBadgeNumber(new Double(sumCount).intValue());

                    }
                });
    }

    @Override
    public void initListener() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        tv_chat.setOnClickListener(v -> {
            if (!isOwn) {
                importIm();
            }
        });
        tvZiliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag is flipped only in the success callback. The broadcast then
                // refetches the user so the button text follows the server state.
                if (userBean == null) return;
                if (!isOwn) {
                    if (!userBean.isIs_follow()) {
                        UserControl.follow(userBean.getId(), mActivity, new BaseCallback() {
                            @Override
                            public void response(Object o) {
                                userBean.setIs_follow(true);
                                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                            }
                        });
                    } else {
                        UserControl.unfollow(userBean.getId(), new BaseCallback() {
                            @Override
                            public void response(Object o) {
                                userBean.setIs_follow(false);
                                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                            }
                        });
                    }
                }
            }
        });
        tvRenzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the logged-in user's status, not the viewed user's.
                if (KsstoreSp.getUserBean().getCer_status() == 0) {
                    IdAuthInfoActivity.start(mActivity);
                }
            }
        });
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOwn) {
                    startActivity(new Intent(getActivity(), AccountsActivity.class));
                }
            }
        });
        llFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs userBean loaded. Until the first fetch succeeds it is null.
                if (userBean == null) return;
                FansAndFollowActivity.toFansAndFollowActivity(mActivity,
                        "fans", userBean.getId());
            }
        });
        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) return;
                FansAndFollowActivity.toFansAndFollowActivity(mActivity, "follow", userBean.getId());
            }
        });
        fl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startNewActivity(MessageHomeActivity.class);
            }
        });
        view_window.setOnClickListener(v -> {
            // Uses userId, which for the own profile has already been replaced by the logged-in
            // user's id.
            WindowStoreActivity.start(mActivity,userId);
        });
    }

    @Override
    public boolean needLazyload() {
        return true;
    }
}
