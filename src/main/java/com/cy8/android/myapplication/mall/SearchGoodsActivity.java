/*
 * Runs a product keyword search shown in a two-column grid, with a panel of past searches and
 * three sort tabs. A search starts from the search button or from a tapped history chip. Both set
 * searchKey and trigger the base class refresh, whose loadListData call pages results from getSpus
 * by offset. The sort tabs change the shared order_by and sort fields, which each later page
 * request sends. Each successful load records the key in a JSON string list in shared preferences,
 * and initHistory rebuilds the chip panel from that list.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.search.MyLineFlow;
import com.cy8.android.myapplication.mall.adapter.GoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.ScrollUtils;
import com.example.common.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索商品
 */
public class SearchGoodsActivity extends BaseListActivity {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.ll_history)
    NestedScrollView llHistory;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.lineFlow)
    MyLineFlow lineFlow;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Grid adapter created in getAdapter; loadListData reads its item count as the next page
     * offset, so it must exist before the first load-more.
     */
    private GoodsAdapter tBaoGuestAdapter;

    private boolean needSort;
    /**
     * Key sent as "keywords". It is set only by a search-button submit or a history tap, not while
     * typing, so editing the box alone does not change what the next page loads.
     */
    private String searchKey;
    /**
     * Sort column: "" for the 综合 tab, otherwise "sales_volume" or "price"; sent with every page
     * request.
     */
    String order_by = "";
    /**
     * Either "desc" or "asc". Re-tapping the active tab flips it, and switching to another tab
     * resets it to "desc".
     */
    String sort = "desc";
    int coupon = 0;
    String toSearch;
    @BindView(R.id.img_top)
    ImageView imgTop;

    /**
     * Opens the screen with no extras, so it starts with an empty key and shows only history.
     */
    public static void start(Context context) {
        Intent mIntent = new Intent(context, SearchGoodsActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    /**
     * Besides building the adapter, does the screen's view setup: hides the base title bar, shows
     * the clear icon only while the box has text, and fills the history panel.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.GONE);

        tBaoGuestAdapter = new GoodsAdapter();
        recyclerView.setAdapter(tBaoGuestAdapter);

        edtSearch.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isEmpty(edtSearch.getText().toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }

            }
        });

        initHistory();

        return tBaoGuestAdapter;
    }

    @Override
    public void loadListData() {
        // With no key yet, nothing is requested, so a refresh before any search leaves the grid as
        // it is.
        if (EmptyUtils.isEmpty(searchKey)) return;
        Map<String, Object> maps = new HashMap<>();
        maps.put("limit", DEFAULT_PAGE_SIZE);
        maps.put("order_by", order_by);
        maps.put("sort", sort);
        maps.put("keywords", searchKey);
        // Paging is offset-based: a refresh starts at 0, and a load-more starts after the items
        // already shown, so 20 loaded items give offset 20.
        maps.put("offset", isRefresh ? 0 : tBaoGuestAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class).getSpus(maps).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> mAlreadyData) {

                        // A non-empty page shows the result panel. An empty first page falls back to
                        // the history panel.
                        if (EmptyUtils.isNotEmpty(mAlreadyData)) {
                            llHistory.setVisibility(View.GONE);
                            llResult.setVisibility(View.VISIBLE);
                        } else {
                            if (isRefresh) {
                                showError("没有数据");
                                llHistory.setVisibility(View.VISIBLE);
                                llResult.setVisibility(View.GONE);
                            }

                        }
                        setEnd(mAlreadyData);
                        // A refresh replaces the grid contents; a load-more appends to them.
                        if (isRefresh) {
                            tBaoGuestAdapter.setNewData(mAlreadyData);
                        } else {
                            tBaoGuestAdapter.addData(mAlreadyData);
                        }
                        // Runs after every successful page, empty or not, load-more included.
                        // addHistory skips a key that is already stored, so repeated pages add
                        // nothing.
                        addHistory(searchKey);

                    }

                    @Override
                    protected void onFailure(String error, int code) {
                        super.onFailure(error, code);
                        finishLoad();
                    }
                });


    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public void initListener() {
        super.initListener();
        new ScrollUtils(recyclerView, imgTop).start();

    }

    /**
     * 历史搜索
     */
    private void initHistory() {
        // An empty store shows an empty chip panel and the "暂无历史搜索" label with no click action or
        // arrow, then returns before initLineFlow.
        String taobao_search = DefalutSp.getString("taobao_search");
        List<String> taobao_search2;
        if (EmptyUtils.isEmpty(taobao_search)) {
            taobao_search2 = new ArrayList<>();
            tvExpand.setVisibility(View.VISIBLE);
            lineFlow.setAdapter(new FlowAdapter<String>(mActivity, taobao_search2) {
                @Override
                protected void getView(String item, View view) {

                }

                @Override
                protected int generateLayout(int position) {
                    return R.layout.item_line_flow;
                }
            });
            tvExpand.setText("暂无历史搜索");
            tvExpand.setOnClickListener(null);
            tvExpand.setCompoundDrawables(null, null, null, null);
            return;

        } else {
            // The TypeToken makes Gson produce a List<String>. The expand label then toggles the
            // panel between unlimited lines (Integer.MAX_VALUE) and 3 lines.
            Gson gson = new Gson();
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            taobao_search2 = gson.fromJson(taobao_search, listType);
            lineFlow.setVisibility(View.VISIBLE);

            tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text is the only record of expanded or collapsed state, so these
                    // strings must match the ones set in initLineFlow and in the else branch.
                    if (tvExpand.getText().toString().equals("更多搜索历史")) {
                        lineFlow.setLine(Integer.MAX_VALUE);
                        tvExpand.setText("收起搜索历史");
                        tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_up), null);

                    } else {
                        tvExpand.setText("更多搜索历史");
                        tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down), null);
                        lineFlow.setLine(3);
                    }
                }
            });

        }
        initLineFlow(taobao_search2);
    }

    /**
     * Binds each stored key to a chip. Tapping a chip runs the same search as the button, but
     * switches to the result panel before any data arrives.
     */
    private void initLineFlow(List<String> taobao_search2) {
        lineFlow.setAdapter(new FlowAdapter<String>(this, taobao_search2) {
            @Override
            protected int generateLayout(int position) {
                return R.layout.item_line_flow;
            }

            @Override
            protected void getView(String s, View view) {
                TextView tv_child = view.findViewById(R.id.tv_child);
                tv_child.setText(s);
                tv_child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtSearch.setText(s);
                        // Puts the cursor after the filled-in key.
                        edtSearch.setSelection(s.length());

                        searchKey = s;
                        isRefresh = true;
                        llHistory.setVisibility(View.GONE);
                        llResult.setVisibility(View.VISIBLE);
                        refreshLayout.autoRefresh();
                    }
                });

            }
        });


        // Deferred with post so the expand check runs after the new adapter's chips are in place,
        // not during setAdapter.
        lineFlow.post(new Runnable() {
            @Override
            public void run() {
                // When the chips need more room, the label shows in its collapsed form ("更多搜索历史"
                // with a down arrow); otherwise it is hidden.
                if (lineFlow.isNeedExpand()) {
                    tvExpand.setText("更多搜索历史");
                    tvExpand.setVisibility(View.VISIBLE);
                    tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down), null);
                } else {
                    tvExpand.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.fl_back, R.id.img_delete, R.id.img_clear, R.id.tv_search,
            R.id.tv_zonghe, R.id.tv_xiaoliang, R.id.tv_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.img_delete:
                // Wipes the stored history and resets the panel's line setting, so initHistory
                // takes its empty branch.
                DefalutSp.putString("taobao_search", "");
                lineFlow.resetheightLines();
                initHistory();
                break;
            case R.id.img_clear:
                // Returns to the history panel. The grid keeps its items and searchKey keeps the
                // last key.
                edtSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);

                break;
            case R.id.tv_search:
                String key = edtSearch.getText().toString();
                // Blank input only shows a hint and starts no search.
                if (EmptyUtils.isEmpty(key)) {
                    showError("请输入搜索内容");
                    return;
                }
                searchKey = key;
                isRefresh = true;
                refreshLayout.autoRefresh();
                DeviceUtils.hideSoftKeyboard(mActivity, edtSearch);
                break;
            // Rule shared by all three tabs: tapping a tab other than the active one starts at
            // "desc", and tapping the active one flips the direction. For example, the first 价格
            // tap gives price/desc, the second gives price/asc, and a 销量 tap after that gives
            // sales_volume/desc.
            case R.id.tv_zonghe://综合
                if (!order_by.equals("")) {
                    sort = "desc";
                } else {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                }
                order_by = "";
                // order_by and sort are updated before autoRefresh so the reload sends the new
                // values.
                refreshLayout.autoRefresh();
                resetTabUi(0);
                break;
            case R.id.tv_xiaoliang://销量
                if (!order_by.equals("sales_volume")) {
                    sort = "desc";
                } else {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                }
                order_by = "sales_volume";
                refreshLayout.autoRefresh();
                resetTabUi(1);
                break;
            case R.id.tv_price://价格
                if (!order_by.equals("price")) {
                    sort = "desc";
                } else {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                }

                order_by = "price";
                refreshLayout.autoRefresh();
                resetTabUi(2);
                break;

        }
    }


    /**
     * Types 0, 1 and 2 mark 综合, 销量 and 价格 in orange and the other tabs in dark grey. Only 价格 shows
     * a direction arrow, matching sort; the other tabs reset it to the neutral icon. Any other
     * value changes nothing.
     */
    public void resetTabUi(int type) {
        int orange = getResources().getColor(R.color.color_ff761a);
        int blank = getResources().getColor(R.color.color_333333);

        Drawable drawDefault = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_default);
        Drawable drawDown = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_down);
        Drawable drawUP = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_up);

        if (type == 0) {//综合
            tvZonghe.setTextColor(orange);
            tvPrice.setTextColor(blank);
            tvXiaoliang.setTextColor(blank);
            tvPrice.setCompoundDrawables(null, null, drawDefault, null);
        } else if (type == 1) {//销量
            tvZonghe.setTextColor(blank);
            tvPrice.setTextColor(blank);
            tvXiaoliang.setTextColor(orange);
            tvPrice.setCompoundDrawables(null, null, drawDefault, null);
        } else if (type == 2) {//价格
            tvZonghe.setTextColor(blank);
            tvPrice.setTextColor(orange);
            tvXiaoliang.setTextColor(blank);
            if (sort.equals("desc")) {//排序方式 desc降序  asc升序
                tvPrice.setCompoundDrawables(null, null, drawDown, null);
            } else {
                tvPrice.setCompoundDrawables(null, null, drawUP, null);
            }
        }
    }

    /**
     * A new key goes to the front, and an existing key keeps its place. The list is then saved
     * back as JSON and the panel is rebuilt. For example, stored ["a","b"] plus "c" gives
     * ["c","a","b"], while plus "b" leaves it unchanged.
     */
    private void addHistory(String history) {
        List<String> taobao_search2;
        String taobao_search = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(taobao_search)) {
            taobao_search2 = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            taobao_search2 = gson.fromJson(taobao_search, listType);

        }
        if (!taobao_search2.contains(history)) {
            taobao_search2.add(0, history);
        }
        DefalutSp.putString("taobao_search", new Gson().toJson(taobao_search2));
        initHistory();
    }

}
