/*
 * Shows one shop's storefront: a header with its name, opening time, goods count, total sales,
 * poster and logo, above a two-column paged grid of its goods. The shop id comes in as the
 * "userId" extra and is read in initUi. getStoreInfo fills the header and keeps the bean the share
 * button needs. loadListData pages goods by offset and also refetches the header on every refresh.
 * Tapping a good opens one of two detail screens, depending on whether the id is 1.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.dialog.WXStoreShareDialog;
import com.cy8.android.myapplication.mall.FilGoodsDetailActivity;
import com.cy8.android.myapplication.mall.adapter.WindowGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowStoreActivity extends BaseListActivity {

    private WindowGoodsAdapter adapter;
    /**
     * Stays null until getStoreInfo succeeds, and the share click does nothing while it is null.
     */
    private StoreInfoBean storeInfoBean;
    /**
     * The shop id, sent as "shopid" for the goods list and passed to getStoreInfo, search, share
     * and the detail screens; it is 0 when the extra is missing.
     */
    private int userId;

    @BindView(R.id.img_poster)
    RoundedImageView img_poster;
    @BindView(R.id.img_shop)
    RoundedImageView img_shop;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;
    @BindView(R.id.tv_good_total)
    TextView tv_good_total;
    @BindView(R.id.tv_sale_count)
    TextView tv_sale_count;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * The extra key "userId" must match the key that initUi reads back.
     */
    public static void start(Context context, int userId) {
        Intent starter = new Intent(context, WindowStoreActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initUi() {
        userId = getIntent().getIntExtra("userId", 0);
        // The base title bar is hidden, so this layout's own back, search and share icons act as
        // the toolbar.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);

        iv_search.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        super.initUi();
    }

    @Override
    public void initListener() {
        iv_search.setOnClickListener(view -> {
            WindowSearchActivity.start(mActivity, userId);
        });

        iv_share.setOnClickListener(view -> {
            // The share dialog is built from the store bean, so taps before the header request
            // succeeds are ignored.
            if (storeInfoBean == null) {
                return;
            }
            new WXStoreShareDialog(mActivity, Gravity.BOTTOM, storeInfoBean, userId).show();

        });
    }

    @Override
    public void initData() {
        iv_back.setOnClickListener(view -> {
            finish();
        });
        getStoreInfo();
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new WindowGoodsAdapter();
        // The lambda's first parameter shadows the adapter field, which is why the field is
        // reached through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Id 1 opens FilGoodsDetailActivity with the id, and any other id opens
            // WindowGoodsDetailActivity with an empty string as its third argument.
            if (userId == 1) {
                FilGoodsDetailActivity.start(mActivity, this.adapter.getItem(position).getId(), userId);
            } else {
                WindowGoodsDetailActivity.start(mActivity, this.adapter.getItem(position).getId(), "");
            }

        });
        return adapter;
    }

    @Override
    public void loadListData() {
        // Pull-to-refresh also reloads the header, so the name, counts and images stay in step
        // with the list.
        if (isRefresh) {
            getStoreInfo();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("shopid", userId);
        // A refresh starts at 0, and load-more starts after the items already shown: with a page
        // size of 10 and two pages loaded, the next request sends offset 20.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());


        RetrofitClient.createApi(ApiStore.class)
                .windGoodsList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> list) {
                        setEnd(list);
                        if (isRefresh) {
                            // An empty refresh result clears the items already in the adapter
                            // and then returns.
                            if (EmptyUtils.isEmpty(list)) {
                                adapter.setNewData(list);
                                return;
                            }

                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // On failure the adapter data is left as it was, and finishLoad is called
                        // because setEnd in onSuccess never runs.
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }

    public void getStoreInfo() {
        RetrofitClient.createApi(ApiStore.class)
                .getStoreInfo(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<StoreInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(StoreInfoBean bean) {
                        storeInfoBean = bean;
                        tv_name.setText(bean.name);
                        tv_open_time.setText("开店时间：" + bean.created_time);
                        tv_good_total.setText("共 " + bean.goods_num + " 件商品");
                        tv_sale_count.setText("总销量：" + bean.sales_volume);
                        // The poster is loaded only when pics is non-empty, so the layout's own
                        // image stays otherwise; the logo is loaded whatever its value.
                        if (!StringUtils.isEmpty(bean.pics)) {
                            GlideUtil.loadImage(img_poster, bean.pics, mActivity, R.drawable.ic_default_window_bg);
                        }
                        GlideUtil.loadImagePlace(mActivity, bean.logo, img_shop);

                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The two columns here match the span count of 2 given to GridDecoration below.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_store_detail;
    }
}
