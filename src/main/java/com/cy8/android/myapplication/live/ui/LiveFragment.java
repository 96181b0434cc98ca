/*
 * Hosts the live list screen: a ViewPager of LiveListFragment pages with MagicIndicator tabs. The
 * first page is a fixed "全部" page, followed by one page per category fetched from liveCategory. A
 * search bar in the header expands to full width with an AutoTransition when the search icon is
 * tapped. Keyboard searches always go to that first page, whose LoadSuccess callback jumps to page
 * 0 or shows a toast. Cancel restores the remembered tab, clears the query, collapses the bar and
 * clears the text once the animation ends.
 */
package com.cy8.android.myapplication.live.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DeviceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 直播主界面
 */
public class LiveFragment extends BaseActivity{

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.view_1)
    LinearLayout view1;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_search)
    LinearLayout viewSearch;
    @BindView(R.id.view_et)
    LinearLayout viewEt;
    @BindView(R.id.img_return)
    ImageView imgReturn;

    /**
     * Pages for the ViewPager. After each category response, index 0 is mainLiveFragment and the
     * category pages follow in response order.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The "全部" page, created with id 0, is also the page that runs every search and reports back
     * through LoadSuccess.
     */
    private LiveListFragment mainLiveFragment;
    CommonPagerAdapter pagerAdapter;

    /**
     * A new transition is created on each beginDelayedTransition call.
     */
    AutoTransition autoTransition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveFragment.class));
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);

        // Created here so getCategory can put this same instance at page 0 and the search code can
        // reach it; it must exist before the category response arrives.
        mainLiveFragment = LiveListFragment.getInstance(0);
        mainLiveFragment.setLoadSuccessInterface(new LiveListFragment.LoadSuccess() {
            @Override
            public void success() {
                // Search results appear on the first page, so a successful search jumps there
                // without animation.
                viewpager.setCurrentItem(0, false);
            }

            @Override
            public void empty() {
                ToastUtils.show("搜索不到您想要的直播间");
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    public void initData() {
        getCategory();
    }

    private void getCategory() {
        // The list is cleared so a repeated call doesn't stack old pages, but it is refilled only
        // when the response arrives.
        fragments.clear();
        RetrofitClient.createApi(ApiStore.class).liveCategory()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveCategoryBean>>(rxManager, false) {
                    @Override
                    protected void onSuccess(List<LiveCategoryBean> data) {
                        List<String> titles = new ArrayList<>();
                        // The fixed first title pairs with mainLiveFragment so titles and
                        // fragments stay aligned by index. If two categories come back, titles is
                        // [全部, name1, name2] and fragments holds three pages.
                        titles.add("全部");
                        fragments.add(mainLiveFragment);
                        for (int i = 0; i < data.size(); i++) {
                            LiveCategoryBean liveCategoryBean = data.get(i);
                            titles.add(liveCategoryBean.name);
                            fragments.add(LiveListFragment.getInstance(liveCategoryBean.id));
                        }
                        // The limit equals the page count, so every category page is kept alive
                        // instead of being destroyed when swiped away.
                        viewpager.setOffscreenPageLimit(fragments.size());
                        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
                        viewpager.setAdapter(pagerAdapter);
                        TabUtils.getTab(mActivity, magicIndicator, titles, viewpager,  R.color.color_FFFFFF,  R.color.color_FFFFFF);
                    }
                });
    }


    @Override
    public void initListener() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A hardware Enter delivers both a down and an up event. Only the down event
                // searches; the other is consumed, so one press runs one query.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                String keyword = etSearch.getText().toString();
                // Empty input shows an error but still returns true, so the keyboard action counts
                // as handled.
                if (EmptyUtils.isEmpty(keyword)) {
                    showError("请输入搜索内容");
                    return true;
                }
                // The query goes to the first page's fragment whatever tab is showing; its
                // LoadSuccess callback then moves the pager to page 0.
                mainLiveFragment.search(keyword);
                return true;
            }
            return false;
        });

        imgReturn.setOnClickListener(v -> {
            // The keyboard is hidden before finishing so it closes together with the screen.
            DeviceUtils.hideSoftKeyboard(mActivity, etSearch);
            finish();
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_live;
    }

    /**
     * The tab that was showing when search opened; cancel returns to it because a successful
     * search moves the pager to page 0.
     */
    private int currentTabPosition = 0;

    /**
     * Animates layout changes in viewGroup over 500 ms, including the width change that callers
     * set just before this call and that applies at the next layout pass. isShow selects what
     * happens when the animation ends: true calls reset(true) on the first page, and false clears
     * the search text and makes the box background transparent.
     */
    private void beginDelayedTransition(ViewGroup viewGroup, boolean isShow) {
        autoTransition = new AutoTransition();
        autoTransition.setDuration(500);
        autoTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (isShow) {
                    mainLiveFragment.reset(true);
                } else {
                    // 清空搜索内容
                    etSearch.setText("");
                    // The background is removed only after the collapse finishes, so the rounded
                    // box stays visible while it shrinks.
                    viewEt.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {
            }
        });

        TransitionManager.beginDelayedTransition(viewGroup, autoTransition);

    }

    @OnClick({R.id.iv_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:

                currentTabPosition = viewpager.getCurrentItem();

                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                viewEt.setBackground(getResources().getDrawable(R.drawable.corners_black_18));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewSearch.getLayoutParams();
                // -1 is MATCH_PARENT, so the search bar stretches across the header; cancel sets
                // it back to -2, WRAP_CONTENT.
                layoutParams.width = -1;
                viewSearch.setLayoutParams(layoutParams);
                beginDelayedTransition(viewSearch, true);
                break;
            case R.id.tv_cancel:
                // Returns to the remembered tab and clears the query with search(null) before the
                // bar collapses.
                viewpager.setCurrentItem(currentTabPosition, false);
                mainLiveFragment.search(null);
                etSearch.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewSearch.getLayoutParams();
                params.width = -2;
                viewSearch.setLayoutParams(params);
                DeviceUtils.hideSoftKeyboard(mActivity, etSearch);
                // On cancel reset(false) runs at once, while the open path calls reset(true) only
                // after its transition ends.
                mainLiveFragment.reset(false);
                beginDelayedTransition(viewSearch, false);
                break;
        }
    }
}
