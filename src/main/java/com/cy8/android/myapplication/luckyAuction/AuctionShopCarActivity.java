/*
 * Shows the auction shopping cart as a paged list of valid items, a section of expired items and a
 * "guess you like" grid once the cart list is exhausted. A refresh fetches the expired items and
 * the first cart page in parallel, and later load-more calls page the cart until a short page
 * triggers canShowMore, after which load-more pages the like grid instead. The selection lives in
 * mChooseIDList and is checked against mAllGoodsIDList, which only a refresh sets. Each selection
 * change calls resetUI, which asks the server for the price total. Deletions post an
 * AuctionDelCartEvent, and onEvent handles it by reloading the list.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionCartLikeAdapter;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionShopCarAdapter;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionShopCarFailureAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionAllInBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCartBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionLikeBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionUpdateBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：购物车
 */
public class AuctionShopCarActivity extends BaseListActivity {

    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    RelativeLayout viewTop;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.tv_failure_count)
    TextView tvFailureCount;
    @BindView(R.id.tv_clear_failure)
    TextView tvClearFailure;
    @BindView(R.id.rv_failure)
    RecyclerView rvFailure;
    @BindView(R.id.view_failure)
    ConstraintLayout viewFailure;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_like_title)
    TextView tvLikeTitle;
    @BindView(R.id.rv_like)
    RecyclerView rvLike;
    @BindView(R.id.view_like)
    ConstraintLayout viewLike;

    private AuctionShopCarAdapter mAdapter;
    private AuctionCartLikeAdapter mLikeAdapter;
    /**
     * Taken from the all_id field of a refresh response, so it covers every cart item, including
     * pages not yet loaded. The select-all logic compares its size against mChooseIDList.
     */
    private List<Integer> mAllGoodsIDList = new ArrayList<>(); //全部商品id
    /**
     * Cart-item ids the user has ticked. It survives reloads, and loadListData re-marks matching
     * rows as checked.
     */
    private List<Integer> mChooseIDList = new ArrayList<>(); //选择的商品id
    /**
     * Rebuilt from each expired-items response. The clear-expired button deletes exactly these
     * ids.
     */
    private List<Integer> mFailIDList = new ArrayList<>(); //全部失效商品id
    private AuctionShopCarFailureAdapter mFailureAdapter;

    /**
     * The latest quantity change from the adapter, written just before the delayed message is
     * queued and read when the message fires.
     */
    private int handlerGoodsId;
    private int handlerSkuId;
    private String handlerNum;
    private boolean handlerCheck;
    /**
     * Message code, so that a pending submit can be removed before a newer one is queued.
     */
    private final int what = 4369;
    // 数量变化防抖：延迟提交最后一次修改
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handlerNum.equals("0");
            update(handlerCheck, handlerGoodsId, handlerSkuId, handlerNum);
        }
    };

    /**
     * Plain launch with no extras. The screen loads everything itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuctionShopCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auction_shop_car;
    }

    @Override
    public void initData() {
        super.initData();
        // Hides the base class title bar, because this layout has its own viewTop with a return
        // button.
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //全选操作
                if (mChooseIDList.size() == mAllGoodsIDList.size()) {
                    //全部点选取消
                    mChooseIDList.clear();
                    mAdapter.setAllSelected(false);
                } else {
                    //部分或者没有选中的，点击全选
                    mChooseIDList.clear();
                    mChooseIDList.addAll(mAllGoodsIDList);
                    mAdapter.setAllSelected(true);
                }
                resetUI();
            }
        });
        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.show();
                dialog.setInfoTxt("确认删除商品吗？");
                dialog.setContinueTxt("确定");
                // Deletes the whole current selection. The list refresh happens later, through the
                // delete event.
                dialog.setOnClick(() -> delCart(mChooseIDList));
                dialog.setGiveUpTxt("取消");
            }
        });
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checkout needs at least one chosen id. The ids go to CartPayActivity unchanged.
                if (mChooseIDList.size() <= 0) {
                    showMessage("请选择需要购买的商品");
                } else {
                    CartPayActivity.start(mActivity, mChooseIDList);
                }
            }
        });
        tvEmpty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LuckyAuctionActivity.start(mActivity);
            }
        });

        tvClearFailure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.show();
                dialog.setInfoTxt("确认删除商品吗？");
                dialog.setContinueTxt("确定");
                // Deletes every expired item at once, using the ids gathered by cartFailure.
                dialog.setOnClick(() -> delCart(mFailIDList));
                dialog.setGiveUpTxt("取消");
            }
        });
    }

    /**
     * Set by canShowMore once the cart has no more pages and cleared on refresh. It gates whether
     * load-more pages the like grid instead of the cart.
     */
    private boolean canloadLike = false;

    /**
     * Builds all three adapters: the cart list, the like grid and the expired list. The cart
     * adapter is the one returned to the base list class.
     */
    @Override
    public AuctionShopCarAdapter getAdapter() {
        // Debounce: each quantity change cancels the pending message and queues a new one 500 ms
        // later. Changes at 0, 200 and 400 ms therefore send a single update at about 900 ms,
        // carrying the last values.
        mAdapter = new AuctionShopCarAdapter((check, handlerGoodsId, handlerSkuId, handlerNum) -> {
            mHandler.removeMessages(what);
            this.handlerCheck = check;
            this.handlerGoodsId = handlerGoodsId;
            this.handlerSkuId = handlerSkuId;
            this.handlerNum = handlerNum;
            mHandler.sendEmptyMessageDelayed(what, 500);
        });
        baseList.setAdapter(mAdapter);
        // Without an item animator, notifyItemChanged after a check toggle redraws the row in
        // place instead of cross-fading it.
        baseList.setItemAnimator(null);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_name:
                    case R.id.iv_goods_img:
                        AuctionGoodsDetailActivity.start(mActivity, mAdapter.getItem(position).goods_id);
                        break;
                    case R.id.iv_check:
                        // Flips the row's check flag and mirrors the change into mChooseIDList, so
                        // the selection and the visible state stay aligned.
                        boolean check = !mAdapter.getItem(position).isCheck;
                        mAdapter.getItem(position).isCheck = check;
                        mAdapter.notifyItemChanged(position);
                        if (check) {
                            mChooseIDList.add(mAdapter.getItem(position).id);
                        } else {
                            mChooseIDList.remove(mAdapter.getItem(position).id);
                        }
                        resetUI();
                        break;
                }
            }
        });
        // A long press deletes just the pressed item, wrapped in a one-element list for delCart.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            List<Integer> list = new ArrayList<>();
            list.add(mAdapter.getItem(position).id);
            CommonTipDialog dialog = new CommonTipDialog(mActivity);
            dialog.show();
            dialog.setInfoTxt("确认删除商品吗？");
            dialog.setContinueTxt("确定");
            dialog.setOnClick(() -> delCart(list));
            dialog.setGiveUpTxt("取消");
            return false;
        });

        //likelist
        mLikeAdapter = new AuctionCartLikeAdapter();
        mLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            AuctionGoodsDetailActivity.start(
                    mActivity, mLikeAdapter.getItem(position).id);
        });
        rvLike.setLayoutManager(getLikeLayoutManager());
        rvLike.addItemDecoration(getLikeItemDecoration());
        rvLike.setAdapter(mLikeAdapter);
        // The base empty image is turned off. Emptiness is shown through viewEmpty by
        // showOrHideEmpty instead.
        setShowEmptyImg(false);
        //init failure
        mFailureAdapter = new AuctionShopCarFailureAdapter();
        rvFailure.setAdapter(mFailureAdapter);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // A refresh resets the like-grid state and refetches the expired items in parallel with
        // the first cart page below.
        if (isRefresh) {
            canloadLike = false;
            isFirstLoad = true;
            cartFailure();
        } else {
            // The rect starts as the scroll view's hit rect. getLocalVisibleRect then overwrites
            // it and returns whether any part of viewLike is visible.
            Rect rect = new Rect();
            scrollView.getHitRect(rect);
            // Once the cart list is exhausted (canloadLike), load-more pages the like list
            // instead, whenever viewLike reports a visible area inside the scroll view's hit
            // rect.
            if (viewLike.getLocalVisibleRect(rect) && canloadLike) {
                loadListData1();
                return;
            }
        }
        // The offset is the number of cart rows already loaded. With 20 rows shown, the next page
        // asks for offset 20, and a refresh uses 0.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .cart(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(baseSmart))
                .subscribe(new BaseObserver<AuctionCartBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionCartBean result) {

                        // Re-applies ticks from mChooseIDList to the fresh rows, so selections
                        // survive paging and refreshes.
                        for (Integer i : mChooseIDList) {
                            for (AuctionCartBean.ListBean listBean : result.list) {
                                if (listBean.id.equals(i)) {
                                    listBean.isCheck = true;
                                }
                            }
                        }
                        // Decides whether load-more stays on. A short cart page hands load-more
                        // over to the like grid through canShowMore.
                        setEnd(result.list, false);

                        // Load-more pages only append rows. all_id and the bottom bar are updated
                        // on refresh only.
                        if (!isRefresh) {
                            mAdapter.addData(result.list);
                            return;
                        }
                        if (EmptyUtils.isEmpty(result)) {
                            return;
                        }
                        mAllGoodsIDList.clear();
                        mAllGoodsIDList.addAll(result.all_id);
                        mAdapter.setNewData(result.list);
                        // An empty all_id means the cart is empty. The like grid is started
                        // directly, and the bottom bar and delete button are hidden.
                        if (result.all_id
                                .isEmpty()) {  //购物车无数据，不显示底部全选、结算、删除按钮 刷新底部数据
                            canShowMore();
                            viewBottom.setVisibility(View.GONE);
                            tvDelete.setVisibility(View.GONE);
                        } else {
                            viewBottom.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.VISIBLE);
                        }
                        // The empty view and the price bar depend on the new all_id, so both are
                        // recomputed after it is stored.
                        showOrHideEmpty();
                        resetUI();
                    }
                });
    }

    /**
     * Takes a list of cart-item ids and deletes them in one request. On success it only posts
     * AuctionDelCartEvent, and onEvent then drops those ids from the selection and refreshes.
     */
    private void delCart(List<Integer> id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .delCart(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        showMessage("删除商品成功");
                        //购物车数据有变化 刷新页面数据
                        EventBus.getDefault()
                                .post(new KSEventBusBean.AuctionDelCartEvent(id));
                    }

                    @Override
                    protected void onFailure(String err, int code) {
                        super.onFailure(err, code);
                    }
                });
    }

    /**
     * Shows the server-computed total for the given ids. An empty list shows 0.00 without a
     * request.
     */
    private void allIn(List<Integer> ids) {
        if (ids.size() == 0) {
            tvPrice.setText("0.00");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", ids);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .allin(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionAllInBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionAllInBean result) {
                        if (result == null) {
                            return;
                        }
                        // allprice is displayed as the server sends it, with no local formatting.
                        tvPrice.setText(result.allprice);
                    }

                    @Override
                    protected void onFailure(String err, int code) {
                        super.onFailure(err, code);
                    }
                });
    }

    /**
     * Sends the new quantity for one goods/SKU pair. The num value arrives as a String from the
     * adapter callback.
     */
    private void update(boolean check, int goodsId, int skuId, String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("sku_id", skuId);
        map.put("num", num);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .cartUpdate(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionUpdateBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionUpdateBean result) {
                        // Only a checked item's quantity changes the displayed total, so the price
                        // is recomputed only in that case.
                        if (check) {
                            resetUI();
                        }
                    }

                    @Override
                    protected void onFailure(String err, int code) {
                        super.onFailure(err, code);
                    }
                });
    }

    //查询失效购物车数据
    private void cartFailure() {
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .cartFailure()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AuctionCartBean.ListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AuctionCartBean.ListBean> result) {
                        // Cleared before refilling, so ids from an earlier response do not linger.
                        // When the result is empty, the section is hidden and the list stays
                        // empty.
                        mFailIDList.clear();
                        if (result.size() > 0) {
                            mFailureAdapter.setNewData(result);
                            tvFailureCount.setText("已失效商品" + result.size() + "个");
                            viewFailure.setVisibility(View.VISIBLE);
                            for (AuctionCartBean.ListBean failure : result) {
                                mFailIDList.add(failure.id);
                            }
                        } else {
                            viewFailure.setVisibility(View.GONE);
                        }
                        // This request runs independently of the cart request, so both callbacks
                        // re-evaluate the empty view, and whichever finishes last decides it.
                        showOrHideEmpty();
                    }

                    @Override
                    protected void onFailure(String err, int code) {
                        super.onFailure(err, code);
                    }
                });
    }

    private void resetUI() {
        // Delete is enabled only while something is chosen. The check icon shows selected only
        // when the chosen count equals the total id count.
        tvDelete.setEnabled(mChooseIDList.size() == 0 ? false : true);
        ivCheck.setImageResource(mAllGoodsIDList.size() == mChooseIDList.size()
                ? R.drawable.ic_address_check
                : R.drawable.ic_address_uncheck);
        tvCount.setText("全选(共" + mChooseIDList.size() + "件)");
        // Every selection change triggers a price request for the current selection.
        allIn(mChooseIDList);
    }

    /**
     * Signature of the four-argument quantity callback given to AuctionShopCarAdapter: checked
     * flag, goods id, SKU id and new quantity as text.
     */
    public interface ItemCountChange {
        void change(boolean check, int goodsId, int skuId, String num);
    }
    
    /**
     * Called when the cart has no more pages, either from setEnd on a short page or from an empty
     * refresh. It switches load-more to the like grid and fetches its first page.
     */
    @Override
    public void canShowMore() {
        canloadLike = true;
        viewLike.setVisibility(View.VISIBLE);
        rvLike.setVisibility(View.VISIBLE);
        loadListData1();
    }

    /**
     * Makes the first like-grid load after a refresh replace the grid's data even when it runs
     * during a cart load-more, where isRefresh is false.
     */
    private boolean isFirstLoad = true;

    public void loadListData1() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Pages the like grid by its own row count, separate from the cart offset.
        map.put("offset", isRefresh ? 0 : mLikeAdapter.getData().size());
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .cartLike(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(baseSmart))
                .subscribe(new BaseObserver<List<AuctionLikeBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AuctionLikeBean> result) {
                        setEnd(result, true);
                        // Appends only after the first load. The first load replaces the data and
                        // clears the flag, even when it comes back empty.
                        if (!isRefresh && !isFirstLoad) {
                            mLikeAdapter.addData(result);
                            return;
                        }
                        isFirstLoad = false;
                        if (EmptyUtils.isEmpty(result)) {
                            return;
                        }
                        mLikeAdapter.setNewData(result);
                    }
                });
    }

    
    /**
     * 设置猜你喜欢布局管理器
     */
    public RecyclerView.LayoutManager getLikeLayoutManager() {
        // Two-column grid for the like list.
        return new FastGridLayoutManager(mActivity, 2);
    }

    /**
     * 设置猜你喜欢间距
     */
    public RecyclerView.ItemDecoration getLikeItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }
    
    /**
     * 结束加载 优化自动功能
     *
     * @param small 小的rv
     */
    public void setEnd(List<?> data, boolean small) {
        // small marks the like grid and routes its calls. An empty page on refresh turns load-more
        // off, and an empty like page on load-more marks the end.
        if (EmptyUtils.isEmpty(data)) {
            if (isRefresh) {
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else if (small) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        if (isRefresh) {
            // A refresh page shorter than DEFAULT_PAGE_SIZE means no more data. With a page size
            // of 10 and 4 cart rows, the refresh finishes, and canShowMore then starts the like
            // grid.
            if (data.size() < DEFAULT_PAGE_SIZE) {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
                if (small) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    canShowMore();
                }
            } else {
                refreshLayout.setNoMoreData(false);
                finishLoad();
            }
        } else {
            // On load-more, a short cart page hands off to the like grid, and a short like page
            // ends loading.
            if (data.size() < DEFAULT_PAGE_SIZE) {
                if (small) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    canShowMore();
                }
            } else {
                finishLoad();
            }
        }
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        // After an item is added elsewhere, the selection is dropped, the list reloads from offset
        // 0 and the scroll returns to the top.
        if (bean instanceof KSEventBusBean.AuctionAddCartEvent) {
            mChooseIDList.clear();
            mAdapter.setAllSelected(false);
            resetUI();
            isRefresh = true;
            loadListData();
            scrollView.scrollTo(0,0);
        } else if (bean instanceof KSEventBusBean.AuctionDelCartEvent) {
            List<Integer> id = ((KSEventBusBean.AuctionDelCartEvent) bean).delList;
            // Deleted ids leave the selection before the reload, so resetUI afterwards prices only
            // the remaining choices.
            mChooseIDList.removeAll(id);
            isRefresh = true;
            loadListData();
            resetUI();
        }
    }

    private void showOrHideEmpty() {
        // The empty view is shown only when there are no valid cart items and no expired items.
        viewEmpty.setVisibility(mAllGoodsIDList.isEmpty() && mFailIDList.isEmpty()
                ? View.VISIBLE
                : View.GONE);
    }
}
