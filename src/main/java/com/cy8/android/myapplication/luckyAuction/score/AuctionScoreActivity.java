/*
 * Shows the points-exchange screen: a circular progress of the user's points against a maximum, a
 * bobbing badge, and a paged two-column grid of exchangeable goods. BaseListActivity drives the
 * list through getAdapter, getLayoutManager, getItemDecoration and loadListData. loadListData
 * reads the adapter's size for its offset, so getAdapter must have created mAdapter first.
 * initData separately fetches the points summary once, and on success fills the circle and starts
 * the badge animation. Taps open the goods detail with the item's id, the tips dialog, or the
 * exchange record screen; the return arrow closes the screen.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.base.core.widget.CircleProgress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.AuctionScoreTipsDialog;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionScoreActivity extends BaseListActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.view_circle)
    CircleProgress viewCircle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.iv_bg_bottom)
    ImageView ivBgBottom;
    @BindView(R.id.iv_title_bottom)
    ImageView ivTitleBottom;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.tv_record)
    TextView tvRecord;

    private ScoreGoodsAdapter mAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Besides building the adapter, this hides the base title bar and makes it transparent,
        // because the layout carries its own title view.
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);

        mAdapter = new ScoreGoodsAdapter();
        // position indexes the adapter's current data, so the id passed is the tapped item's.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScoreGoodsDetailActivity.start(mActivity,mAdapter.getItem(position).id);
        });
        return mAdapter;
    }


    /**
     * Kept as fields so each animation's end listener can start the other one, which makes an
     * endless up/down loop on ivType.
     */
    private Animation animationScoreUp;
    private Animation animationScoreDown;

    private void initAnimation(MyFightGroupData mBean) {
        // With my_inte 800 and maxintegral 1000 the badge is ic_score_1, and a tap shows "距离合伙人还差"
        // with the difference of 200 formatted by StringUtils.format2. Once my_inte reaches
        // maxintegral the badge is ic_score_2 and the tap shows the partner message.
        ivType.setImageResource(mBean.my_inte >= mBean.maxintegral ? R.drawable.ic_score_2 : R.drawable.ic_score_1);
        ivType.setVisibility(View.VISIBLE);
        ivType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The values come from the mBean passed to initAnimation, so they don't change
                // until initAnimation runs again.
                ToastUtils.show(mBean.my_inte >= mBean.maxintegral ? "您当前已是合伙人" : "距离合伙人还差" + StringUtils.format2(Double.valueOf(mBean.maxintegral - mBean.my_inte)) + "积分");
            }
        });

        // 上下两段动画交替播放
        animationScoreUp = AnimationUtils.loadAnimation(this, R.anim.anim_score_up);
        animationScoreDown = AnimationUtils.loadAnimation(this, R.anim.anim_score_down);

        animationScoreUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivType.startAnimation(animationScoreDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationScoreDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivType.startAnimation(animationScoreUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The loop starts with the down half. Each call loads new Animation objects and restarts
        // the loop on ivType.
        ivType.startAnimation(animationScoreDown);
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        // limit comes from the base class, and these filters are sent unchanged on every page.
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("zone", "normal");
        map.put("order_by", "");
        map.put("sort", "desc");
        map.put("type", 6);
        // A refresh asks from 0. Load-more asks from the number of items already held, so with 20
        // items shown the next page starts at offset 20.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class).getScoreGoodsList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ScoreGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ScoreGoodsBean> list) {
                        // setEnd gets every page, including an empty one. An empty refresh then
                        // clears the previous list from the screen.
                        setEnd(list);
                        // A refresh replaces the grid and load-more appends to it.
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // After the base failure handling, finishLoad stops the refresh or
                        // load-more indicator, and the grid keeps the items it already had.
                        finishLoad();
                    }
                });
    }


    @Override
    public void initData() {
        super.initData();

        // Fetched once per initData, apart from list paging; requestWithDlg wraps the call, and
        // its false argument is passed as it stands.
        RetrofitClient.createApi(LuckyAuctionApi.class).lucky()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData myFightGroupData) {
                        // Both values are cast to int for the circle, so fractional points are
                        // truncated there only. The toast in initAnimation uses the uncast
                        // difference.
                        viewCircle.setMaxValue((int) myFightGroupData.maxintegral);
                        viewCircle.setValue((int) myFightGroupData.my_inte);
                        initAnimation(myFightGroupData);
                    }
                });
    }

    @Override
    public void initListener() {
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        // 点击提示
        tvTips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                new AuctionScoreTipsDialog(mActivity).show();
            }
        });

        // 兑换记录
        tvRecord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                AuctionScoreRecordActivity.start(mActivity);
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auction_score;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; the decoration below is given the same column count of 2.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    public static void start(Context context) {
        // Starts the screen with no extras; everything it shows is loaded from the network.
        context.startActivity(new Intent(context, AuctionScoreActivity.class));
    }

    @Override
    public void initImmersionBar() {
        // Pads the status bar area with fl_bar, with keyboard adjustment turned off.
        ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
    }

}
