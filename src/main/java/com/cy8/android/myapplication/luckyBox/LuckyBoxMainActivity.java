/*
 * Shows the lucky-box home screen: a two-column grid of boxes paged from the server, a scrolling
 * barrage of winners above it, and buttons for orders, points and going back. The base list
 * activity runs the cycle. It asks for the adapter, layout manager and decoration, then calls
 * loadListData on refresh or load-more. A refresh also reloads the barrage through winningList.
 * Barrage entries pushed over the event bus are added live, and the lifecycle callbacks pause,
 * resume and stop the barrage along with the screen. Scrolling the page tints the top bar once it
 * leaves the top and clears the tint again at zero.
 */
package com.cy8.android.myapplication.luckyBox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.score.AuctionScoreActivity;
import com.cy8.android.myapplication.luckyBox.adapter.LuckyBoxMainAdapter;
import com.cy8.android.myapplication.luckyBox.data.BarrageBean;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxMainListBean;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyBoxMainActivity extends BaseListActivity {

    @BindView(R.id.view_dan_mu)
    BarrageView barrageView;
    @BindView(R.id.tv_box_order)
    TextView tvBoxOrder;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.base_view)
    View baseView;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.iv_title_center)
    ImageView ivTitleCenter;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_box_score)
    TextView tvBoxScore;


    /**
     * Starts the screen with no extras; everything it shows is loaded afterwards from the network
     * and the config.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LuckyBoxMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lucky_box_main;
    }

    /**
     * Built in getAdapter and read again by loadListData for paging offsets and by the item click
     * handler.
     */
    private LuckyBoxMainAdapter mAdapter;
    /**
     * Remembers whether the top bar is tinted, so the scroll listener sets the colour once each
     * time the page leaves the top instead of on every scroll event.
     */
    private boolean showBgColor = false;

    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        mAdapter = new LuckyBoxMainAdapter();
        // Passes the tapped item's id and name to the detail screen; position indexes the
        // adapter's current data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LuckyBoxDetailActivity.start(mActivity, mAdapter.getItem(position).id, mAdapter.getItem(position).name);
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh restarts at offset 0, while a load-more continues from the number of items
        // already shown; with 20 items held, the next request asks from offset 20.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());

        RetrofitClient.createApi(LuckyBoxApi.class)
                .luck_blind_box(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LuckyBoxMainListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LuckyBoxMainListBean> data) {
                        setEnd(data);
                        if (isRefresh) {
                            // An empty refresh clears the adapter's items and returns early.
                            if (EmptyUtils.isEmpty(data)) {
                                mAdapter.setNewData(data);
                                return;
                            }
                            mAdapter.setNewData(data);
                        } else {
                            // A load-more appends to the existing items instead of replacing them.
                            mAdapter.addData(data);
                        }


                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // On failure, finishLoad is called in place of the success path's setEnd.
                        finishLoad();
                    }
                });
        // Runs as soon as the list request is sent, not after it returns, so both requests are in
        // flight together; load-more pages leave the barrage untouched.
        if (isRefresh) {
            winningList();
        }
    }


    private void winningList() {

        RetrofitClient.createApi(LuckyBoxApi.class)
                .winningList()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<BarrageBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<BarrageBean> data) {
                        // The fetched list replaces the barrage's data before playback starts.
                        barrageView.setData(data);
                        barrageView.startDanmu();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // A barrage failure also calls finishLoad, so a failure of either request
                        // ends the load.
                        finishLoad();
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        if (busBean instanceof KSEventBusBean.WSBarrageUpdate) {
            // The beans of a pushed update are inserted one by one, adding to the running barrage
            // without reloading the list.
            List<BarrageBean> beans = ((KSEventBusBean.WSBarrageUpdate) busBean).beans;
            for (int i = 0; i < beans.size(); i++) {
                barrageView.insertDanmu(beans.get(i));
            }
        }

    }

    @Override
    public void initUi() {
        super.initUi();
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // The points entry is shown only when the config switch equals exactly "on"; any other
        // value hides it.
        if (KsstoreSp.getConfig().getLuck_auction().All_Integral_Switch.equals("on")) {
            // 显隐
            tvBoxScore.setVisibility(View.VISIBLE);
        } else {
            tvBoxScore.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        tvBoxOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LuckyBoxOrderActivity.starter(mActivity);
            }
        });
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // A positive offset tints the bar once. Returning to exactly 0 resets the flag and removes
        // the background. A negative offset changes nothing.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 0) {
                if (!showBgColor) {
                    showBgColor = true;
                    // The colour is in #AARRGGBB form, so the leading 66 makes the tint partly
                    // transparent.
                    viewTop.setBackgroundColor(Color.parseColor("#66667EFE"));
                }
            } else if (scrollY == 0) {
                showBgColor = false;

                viewTop.setBackground(null);
            }
        });
        tvBoxScore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AuctionScoreActivity.start(mActivity);
            }
        });

    }

    @Override
    protected void onPause() {
        // The barrage is paused in both onPause and onStop, and only onResume restarts it; the
        // null checks cover callbacks that arrive while the view field is unset.
        if (barrageView != null) {
            barrageView.setPause(true);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (barrageView != null) {
            barrageView.setPause(true);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        if (barrageView != null)
            barrageView.setPause(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (barrageView != null) {
            // Stopped before super.onDestroy, so playback ends while the activity still holds the
            // view.
            barrageView.stop();
        }
        super.onDestroy();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; keep this equal to the last argument of the grid decoration.
        return new FastGridLayoutManager(mActivity, 2);

    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through LuckyBoxMainActivity_ViewBinding, which looks them up
        // in the window's decor view.
        ButterKnife.bind(this);
    }
}
