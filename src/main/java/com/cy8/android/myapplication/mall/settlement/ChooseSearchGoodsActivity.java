/*
 * Searches goods by keyword, shows the results in a paged two-column grid, and lets the user add a
 * result by tapping one of its child views. A keyword comes from the search box or a tapped
 * history chip and is stored in searchKey before refreshLayout.autoRefresh() is called.
 * loadListData then builds its request from searchKey, order_by, sort and the paging offset. Each
 * successful load saves the keyword to a JSON history list in shared preferences under
 * "taobao_search" and rebuilds the chips. The sort tabs rewrite order_by and sort and refresh
 * again, and the history and result panels swap visibility depending on whether a refresh returned
 * data.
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
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.search.MyLineFlow;
import com.cy8.android.myapplication.mall.adapter.ChooseCenterGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.ScrollUtils;
import com.example.common.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseSearchGoodsActivity extends BaseListActivity {
    /**
     * Takes no extras, so the screen opens on the history panel until the user searches.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseSearchGoodsActivity.class));
    }

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Holds every loaded result, and its item count is the offset for the next load-more page.
     */
    private ChooseCenterGoodsAdapter tBaoGuestAdapter;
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
    /**
     * An empty order_by is the default ranking used by the tv_zonghe tab; every request sends this
     * and sort, and the tab handlers rewrite both.
     */
    String order_by = "";
    String sort = "desc";
    String toSearch;
    int coupon = 0;
    private boolean needSort;
    /**
     * Keyword of the current search; while it is empty, loadListData ends loading without making a
     * request.
     */
    private String searchKey;

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    /**
     * Besides creating the adapter, this does one-time screen setup: it hides the base title,
     * wires the clear-icon watcher and fills the history chips.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.GONE);
        tBaoGuestAdapter = new ChooseCenterGoodsAdapter();
        recyclerView.setAdapter(tBaoGuestAdapter);
        edtSearch.addTextChangedListener(new DefaultWacher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text, and it updates on every
                // edit, including the programmatic setText calls further down.
                if (EmptyUtils.isEmpty(edtSearch.getText().toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        initHistory();
        // Only child-view taps add goods; taps on the item itself do nothing.
        tBaoGuestAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodListBean item = tBaoGuestAdapter.getItem(position);
            addGoods(item);
        });
        tBaoGuestAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        return tBaoGuestAdapter;

    }

    /**
     * On success the item is marked selected (1), the whole list is redrawn so its state shows,
     * and RefreshChoose is posted on EventBus for subscribers elsewhere; on failure nothing
     * changes locally.
     */
    private void addGoods(GoodListBean bean) {
        RetrofitClient.createApi(ApiStore.class)
                .addGoods(bean.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object notBaseBean) {
                        showMessage("添加成功");
                        bean.setSelected(1);
                        tBaoGuestAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new KSEventBusBean.RefreshChoose());
                    }
                });
    }


    @Override
    public void loadListData() {
        // Sort-tab taps made before any search reach this branch, so they only stop the loading
        // indicator.
        if (EmptyUtils.isEmpty(searchKey)) {
            finishLoad();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("order_by", order_by);
        map.put("sort", sort);
        map.put("zone", "inferior");
        map.put("keywords", searchKey);
        // A refresh always asks from 0, while load-more continues after what is shown; for
        // example, with 20 items loaded the next request uses offset 20 with limit
        // DEFAULT_PAGE_SIZE.
        map.put("offset", isRefresh ? 0 : tBaoGuestAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class)
                .getSpusInferior(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> data) {
                        // An empty refresh swaps back to the history view and shows the "no data"
                        // message; an exhausted load-more keeps the loaded results.
                        if (EmptyUtils.isNotEmpty(data)) {
                            llHistory.setVisibility(View.GONE);
                            llResult.setVisibility(View.VISIBLE);
                        } else {
                            if (isRefresh) {
                                showError("没有数据");
                                llHistory.setVisibility(View.VISIBLE);
                                llResult.setVisibility(View.GONE);
                            }
                        }
                        setEnd(data);
                        if (isRefresh) {
                            tBaoGuestAdapter.setNewData(data);
                        } else {
                            tBaoGuestAdapter.addData(data);
                        }
                        // The keyword is recorded after every successful response, including empty
                        // refreshes and each load-more page; addHistory skips keywords already
                        // stored.
                        addHistory(searchKey);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Ends the refresh or load-more indicator, which would otherwise keep
                        // running after a failed request.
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
     * Rebuilds the history panel from shared preferences. With nothing stored it shows the
     * no-history label without icon or click action; otherwise it installs the expand toggle and
     * the chips.
     */
    private void initHistory() {
        String string = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(string)) {
            tvExpand.setVisibility(View.VISIBLE);
            // An empty adapter clears any chips left from earlier history, for example after the
            // delete icon wipes it.
            FlowAdapter flowAdapter = new FlowAdapter(mActivity, new ArrayList<>()) {
                @Override
                protected int generateLayout(int position) {
                    return R.layout.item_line_flow;
                }

                @Override
                protected void getView(Object data, View view) {

                }
            };
            lineFlow.setAdapter(flowAdapter);
            tvExpand.setText("暂无历史搜索");
            tvExpand.setCompoundDrawables(null, null, null, null);
            tvExpand.setOnClickListener(null);
            return;
        }
        List<String> strings = new Gson().fromJson(string, new TypeToken<List<String>>() {
        }.getType());
        lineFlow.setVisibility(View.VISIBLE);
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only expand state. With the collapsed text, a tap shows
                // every line (Integer.MAX_VALUE) and switches to the up icon; with any other text,
                // it collapses back to 3 lines.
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
        initLineFlow(strings);
    }

    /**
     * Fills the chip row with one clickable chip per keyword, in stored order, so the newest
     * keyword comes first.
     */
    private void initLineFlow(List<String> s) {
        FlowAdapter flowAdapter = new FlowAdapter(this, s) {
            @Override
            protected void getView(Object data, View view) {
                TextView view1 = view.findViewById(R.id.tv_child);
                String s = (String) data;
                view1.setText(s);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A chip tap fills the box with the caret at the end, makes the chip the
                        // search key and shows the result panel at once, before any data arrives.
                        edtSearch.setText(s);
                        edtSearch.setSelection(s.length());
                        searchKey = s;
                        isRefresh = true;
                        llHistory.setVisibility(View.GONE);
                        llResult.setVisibility(View.VISIBLE);
                        refreshLayout.autoRefresh();
                    }
                });
            }

            @Override
            protected int generateLayout(int position) {
                return R.layout.item_line_flow;
            }
        };
        lineFlow.setAdapter(flowAdapter);
        // Posted so that isNeedExpand runs after the chips are laid out. Each rebuild resets the
        // label to the collapsed text and down icon, or hides it when everything fits.
        lineFlow.post(new Runnable() {
            @Override
            public void run() {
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

    @OnClick({R.id.fl_back, R.id.tv_search,
            R.id.img_delete, R.id.tv_zonghe,
            R.id.tv_xiaoliang, R.id.tv_price,
            R.id.img_clear})
    public void onViewClicked(View view) {
        // Each sort tab works the same way: tapping the active tab flips sort between desc and
        // asc, and tapping another tab starts at desc. For example, price then price sends price
        // desc and then price asc.
        switch (view.getId()) {
            case R.id.tv_xiaoliang:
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
            // order_by starts as "", so a first tap here counts as tapping the active tab and
            // flips the initial desc to asc.
            case R.id.tv_zonghe:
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
                refreshLayout.autoRefresh();
                resetTabUi(0);
                break;
            case R.id.tv_price:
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
            case R.id.fl_back:
                finish();
                break;
            // An empty box is rejected with a message. Panel visibility is left to loadListData's
            // response, unlike a chip tap, which switches panels immediately.
            case R.id.tv_search:
                String s = edtSearch.getText().toString();
                if (EmptyUtils.isEmpty(s)) {
                    showError("请输入搜索内容");
                    return;
                }
                searchKey = s;
                isRefresh = true;
                refreshLayout.autoRefresh();
                DeviceUtils.hideSoftKeyboard(mActivity, edtSearch);
                break;
            case R.id.img_delete:
                // Clears the stored history, so initHistory takes its empty branch and shows the
                // no-history label.
                DefalutSp.putString("taobao_search", "");
                lineFlow.resetheightLines();
                initHistory();
                break;
            case R.id.img_clear:
                // setText("") also hides the clear icon through the watcher; searchKey keeps its
                // value, so a later sort-tab tap reloads the previous keyword.
                edtSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                break;
        }
    }

    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_top)
    ImageView imgTop;

    /**
     * Highlights the tapped tab (0 default, 1 sales, 2 price) and grays the others. Only the price
     * tab shows a direction arrow, read from sort, which the caller has already updated.
     */
    public void resetTabUi(int tab) {
        int red = getResources().getColor(R.color.color_ff761a);
        int gray = getResources().getColor(R.color.color_333333);
        Drawable drawableDefalt = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_default);
        Drawable drawableDown = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_down);
        Drawable drawableUp = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_up);
        if (tab == 0) {
            tvZonghe.setTextColor(red);
            tvPrice.setTextColor(gray);
            tvXiaoliang.setTextColor(gray);
            tvPrice.setCompoundDrawables(null, null, drawableDefalt, null);
        } else if (tab == 1) {
            tvZonghe.setTextColor(gray);
            tvPrice.setTextColor(gray);
            tvXiaoliang.setTextColor(red);
            tvPrice.setCompoundDrawables(null, null, drawableDefalt, null);
        } else if (tab == 2) {
            tvZonghe.setTextColor(gray);
            tvPrice.setTextColor(red);
            tvXiaoliang.setTextColor(gray);
            if (sort.equals("desc")) {
                tvPrice.setCompoundDrawables(null, null, drawableDown, null);
            } else {
                tvPrice.setCompoundDrawables(null, null, drawableUp, null);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_goods;
    }

    // Search history is kept as a JSON list, newest entry first.
    private void addHistory(String search) {
        // Stored history is parsed, the keyword is merged in and the list is written back as JSON.
        String string = DefalutSp.getString("taobao_search");
        List<String> list;
        if (EmptyUtils.isEmpty(string)) {
            list = new ArrayList<>();
        } else {
            list = new Gson().fromJson(string, new TypeToken<List<String>>() {
            }.getType());
        }
        // A keyword already in the list keeps its position; only new keywords go to the front.
        if (!list.contains(search)) {
            list.add(0, search);
        }
        DefalutSp.putString("taobao_search", new Gson().toJson(list));
        // Rebuilds the chips so a new keyword appears straight after a search.
        initHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to the layout set up by the base class's onCreate.
        ButterKnife.bind(this);
    }
}
