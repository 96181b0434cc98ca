/*
 * Runs a keyword search over auction goods and shows either a search-history panel or a two-column
 * result grid, switching between them with llHistory and llResult. A search starts from the search
 * button or a history chip: either path sets searchKey and isRefresh, then asks refreshLayout to
 * refresh. loadListData builds the query from searchKey, the order_by/sort pair that the sort tabs
 * maintain, and an offset taken from the adapter's size. Each successful page stores the keyword
 * in a JSON string list in shared preferences and rebuilds the history flow from it. getAdapter
 * also wires the listeners and loads the history, so it needs the bound views.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.home.search.MyLineFlow;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionGoodsAdapter;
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

public class SearchAuctionGoodsActivity extends BaseListActivity {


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
    private AuctionGoodsAdapter mAdapter;
    private boolean needSort;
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

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchAuctionGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    /**
     * Used as the setup hook as well as the adapter factory: it hides the base title, attaches the
     * adapter, and wires the clear icon, item clicks and the history panel.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.GONE);
        mAdapter = new AuctionGoodsAdapter();
        recyclerView.setAdapter(mAdapter);

        edtSearch.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field holds text. It is re-evaluated
                // after every edit, including the programmatic setText calls made by history chips
                // and the clear button.
                if (!EmptyUtils.isEmpty(edtSearch.getText().toString())) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Opens the detail screen for the tapped item by its id; the position comes straight
            // from the adapter.
            AuctionGoodsDetailActivity.start(mActivity, mAdapter.getItem(i).getId());
        });
        initHistory();
        return mAdapter;
    }

    /**
     * Keyword of the last submitted search, which is not necessarily the text now in the field. It
     * stays empty until a first submit, so loadListData sends nothing before then.
     */
    private String searchKey;
    String toSearch;

    @Override
    public void loadListData() {
        // Until a keyword has been submitted no request is built, so refreshes fired by the sort
        // tabs before any search do nothing here.
        if (EmptyUtils.isEmpty(searchKey))
            return;
        Map<String, Object> param = new HashMap<>();
        param.put("limit", DEFAULT_PAGE_SIZE);
        param.put("keyword", searchKey);
        param.put("order_by", order_by);
        param.put("sort", sort);
        // A refresh always starts at 0. Loading more continues after what is already shown: with
        // 20 items loaded the next request asks for offset 20 with limit DEFAULT_PAGE_SIZE.
        param.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(LuckyAuctionApi.class).search(param)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<FGGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FGGoodsBean> list) {
                        // Only an empty refresh switches back to the history panel and shows the
                        // message; an empty load-more page keeps the loaded results.
                        if (EmptyUtils.isNotEmpty(list)) {
                            llHistory.setVisibility(View.GONE);
                            llResult.setVisibility(View.VISIBLE);
                        } else {
                            if (isRefresh) {
                                showError("没有数据");
                                llHistory.setVisibility(View.VISIBLE);
                                llResult.setVisibility(View.GONE);
                            }
                        }
                        setEnd(list);
                        // A refresh replaces the grid contents, while a later page is appended
                        // after the existing items.
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // Runs on every successful page, including load-more pages and empty
                        // results. addHistory skips keywords it already holds, so repeats add
                        // nothing.
                        addHistory(searchKey);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // The base handling runs first, then finishLoad ends the pending load so
                        // the list is not left waiting after an error.
                        finishLoad();
                    }
                });
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    public void initListener() {
        super.initListener();
        new ScrollUtils(recyclerView, imgTop).start();
    }

    /**
     * Rebuilds the history panel from the stored JSON. With nothing stored, it installs an empty
     * flow adapter and turns tvExpand into a plain placeholder with no icon and no click.
     * Otherwise it parses the list and arms the expand/collapse toggle. Called at setup, after
     * each successful search and after the history is deleted.
     */
    private void initHistory() {
        String his = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(his)) {
            tvExpand.setVisibility(View.VISIBLE);
            lineFlow.setAdapter(new FlowAdapter<String>(mActivity, new ArrayList<>()) {

                @Override
                protected int generateLayout(int position) {
                    return R.layout.item_line_flow;
                }

                @Override
                protected void getView(String data, View view) {

                }

            });
            tvExpand.setText("暂无历史搜索");
            tvExpand.setCompoundDrawables(null, null, null, null);
            tvExpand.setOnClickListener(null);
        } else {
            // The stored value is a Gson-serialized List<String>, the same format that addHistory
            // writes.
            List<String> strings = new Gson().fromJson(his, new TypeToken<List<String>>() {
            }.getType());
            lineFlow.setVisibility(View.VISIBLE);
            tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label text itself is the toggle state. The collapsed label means expand
                    // to unlimited lines; any other text collapses back to 3 lines. Changing
                    // either string means changing it here and in initLineFlow too.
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
    }

    /**
     * Fills the flow with one chip per history entry. A tap on a chip runs a search directly,
     * without using the search button.
     */
    private void initLineFlow(List<String> datas) {
        lineFlow.setAdapter(new FlowAdapter<String>(this, datas) {
            @Override
            protected void getView(final String data, View viewHolder) {
                TextView tv_child = (TextView) viewHolder.findViewById(R.id.tv_child);
                tv_child.setText(data);
                tv_child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        edtSearch.setText(data);
                        // The cursor is placed at the end of the inserted keyword, e.g. position 4
                        // for a four-character entry.
                        edtSearch.setSelection(data.length());
                        searchKey = data;
                        isRefresh = true;
                        llHistory.setVisibility(View.GONE);
                        llResult.setVisibility(View.VISIBLE);
                        // searchKey and isRefresh are set before the refresh so that loadListData
                        // queries the chip's keyword from offset 0.
                        refreshLayout.autoRefresh();
                    }
                });
            }

            @Override
            protected int generateLayout(int position) {
                return R.layout.item_line_flow;
            }
        });
        // Deferred with post so that isNeedExpand is checked after the new chips have been laid
        // out. The expand label appears only when the flow needs more rows than it shows.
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


    /**
     * An empty order_by selects the default tab; sort is "desc" or "asc" and is sent with it.
     */
    String order_by = "";
    String sort = "desc";//升序 asc// 降序 desc
    int coupon = 0;

    /**
     * Each sort tab follows the same rule. Moving to a different tab resets the order to
     * descending, and tapping the active tab flips it. Example: price is active with "desc";
     * tapping price gives "asc", then tapping sales gives sales with "desc".
     */
    @OnClick({R.id.fl_back, R.id.img_clear, R.id.img_delete, R.id.tv_search, R.id.tv_price, R.id.tv_xiaoliang, R.id.tv_zonghe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // The refresh is requested after order_by and sort are updated. resetTabUi runs
                // after the sort change because the price icon reads sort.
                refreshLayout.autoRefresh();
                resetTabUi(0);
                break;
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
            // An empty field shows an error and changes nothing. Otherwise the typed text becomes
            // searchKey, a refresh from offset 0 is requested, and the keyboard is hidden.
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
            // Only the field and the visible panel change. searchKey keeps the previous keyword.
            case R.id.img_clear:
                edtSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                break;
            // The stored history is overwritten with an empty string so that initHistory takes its
            // empty branch. The flow's height is reset first so that the old rows do not keep
            // their space.
            case R.id.img_delete:
                DefalutSp.putString("taobao_search", "");
                lineFlow.resetheightLines();
                initHistory();
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Type 0, 1 and 2 are the default, sales and price tabs, and other values change nothing. Only
     * the price tab shows a direction icon (down for "desc", up for "asc"). Choosing another tab
     * puts the price icon back to the neutral one.
     */
    public void resetTabUi(int type) {
        int colorPrimary = getResources().getColor(R.color.color_ff761a);
        int colorNormal = getResources().getColor(R.color.color_333333);
        Drawable select_time_default = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_default);
        Drawable select_time_down = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_down);
        Drawable select_time_up = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_up);
        if (type == 0) {
            tvZonghe.setTextColor(colorPrimary);
            tvPrice.setTextColor(colorNormal);
            tvXiaoliang.setTextColor(colorNormal);
            tvPrice.setCompoundDrawables(null, null, select_time_default, null);
        } else if (type == 1) {
            tvZonghe.setTextColor(colorNormal);
            tvPrice.setTextColor(colorNormal);
            tvXiaoliang.setTextColor(colorPrimary);
            tvPrice.setCompoundDrawables(null, null, select_time_default, null);
        } else if (type == 2) {
            tvZonghe.setTextColor(colorNormal);
            tvPrice.setTextColor(colorPrimary);
            tvXiaoliang.setTextColor(colorNormal);
            if (sort.equals("desc"))
                tvPrice.setCompoundDrawables(null, null, select_time_down, null);
            else
                tvPrice.setCompoundDrawables(null, null, select_time_up, null);
        }
    }

    /**
     * New keywords go to the front, and a keyword already present keeps its place. Example:
     * ["b","a"] plus "c" becomes ["c","b","a"], while adding "a" leaves the list unchanged. The
     * list is never trimmed, and it is re-rendered after each save.
     */
    private void addHistory(String history) {
        String his = DefalutSp.getString("taobao_search");
        List<String> strings;
        if (EmptyUtils.isEmpty(his)) {
            strings = new ArrayList<>();
        } else {
            strings = new Gson().fromJson(his, new TypeToken<List<String>>() {
            }.getType());
        }
        if (!strings.contains(history))
            strings.add(0, history);
        DefalutSp.putString("taobao_search", new Gson().toJson(strings));
        initHistory();
    }

}
