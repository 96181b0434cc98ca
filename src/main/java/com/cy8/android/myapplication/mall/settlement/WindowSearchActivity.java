/*
 * Shows a goods search screen limited to one store, with a panel of past keywords and a two-column
 * result grid paged from the windGoodsList API. The base list activity calls getAdapter, which
 * reads the store id, wires the adapter and the text watcher, and builds the history chips. A
 * search from the button or from a chip sets searchKey and isRefresh, then calls
 * refreshLayout.autoRefresh, which leads to loadListData. Each successful page swaps the panels,
 * fills or extends the adapter and records the keyword. addHistory then rebuilds the chips through
 * initHistory. History is kept as a JSON string list under the preference key "taobao_search".
 */
package com.cy8.android.myapplication.mall.settlement;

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
import com.cy8.android.myapplication.mall.adapter.WindowGoodsAdapter;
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

public class WindowSearchActivity extends BaseListActivity {
    int coupon = 0;
    /**
     * Active sort tab: empty for the default tab, otherwise "sales_volume" or "price".
     * onViewClicked changes it together with sort.
     */
    String order_by = "";
    /**
     * Direction for the active tab, "desc" or "asc". Switching to a new tab starts it at "desc",
     * and a repeat click on the same tab flips it.
     */
    String sort = "desc";
    /**
     * Store whose goods are searched. It is read from the "storeId" extra in getAdapter and sent
     * as shopid.
     */
    private int storeId;
    /**
     * Keyword of the current search. loadListData returns without a request while it is empty.
     */
    private String searchKey;
    private boolean needSort;
    private WindowGoodsAdapter tBaoGuestAdapter;
    /**
     * Launches the screen for one store, passing the id as the "storeId" int extra.
     */
    public static void start(Context context, int storeId) {
        Intent intent = new Intent(context, WindowSearchActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Pairs with the span count of 2 in getLayoutManager.
        return new GridDecoration(false, 12, 2);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // When the extra is missing, the current field value is kept, which is 0 before any
        // assignment.
        storeId = getIntent().getIntExtra("storeId", storeId);
        base_title.setVisibility(View.GONE);
        tBaoGuestAdapter = new WindowGoodsAdapter();
        // Opens the detail screen for the tapped item's id, with an empty second argument.
        tBaoGuestAdapter.setOnItemClickListener((adapter, view, position) -> {
            WindowGoodsDetailActivity.start(mActivity, tBaoGuestAdapter.getItem(position).getId(), "");
        });
        recyclerView.setAdapter(tBaoGuestAdapter);
        //输入框值改变时响应
        edtSearch.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                //是否显示清空按钮
                if (EmptyUtils.isEmpty(edtSearch.getText().toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // The chips are built here so stored history is visible before any search has run.
        initHistory();
        return tBaoGuestAdapter;
    }

    // 分页查询
    @Override
    public void loadListData() {
        if (EmptyUtils.isEmpty(searchKey)) {
            return;
        }
        // Offset paging: a refresh asks from 0, and a load-more asks from the number of items
        // already shown. For example, with 20 items in the adapter the next page request uses
        // offset 20.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("shopid", storeId);
        map.put("keywords", searchKey);
        map.put("offset", isRefresh?0:tBaoGuestAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class).windGoodsList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {

                    @Override
                    protected void onSuccess(List<GoodListBean> data) {
                        // A non-empty page shows the result panel. An empty page on a refresh shows
                        // the history panel instead, together with the "no data" message.
                        if (EmptyUtils.isNotEmpty(data)) {
                            llHistory.setVisibility(View.GONE);
                            llResult.setVisibility(View.VISIBLE);
                            view_sort.setVisibility(View.GONE);
                        } else {
                            if (isRefresh) {
                                WindowSearchActivity.this.showError("没有数据");
                                llHistory.setVisibility(View.VISIBLE);
                                llResult.setVisibility(View.GONE);
                            }
                        }
                        // setEnd receives the raw page before the adapter is updated.
                        WindowSearchActivity.this.setEnd(data);
                        if (isRefresh) {
                            // A refresh replaces the whole list, and a load-more appends the page.
                            tBaoGuestAdapter.setNewData(data);
                        } else {
                            tBaoGuestAdapter.addData(data);
                        }
                        // Every successful request records the keyword, even one that returned no
                        // goods, and re-renders the history panel.
                        addHistory(searchKey);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // After the base failure handling, finishLoad hands control back to the
                        // base list.
                        WindowSearchActivity.this.finishLoad();
                    }
                });
    }
    //重写layoutManager
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, matching the GridDecoration from getItemDecoration.
        return new GridLayoutManager(mActivity, 2);
    }
    //监听
    @Override
    public void initListener() {
        super.initListener();
        // Ties imgTop to the grid's scrolling through ScrollUtils.
        new ScrollUtils(recyclerView,imgTop).start();
    }

    /**
     * Rebuilds the history panel from the stored preference. It runs on first setup, after every
     * successful search and after clearing. An empty stored string gives an empty chip list and
     * turns tvExpand into a plain "no history" label with no icon or click action. Otherwise the
     * JSON is parsed and the chips are built by initLineFlow.
     */
    private void initHistory() {
        String historyStr = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(historyStr)) {
            tvExpand.setVisibility(View.VISIBLE);
            // An empty adapter replaces any chips left over from before a clear.
            lineFlow.setAdapter(new FlowAdapter<String>(mActivity, new ArrayList<>()) {
                @Override
                protected int generateLayout(int position) {
                    return R.layout.item_line_flow;
                }

                @Override
                protected void getView(String s, View view) {
                }
            });
            tvExpand.setText("暂无历史搜索");
            tvExpand.setCompoundDrawables(null, null, null, null);
            // Removes the expand/collapse listener so the label does nothing when tapped.
            tvExpand.setOnClickListener(null);
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Stored as a JSON array of strings, newest first, as written by addHistory.
            List<String> historyList = new Gson().fromJson(historyStr, type);
            lineFlow.setVisibility(View.VISIBLE);
            tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text acts as the state. "更多搜索历史" means collapsed, so a click
                    // expands to unlimited lines. Any other text collapses back to 3 lines.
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
            initLineFlow(historyList);
        }
    }
    //初始化流动布局
    private void initLineFlow(List<String> historyList) {
        lineFlow.setAdapter(new FlowAdapter<String>(this, historyList) {
            @Override
            protected int generateLayout(int position) {
                return R.layout.item_line_flow;
            }

            @Override
            protected void getView(String s, View view) {
                TextView tvChild = view.findViewById(R.id.tv_child);
                tvChild.setText(s);
                //流动布局列表点击事件
                tvChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtSearch.setText(s);
                        edtSearch.setSelection(s.length());
                        searchKey = s;
                        // isRefresh is set before autoRefresh so loadListData asks from offset 0
                        // and replaces the list.
                        isRefresh = true;
                        llHistory.setVisibility(View.GONE);
                        llResult.setVisibility(View.VISIBLE);
                        view_sort.setVisibility(View.GONE);
                        refreshLayout.autoRefresh();
                    }
                });
            }
        });
        // Deferred with post so the check runs later on the UI thread, after the new chips have
        // had a chance to lay out.
        lineFlow.post(new Runnable() {
            @Override
            public void run() {
                // Shows the toggle in its collapsed form only when the flow reports that it needs
                // expanding; otherwise the toggle is hidden.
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

    @OnClick({R.id.fl_back,R.id.img_clear, R.id.img_delete, R.id.tv_zonghe, R.id.tv_xiaoliang, R.id.tv_price, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing stores an empty string, which initHistory treats as no history.
                DefalutSp.putString("taobao_search","");
                lineFlow.resetheightLines();
                initHistory();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.img_clear:
                // The text watcher then hides imgClear because the field is empty. The result grid
                // is hidden, but its data and searchKey stay.
                edtSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                break;
            // Repeating the active tab flips sort, and switching tabs resets it to "desc".
            // Example: order_by "price" with sort "desc" and a price click gives "asc"; a
            // following sales click gives "desc" with order_by "sales_volume". Each click then
            // calls autoRefresh and repaints the tabs.
            case R.id.tv_zonghe:
                if (order_by.equals("")) {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                } else {
                    sort = "desc";
                }
                order_by = "";
                refreshLayout.autoRefresh();
                resetTabUi(0);
                break;
            case R.id.tv_xiaoliang:
                if (order_by.equals("sales_volume")) {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                } else {
                    sort = "desc";
                }
                order_by = "sales_volume";
                refreshLayout.autoRefresh();
                resetTabUi(1);
                break;
            case R.id.tv_price:
                if (order_by.equals("price")) {
                    if (sort.equals("desc")) {
                        sort = "asc";
                    } else {
                        sort = "desc";
                    }
                } else {
                    sort = "desc";
                }
                order_by = "price";
                refreshLayout.autoRefresh();
                // resetTabUi runs after sort is updated, so the price arrow shows the new
                // direction.
                resetTabUi(2);
                break;
            case R.id.tv_search:
                // An empty field stops here with a prompt. Otherwise the search starts from a
                // fresh first page and the keyboard is hidden.
                String key = edtSearch.getText().toString();
                if (EmptyUtils.isEmpty(key)) {
                    showError("请输入搜索内容");
                    return;
                }
                searchKey = key;
                isRefresh = true;
                refreshLayout.autoRefresh();
                DeviceUtils.hideSoftKeyboard(mActivity, edtSearch);
                break;
        }
    }


    //重置选中ui的显示
    public void resetTabUi(int index) {
        int selectColor = getResources().getColor(R.color.color_ff761a);
        int unSelectColor = getResources().getColor(R.color.color_333333);
        Drawable defaultDrawable = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_default);
        Drawable selectDownDrawable = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_down);
        Drawable selectUpDrawable = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_up);
        if (index == 0) {
            tvZonghe.setTextColor(selectColor);
            tvPrice.setTextColor(unSelectColor);
            tvXiaoliang.setTextColor(unSelectColor);
            tvPrice.setCompoundDrawables(null, null, defaultDrawable, null);
        } else if (index == 2) {
            tvPrice.setTextColor(selectColor);
            tvZonghe.setTextColor(unSelectColor);
            tvXiaoliang.setTextColor(unSelectColor);
            if (sort.equals("desc")) {
                tvPrice.setCompoundDrawables(null, null, selectDownDrawable, null);
            } else {
                tvPrice.setCompoundDrawables(null, null, selectUpDrawable, null);
            }
        } else if (index == 1) {
            tvZonghe.setTextColor(unSelectColor);
            tvPrice.setTextColor(unSelectColor);
            tvXiaoliang.setTextColor(selectColor);
            tvPrice.setCompoundDrawables(null, null, defaultDrawable, null);
        }
    }
    //增加历史记录
    private void addHistory(String key) {
        String historyStr = DefalutSp.getString("taobao_search");
        List<String> historyList;
        if (EmptyUtils.isEmpty(historyStr)) {
            historyList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            historyList = new Gson().fromJson(historyStr, type);
        }
        if (!historyList.contains(key)) {
            historyList.add(0, key);
        }
        DefalutSp.putString("taobao_search", new Gson().toJson(historyList));
        initHistory();


    }
/**
 * The view fields below are assigned by WindowSearchActivity_ViewBinding when ButterKnife.bind
 * runs in onCreate, and its unbind clears them again.
 */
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
@BindView(R.id.img_top)
    ImageView imgTop;
@BindView(R.id.view_sort)
    FrameLayout view_sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the @BindView fields stay null until
        // this line.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_window_search;
    }

    String toSearch;
}
