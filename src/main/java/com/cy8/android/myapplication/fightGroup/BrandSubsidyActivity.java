/*
 * Shows a brand-subsidy screen: it fetches a one-off summary (date, participant count, subsidy
 * amount) into header views, and lets the list base class page subsidy records into the adapter
 * through loadListData. loadListData relies on mAdapter, which is set in getAdapter, both for the
 * paging offset and for adding rows. On a refresh, the first records (up to four) also become a
 * row of overlapping avatars in viewHead. A scroll listener tints the custom title bar once the
 * content leaves the top and clears the tint again at the very top.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.aliyunface.camera.utils.DisplayUtil;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.adapter.BrandSubsidyAdapter;
import com.cy8.android.myapplication.fightGroup.data.BrandSubsidyBean;
import com.cy8.android.myapplication.fightGroup.data.BrandSubsidyListBean;
import com.cy8.android.myapplication.home.widget.MyTextView;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌补贴
 */
public class BrandSubsidyActivity extends BaseListActivity {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.view_head)
    LinearLayout viewHead;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money)
    MyTextView tvMoney;
    @BindView(R.id.view_text)
    LinearLayout viewText;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_title)
    ConstraintLayout viewTitle;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;

    /**
     * Opens the screen with no extras; everything shown is fetched after it starts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BrandSubsidyActivity.class);
        context.startActivity(intent);

    }

    /**
     * Created in getAdapter; loadListData reads its current size as the offset of the next page.
     */
    private BrandSubsidyAdapter mAdapter;
    /**
     * Tracks whether the title bar is tinted, so the colour is applied once when leaving the top
     * rather than on every scroll event.
     */
    private boolean showBgColor = false;

    @Override
    public void initUi() {
        super.initUi();
        // The base title is hidden because this layout supplies its own title bar (viewTitle,
        // tvTitle, imgReturn).
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        tvTitle.setText("品牌补贴");
        // The summary is requested only once, at init; list pages arrive separately through
        // loadListData.
        brand_subsidy();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Scrolling 0→30→60 tints the bar on the first event; later events with scrollY > 0 fall
        // into the else branch and do nothing, since scrollY is not 0. Only a return to exactly 0
        // clears the background and resets the flag.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //滑动状态
            if (scrollY > 0 && !showBgColor) {
                showBgColor = true;
                viewTitle.setBackgroundColor(Color.parseColor("#AAC1B1FF"));
            } else {
                if (scrollY == 0) {
                    showBgColor = false;
                    viewTitle.setBackground(null);
                }
            }
        });

        imgReturn.setOnClickListener(v -> finish());
    }

    @Override
    public BrandSubsidyAdapter getAdapter() {
        // Each call builds a new adapter and overwrites mAdapter, so later offsets count rows in
        // the newest adapter.
        mAdapter = new BrandSubsidyAdapter();
        return mAdapter;
    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent so the header image can extend under it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    /**
     * Fills the header from the summary response; it does not touch the paged list.
     */
    private void brand_subsidy() {
        RetrofitClient.createApi(FGApiStore.class)
                .brand_subsidy()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<BrandSubsidyBean>(rxManager) {
                    @Override
                    protected void onSuccess(BrandSubsidyBean data) {
                        tvDate.setText(data.date);
                        tvCount.setText("已有" + data.num + "人参与品牌补贴");
                        // If format2 yields "123.45" (length 6), the loop runs 10 − 6 = 4 times,
                        // giving "0000123.45". The bound uses subsidy, not the growing builder, so
                        // it stays fixed. A string of 10 or more characters is left as it is.
                        String subsidy = StringUtils.format2(data.subsidy);
                        StringBuilder money = new StringBuilder(subsidy);
                        // pad with leading zeros to 10 characters
                        for (int i = 0; i < 10 - subsidy.length(); i++) {
                            money.insert(0, "0");
                        }
                        tvMoney.setText(money);
                    }
                });
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        // A refresh always starts at offset 0. Otherwise the offset is the number of rows already
        // loaded, e.g. 20 rows loaded means the next request asks for items from 20 on.
        params.put("limit", DEFAULT_PAGE_SIZE);
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            params.put("offset", mAdapter.getData().size());
        }
        RetrofitClient.createApi(FGApiStore.class)
                .brand_subsidy_list(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<BrandSubsidyListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<BrandSubsidyListBean> data) {
                        setEnd(data);
                        // A refresh replaces the rows and rebuilds the avatars; a load-more only
                        // appends.
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                            // For 7 records the avatars use the first 4, and for 3 records they
                            // use all 3. An empty page skips initAvatar, so the previous avatars
                            // stay on screen.
                            if (data.size() > 4) {
                                initAvatar(data.subList(0, 4));
                            } else if (data.size() > 0) {
                                initAvatar(data);
                            }
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                        // Ends the refresh/load-more state after the base failure handling, so the
                        // list does not stay in its loading state.
                        finishLoad();
                    }
                });
    }

    private void initAvatar(List<BrandSubsidyListBean> data) {
        // Both avatars are 24dp squares. params1 adds a −10dp left margin, so each avatar after
        // the first overlaps the previous one by 10dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mActivity, 24), DisplayUtil.dip2px(mActivity, 24));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mActivity, 24), DisplayUtil.dip2px(mActivity, 24));
        // Clearing the row first makes a refresh replace the avatars instead of appending to them.
        viewHead.removeAllViews();
        params1.setMargins(DisplayUtil.dip2px(mActivity, -10), 0, 0, 0);
        for (int i = 0; i < data.size(); i++) {
            RoundedImageView imageView = new RoundedImageView(mActivity);
            imageView.setOval(true);
            imageView.setBorderWidth(1.0F);
            imageView.setBorderColor(getResources().getColor(R.color.white));
            imageView.setLayoutParams(params);
            // An avatar URL that is null or empty gets the default head drawable instead of a
            // Glide load.
            if (!TextUtils.isEmpty(data.get(i).user.avatar)) {
                GlideUtil.loadUserImage(imageView, data.get(i).user.avatar, mActivity);
            } else {
                imageView.setImageResource(R.drawable.ic_default_head);
            }
            // The first avatar keeps params with no margin; every later one switches to the
            // overlapping params1.
            if (i > 0) {
                imageView.setLayoutParams(params1);
            }
            viewHead.addView(imageView);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_brand_subsidy;
    }
}
