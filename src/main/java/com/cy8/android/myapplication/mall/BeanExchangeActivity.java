/*
 * Lists goods in a two-column grid, paged from the getSpus API, with three sort tabs: default,
 * sales volume and price. start passes a category id, a title and a type through the Intent.
 * getAdapter copies them into fields, and loadListData later uses those fields to build each
 * request. Tapping a tab updates the shared order_by and sort fields, triggers a refresh and
 * restyles the tabs. loadListData then replaces the list on a refresh, or otherwise appends the
 * next page, using the adapter's current size as the offset.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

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
import com.cy8.android.myapplication.mall.adapter.BeansGoodsAdapter;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FastGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanExchangeActivity extends BaseListActivity {
    /**
     * Holds the loaded goods; its item count is also the paging offset.
     */
    private BeansGoodsAdapter mAdapter;
    /**
     * An empty order_by means default ordering. sort is "desc" or "asc" and is always sent with
     * the request.
     */
    private String order_by = "", sort = "desc";
    /**
     * Both are overwritten from the Intent in getAdapter: type becomes -1 when its extra is
     * absent, and cid becomes 0.
     */
    private int cid, type = 0;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_price)
    TextView tv_price;


    /**
     * Packs the three values that getAdapter reads back as Intent extras, then launches the
     * activity from the given context.
     */
    public static void start(Context activity, int cId, String name, int type) {
        Intent intent = new Intent(activity, BeanExchangeActivity.class);
        intent.putExtra("cId", cId);
        intent.putExtra("title", name);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The Intent extras are copied into fields here. loadListData reads cid and type from
        // those fields, so they keep their defaults until this runs.
        base_title.setVisibility(View.VISIBLE);
        cid = getIntent().getIntExtra("cId", 0);
        type = getIntent().getIntExtra("type", -1);
        String title = getIntent().getStringExtra("title");
        base_title.setDefalutTtitle(title);
        mAdapter = new BeansGoodsAdapter();
        // Type 5 switches the adapter into deduction mode; every other type uses its default
        // display.
        if(type==5){
            mAdapter.setDeduction(true);
        }
        // Opening the details page passes the tapped item's id, with an empty string as the second
        // argument.
        mAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getId(), ""));
        return mAdapter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_category_goods;
    }

    @Override
    public void loadListData() {
        Map<String, Object> param = new HashMap<>();
        param.put("limit", DEFAULT_PAGE_SIZE);
        param.put("zone", "normal"); //普通商品
        param.put("order_by", order_by); //default 综合 sales_volume销量 price价格
        param.put("sort", sort);//desc降序 asc 升序
        // A positive type filters by type alone and sends no category. Any other value, including
        // -1 from a missing extra, sends type 0 together with the category id. For example, type 5
        // sends type=5, while type 0 with cid 12 sends type=0 and cate_id=12.
        if(type>0){
            param.put("type", type);
        }else{
            param.put("type", 0);
            param.put("cate_id", cid);
        }
        // A refresh starts from offset 0, while a load-more starts after the items already shown,
        // e.g. offset 20 when 20 goods are listed.
        param.put("offset", !isRefresh ? mAdapter.getData().size() : 0);
        RetrofitClient.createApi(ApiStore.class)
                .getSpus(param)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GoodListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GoodListBean> models) {
                        // setEnd receives the raw page before the list is updated, including an
                        // empty page.
                        setEnd(models);
                        if (isRefresh) {
                            // An empty refresh clears the list, so no previous items stay on
                            // screen.
                            if (EmptyUtils.isEmpty(models)) {
                                mAdapter.setNewData(new ArrayList<>());
                                return;
                            }
                            mAdapter.setNewData(models);
                        } else {
                            // Outside a refresh, the page is appended after the items whose count
                            // set the offset.
                            mAdapter.addData(models);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // After the base handling, finishLoad ends the load; the list itself is
                        // left unchanged on failure.
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }

    @Override
    public void initListener() {
        //综合排序
        tv_zonghe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping a different tab starts in descending order, and tapping the active tab
                // flips between desc and asc. For example, from default desc, tapping default
                // gives asc, and tapping it again gives desc.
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
                // sort and order_by are updated before the refresh and before resetTabUi, because
                // both the new request and the price arrow read them.
                refreshLayout.autoRefresh();
                resetTabUi(0);
            }
        });
        //销量排序
        tv_xiaoliang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same toggle rule, keyed on "sales_volume": switching here from price asc resets
                // the order to desc.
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
            }
        });
        //价格排序
        tv_price.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same toggle rule for price; the resulting sort also picks the arrow that
                // resetTabUi draws.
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
            }
        });
    }

    /**
     * tabIndex 0 综合，1 销量，2 价格
     */
    public void resetTabUi(int tabIndex) {
        // The active tab gets price_color and the others get color_333333; only the price tab
        // carries a drawable.
        int color_txt_select = getResources().getColor(R.color.price_color);
        int color_txt_normal = getResources().getColor(R.color.color_333333);
        Drawable sjtop = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_default);
        Drawable sjbottom = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_down);
        Drawable sjtd = UIUtils.getCompoundDrawables(mActivity, R.drawable.youxuan_select_price_up);
        // On tabs 0 and 1 the price arrow goes back to its neutral icon, so an earlier price
        // direction doesn't stay on screen.
        if (tabIndex == 0) {
            tv_zonghe.setTextColor(color_txt_select);
            tv_price.setTextColor(color_txt_normal);
            tv_xiaoliang.setTextColor(color_txt_normal);
            tv_price.setCompoundDrawables(null, null, sjtop, null);
        } else if (tabIndex == 1) {
            tv_zonghe.setTextColor(color_txt_normal);
            tv_price.setTextColor(color_txt_normal);
            tv_xiaoliang.setTextColor(color_txt_select);
            tv_price.setCompoundDrawables(null, null, sjtop, null);
        } else if (tabIndex == 2) {
            tv_zonghe.setTextColor(color_txt_normal);
            tv_price.setTextColor(color_txt_select);
            tv_xiaoliang.setTextColor(color_txt_normal);
            // desc shows the down arrow and asc the up arrow, matching the sort just chosen.
            // Indices outside 0 to 2 change nothing.
            if (sort.equals("desc")) {
                tv_price.setCompoundDrawables(null, null, sjbottom, null);
            } else {
                tv_price.setCompoundDrawables(null, null, sjtd, null);
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }
}
