/*
 * Lets the user choose which store goods are offered for sale during a live stream, then submits
 * the changes. Pages of goods load from storeGoods, optionally filtered by a search name. Tapping
 * a row flips its is_live_sell flag and records the change in a pending-add or pending-delete list
 * of ids. Those lists are reapplied to every page that loads, so local choices survive reloads and
 * paging. Confirm sends additions first and deletions once additions succeed; with nothing pending
 * it just closes the screen.
 */
package com.cy8.android.myapplication.live.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.base.core.widget.BaseTitleBar;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.adapter.LiveChooseGoodsAdapter;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.MyLogUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播选择商品
 */
public class LiveChooseGoodsActivity extends BaseListActivity {
    @BindView(R.id.tv_choose_number)
    TextView tvChooseNumber;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.titlebar)
    BaseTitleBar titlebar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_et)
    LinearLayout viewEt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_search)
    LinearLayout viewSearch;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    private LiveChooseGoodsAdapter mAdapter;
    /**
     * Search filter sent to storeGoods; when it is null or empty, no name is sent.
     */
    private String name;
    /**
     * Running total of marked rows, shown in the selected-count label. Each page load adds the
     * marked rows it brings, and a new search or a cancel resets it to zero before reloading.
     */
    private int count = 0;
    /**
     * Ids switched on locally that addSellGoods has not yet sent.
     */
    private List<Integer> mAddList = new ArrayList<>();
    /**
     * Ids switched off locally that delSellGoods has not yet sent.
     */
    private List<Integer> mDeleteList = new ArrayList<>();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, LiveChooseGoodsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_live_choose_goods;
    }

    @Override
    public void initData() {
        super.initData();
        titlebar.setLineVisible(true);
        titlebar.setDefalutTtitle("带货商品");
        // Additions go first, and addSellGoods chains to delSellGoods itself, so delSellGoods is
        // called directly only when nothing is pending to add. With both lists empty, the screen
        // closes without a request.
        tvConfirm.setOnClickListener(v -> {
            if (mAddList.size() > 0) {
                addSellGoods();
            } else if (mDeleteList.size() > 0) {
                delSellGoods();
            } else {
                this.finish();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // A tap flips the row's is_live_sell and updates count. Before queuing the id, the code
        // checks the opposite pending list: an id already pending the other action is handled in
        // that list rather than being queued in this one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (((ShopGoodsBean) mAdapter.getItem(position)).is_live_sell) {
                ((ShopGoodsBean) mAdapter.getItem(position)).is_live_sell = false;
                count--;
                if (mAddList.contains(((ShopGoodsBean) mAdapter.getItem(position)).id)) {
                    mAddList.remove(((ShopGoodsBean) mAdapter.getItem(position)).id);
                } else {
                    mDeleteList.add(((ShopGoodsBean) mAdapter.getItem(position)).id);
                }
            } else {
                ((ShopGoodsBean) mAdapter.getItem(position)).is_live_sell = true;
                if (mDeleteList.contains(((ShopGoodsBean) mAdapter.getItem(position)).id)) {
                    mDeleteList.remove(((ShopGoodsBean) mAdapter.getItem(position)).id);
                } else {
                    mAddList.add(((ShopGoodsBean) mAdapter.getItem(position)).id);
                }
                count++;
            }
            // Only the tapped row is rebound. Because getAdapter turned off change animations, the
            // row updates in place.
            mAdapter.notifyItemChanged(position);
            tvChooseNumber.setText("已选" + count + "件");
        });
        // Searches on the keyboard's search action or on an Enter key event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // An Enter key event arrives as a down and an up. Only the down searches; the up
                // is still consumed, so the editor does not act on it.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String content = etSearch.getText().toString();
                // An empty field shows an error, and the current list and filter stay as they
                // were.
                if (EmptyUtils.isEmpty(content)) {
                    showError("请输入搜索内容");
                    return true;
                }
                // Resets to the first page and zeroes count, because the reload replaces the list
                // and the success handler adds up marked rows from scratch.
                this.name = content;
                isRefresh = true;
                count = 0;
                loadListData();
                return true;
            }
            return false;
        });
    }

    /**
     * Animates the container's bounds and visibility changes over 500 ms on the next layout pass.
     * Callers change layout params and visibility just before calling this.
     */
    private void beginDelayedTransition(ViewGroup container) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(500);
        TransitionManager.beginDelayedTransition(container, transition);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base class runs its own teardown.
        DeviceUtils.hideSoftKeyboard(mActivity, etSearch);
        super.onDestroy();
    }

    @Override
    public LiveChooseGoodsAdapter getAdapter() {
        mAdapter = new LiveChooseGoodsAdapter(mActivity);
        baseList.setAdapter(mAdapter);
        ((DefaultItemAnimator) baseList.getItemAnimator()).setSupportsChangeAnimations(false);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        // Offset is 0 on a refresh; otherwise it is the number of rows already in the adapter, so
        // paging continues where the list ends. For example, with 20 rows shown, the next request
        // asks from offset 20.
        params.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        // The name key is left out when the filter is null or empty, which is how cancelling a
        // search returns to the unfiltered list.
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        RetrofitClient.createApi(ApiStore.class)
                .storeGoods(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<ShopGoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopGoodsBean> data) {
                        // Works on a copy of the page so marks can be adjusted before the adapter
                        // receives the rows.
                        List<ShopGoodsBean> mList = new ArrayList<>();
                        mList.addAll(data);
                        // Local choices override the server's is_live_sell flags, because pending
                        // changes are not saved until confirm. If id 7 is in mAddList and comes
                        // back unmarked, it is shown marked; ids in mDeleteList are shown
                        // unmarked. The delete pass runs second, so an id present in both lists
                        // ends up unmarked.
                        if (mAddList.size() > 0) {
                            for (int addId : mAddList) {
                                for (ShopGoodsBean goodsBean : mList) {
                                    if (goodsBean.id == addId) {
                                        goodsBean.is_live_sell = true;
                                    }
                                }
                            }
                        }
                        if (mDeleteList.size() > 0) {
                            for (int deleteId : mDeleteList) {
                                for (ShopGoodsBean bean : mList) {
                                    MyLogUtils.e("deleteId = " + deleteId);
                                    MyLogUtils.e("bean Id = " + bean.id);
                                    if (bean.id == deleteId) {
                                        bean.is_live_sell = false;
                                    }
                                }
                            }
                        }
                        // Adds this page's marked rows to count instead of recomputing it, so
                        // count is a total across pages. For example, 3 marked rows on the first
                        // page and 2 on the next give 5.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).is_live_sell)
                                count++;
                        }
                        tvChooseNumber.setText("已选" + count + "件");
                        setEnd(mList);
                        // A refresh replaces the adapter data; any other load appends the page.
                        if (isRefresh) {
                            mAdapter.setNewData(mList);
                        } else {
                            mAdapter.addData(mList);
                        }
                    }
                });
    }

    //直播添加带货商品
    private void addSellGoods() {
        // Sends the whole pending-add list as goods_ids. The success handler continues with
        // delSellGoods when removals are pending, so the two requests run one after another and
        // the screen closes only after the last one. Neither pending list is cleared here, so
        // after a failed request another confirm sends them again.
        Map<String, Object> params = new HashMap<>();
        params.put("goods_ids", mAddList);
        RetrofitClient.createApi(ApiStore.class)
                .addSellGoods(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        if (mDeleteList.size() > 0) {
                            delSellGoods();
                        } else {
                            ToastUtils.show("操作成功");
                            finish();
                        }
                    }
                });
    }

    private void delSellGoods() {
        Map<String, Object> params = new HashMap<>();
        // Sends the pending removals as goods_ids and closes the screen with a toast when the
        // request succeeds.
        params.put("goods_ids", mDeleteList);
        RetrofitClient.createApi(ApiStore.class)
                .delSellGoods(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.show("操作成功");
                        finish();
                    }
                });
    }

    @OnClick({R.id.iv_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Both bound ids route here. The search icon widens viewSearch to full width and shows the
        // field and the cancel button; cancel reverses that.
        switch (view.getId()) {
            case R.id.iv_search:
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewSearch.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewSearch.setLayoutParams(layoutParams);
                beginDelayedTransition(viewSearch);
                break;
            // Cancel also clears the text, drops the filter and reloads from the first page with
            // count reset. The pending add and delete lists are kept, so they are reapplied to the
            // reloaded rows.
            case R.id.tv_cancel:
                etSearch.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                etSearch.setText("");
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewSearch.getLayoutParams();
                layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewSearch.setLayoutParams(layoutParams2);
                DeviceUtils.hideSoftKeyboard(mActivity, etSearch);
                beginDelayedTransition(viewSearch);
                this.name = "";
                isRefresh = true;
                count = 0;
                loadListData();
                break;
        }
    }
}
