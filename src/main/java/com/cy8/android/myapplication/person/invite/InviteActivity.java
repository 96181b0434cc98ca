/*
 * Invite-friends screen. initData reads the stored user and config to fill the inviter card, the
 * user's invite code and the friend count, and to build the share text. The listeners copy the
 * code or the share text, or fetch posters for InviteDialog. The list pages through invite records
 * requested with level 1, using limit/offset requests whose results replace or extend
 * InviteAdapter's data. isRefresh, DEFAULT_PAGE_SIZE, setEnd and finishLoad come from
 * BaseListActivity, while isFirst and showBgColor are private state that change how loading and
 * the title row behave.
 */
package com.cy8.android.myapplication.person.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.InviteRecordBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteActivity extends BaseListActivity {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.base_list)
    RecyclerView baseList;

    private InviteAdapter mAdapter;
    @BindView(R.id.view_center)
    ConstraintLayout viewCenter;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    @BindView(R.id.tv_id_txt)
    TextView tvIdTxt;
    @BindView(R.id.view_invite_code)
    RelativeLayout viewInviteCode;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_top)
    RoundedImageView ivHeadTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_share_poster)
    TextView tvSharePoster;
    @BindView(R.id.tv_share_url)
    TextView tvShareUrl;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.view_title)
    ConstraintLayout viewTitle;

    /**
     * Starts empty and is set once in initData; the share-link listener checks for this empty
     * value.
     */
    private String inviteUrl = "";
    private UserBean userBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    @Override
    public void initUi() {
        super.initUi();
        // The base title bar is hidden; the screen uses its own title row, viewTitle, whose
        // background the scroll listener changes.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        tvTitle.setText("邀请好友");

    }

    @Override
    public void initData() {
        super.initData();
        userBean = KsstoreSp.getUserBean();
        // The share text is the configured invite copy, a newline, the download label, and then
        // the configured url with the user's code as a query parameter; url U and code C end the
        // text with "U?code=C".
        inviteUrl = KsstoreSp.getConfig().getInvite().getNvite_copy() + "\n下载链接:" + KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + userBean.getCode();

        // The top card shows the user's inviter, not the user, and is filled only when an inviter
        // exists.
        if (userBean.inviter != null) {
            GlideUtil.loadUserImage(ivHeadTop, userBean.inviter.avatar, mActivity);
            tvName.setText(userBean.inviter.name);
            tvPhone.setText(userBean.inviter.phone);
            // Appending "" turns the id into a String before it is passed to setText.
            tvId.setText(userBean.inviter.id + "");
        }

        tvCode.setText(userBean.getCode());

        // The friend count comes from team_num; for example, 5 gives "我的好友(5)".
        tvTitleBottom.setText("我的好友(" + userBean.getTeam_num() + ")");
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());
        tvCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StringUtils.copyText(mActivity, userBean.getCode());
            }
        });
        tvSharePoster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                invitePoster();
            }
        });
        tvShareUrl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // inviteUrl is empty only before initData runs; afterwards it always contains the
                // fixed download label, so the copy branch is taken.
                if (!TextUtils.isEmpty(inviteUrl)) {
                    StringUtils.copyText(mActivity, inviteUrl);
                } else {
                    ToastUtils.show("复制失败");
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // showBgColor makes the color get set once when the view leaves the top, not on
                // every scroll event. Returning to scrollY 0 clears the background and re-arms the
                // flag.
                if (scrollY > 0 && !showBgColor) {
                    showBgColor = true;
                    viewTitle.setBackgroundColor(Color.parseColor("#66F53719"));
                } else if (scrollY == 0) {
                    showBgColor = false;
                    viewTitle.setBackground(null);
                }
            }
        });
    }

    /**
     * Holds the last poster list received; each share-poster tap fetches a fresh list and
     * overwrites it.
     */
    private List<String> posterList;

    private void invitePoster() {
        RetrofitClient.createApi(ApiStore.class)
                .invitePoster()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<String>>(rxManager) {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // Each successful response builds and shows a new InviteDialog with the
                        // returned strings.
                        posterList = data;
                        InviteDialog inviteDialog =
                                new InviteDialog(mActivity, posterList);
                        inviteDialog.show();
                    }
                });
    }

    /**
     * Tracks whether the title row currently has its scrolled background.
     */
    private boolean showBgColor = false;

    @Override
    public void initImmersionBar() {
        // keyboardEnable(true) has ImmersionBar handle layout changes for the soft keyboard
        // alongside the transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_invite;
    }

    @Override
    public InviteAdapter getAdapter() {
        // Besides returning the adapter, this stores it in mAdapter. loadListData reads mAdapter
        // for the paging offset, so that read depends on this method having run first.
        return mAdapter = new InviteAdapter();
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts from offset 0; loading more starts after the rows already held, so 40
        // loaded rows give offset 40.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        map.put("level", 1);
        // Only the first request adds RxHelper.requestWithDlg; later refreshes and page loads use
        // the same chain without it.
        if (isFirst) {
            RetrofitClient.createApi(ApiStore.class)
                    .getInviteRecordList(map)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.requestWithDlg(mActivity, false))
                    .subscribe(new BaseObserver<List<InviteRecordBean>>(rxManager) {
                        @Override
                        protected void onSuccess(List<InviteRecordBean> data) {
                            // isFirst is cleared on both success and failure, so only one request
                            // ever takes the first branch.
                            isFirst = false;
                            // setEnd receives the page first; the page then either replaces the
                            // list on refresh or is appended to it.
                            setEnd(data);
                            if (isRefresh) {
                                mAdapter.setNewData(data);
                            } else {
                                mAdapter.addData(data);
                            }
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            super.onFailure(msg, code);
                            isFirst = false;
                            // On failure the list data is left unchanged, and only the loading
                            // state is ended through finishLoad.
                            finishLoad();
                        }
                    });
        } else {
            RetrofitClient.createApi(ApiStore.class)
                    .getInviteRecordList(map)
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<List<InviteRecordBean>>(rxManager) {
                        @Override
                        protected void onSuccess(List<InviteRecordBean> data) {
                            isFirst = false;
                            setEnd(data);
                            if (isRefresh) {
                                mAdapter.setNewData(data);
                            } else {
                                mAdapter.addData(data);
                            }
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            super.onFailure(msg, code);
                            isFirst = false;
                            finishLoad();
                        }
                    });
        }

    }

    /**
     * Stays true until the first list response arrives, whether that response is a success or a
     * failure.
     */
    private boolean isFirst = true;

}
