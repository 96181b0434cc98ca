/*
 * Lists the shop's sold orders, filtered by one of five tabs whose index is sent to soldOrders as
 * type. Paging by offset follows BaseListActivity's isRefresh flag. Switching tabs clears the list
 * and reloads from offset 0. A RefreshOrder event or a successful shipment starts a
 * pull-to-refresh. Rows in status 1 with no refund show a ship button, which opens a dialog for
 * company and tracking number and posts them through shipOrder. Tapping a row opens the order
 * detail screen.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 店铺订单: 0 待发货, 1 已发货, 2 已完成, 3 售后, 4 回收站; 待发货的订单填快递后发货
 */
public class BusinessOrderActivity extends BaseListActivity {
    @BindView(R.id.tv_tab_0)
    TextView tv_tab_0;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.tv_tab_4)
    TextView tv_tab_4;

    /**
     * Current tab index from 0 to 4, taken from the start intent and then from tab taps. It sets
     * both the highlighted tab and the type sent with each page request.
     */
    private int type;
    /**
     * Assigned in getAdapter; paging, tab switching and the row listeners all read it.
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> mAdapter;

    public static void starter(Context context, int type) {
        Intent intent = new Intent(context, BusinessOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_business_order;
    }

    @Override
    public void initUi() {
        // type is read before the base setup runs, and setTab then colours the bound tabs from it.
        type = getIntent().getIntExtra("type", 0);
        super.initUi();
        titlebar.setDefalutTtitle("店铺订单");
        setTab();
    }

    @Override
    public void initListener() {
        TextView[] tabs = {tv_tab_0, tv_tab_1, tv_tab_2, tv_tab_3, tv_tab_4};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> {
                // Tapping the active tab does nothing. Otherwise the old rows are cleared at once,
                // so they never show under the new tab while its first page loads.
                if (type == index) return;
                type = index;
                setTab();
                mAdapter.setNewData(null);
                // isRefresh makes loadListData request offset 0 and replace the data.
                isRefresh = true;
                loadListData();
            });
        }
    }

    private void setTab() {
        TextView[] tabs = {tv_tab_0, tv_tab_1, tv_tab_2, tv_tab_3, tv_tab_4};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == type ? R.color.themeColor : R.color.color_333333));
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshOrder) {
            // RefreshOrder, posted for example by the return detail screen, restarts this list
            // from the refresh layout.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_business_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // spu is dereferenced without a check, so every order in the list must carry
                // spu_order.
                OrderBean.SpuOrderBean spu = item.getSpu_order();
                // Joins attributes as name:value pairs separated by two spaces; for example, attrs
                // color=red and size=L give "color:red  size:L".
                String att = "";
                if (spu.getAttrs() != null) {
                    for (OrderBean.SpuOrderBean.AttrsBean a : spu.getAttrs()) {
                        att += (att.isEmpty() ? "" : "  ") + a.getName() + ":" + a.getValue();
                    }
                }
                GlideUtil.loadImagePlace(mContext, spu.getSpu_pic(), (ImageView) helper.getView(R.id.img_cover));
                helper.setText(R.id.tv_order_no, "订单编号: " + item.getOrder_no())
                        .setText(R.id.tv_order_status, item.getStatus_str())
                        .setText(R.id.tv_goods_name, spu.getSpu_name())
                        .setText(R.id.tv_good_type, att)
                        .setText(R.id.tv_buyer, "买家: " + (item.getUser() == null ? "" : item.getUser().name))
                        .setText(R.id.tv_price, "¥" + item.getPay_price())
                        .setText(R.id.tv_num, "x" + spu.getNum())
                        .setGone(R.id.tv_ship, item.getStatus() == 1 && item.getRefund_status() == 0)
                        .addOnClickListener(R.id.tv_ship);
            }
        };
        // The detail screen takes the order id as a string.
        mAdapter.setOnItemClickListener((adapter, view, position) -> WindowOrderDetailsActivity.starter(mActivity, mAdapter.getItem(position).getId() + ""));
        // tv_ship is the only child view registered, so any child click means ship.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> showShipDialog(mAdapter.getItem(position)));
        return mAdapter;
    }

    /**
     * Validation runs in the positive button handler. An AlertDialog button closes the dialog
     * anyway, so empty input only shows an error, and the user must open the dialog again.
     */
    private void showShipDialog(OrderBean item) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_ship, null);
        EditText et_express_name = view.findViewById(R.id.et_express_name);
        EditText et_express_no = view.findViewById(R.id.et_express_no);
        new AlertDialog.Builder(mActivity)
                .setTitle("发货")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("发货", (dialog, which) -> {
                    String name = et_express_name.getText().toString().trim();
                    String no = et_express_no.getText().toString().trim();
                    if (EmptyUtils.isEmpty(name) || EmptyUtils.isEmpty(no)) {
                        showError("请填写快递公司和单号");
                        return;
                    }
                    ship(item, name, no);
                })
                .show();
    }

    /**
     * Shows a progress dialog during the request. On success the whole list refreshes, so the
     * row's status and ship button come from the server again.
     */
    private void ship(OrderBean item, String name, String no) {
        Map<String, Object> map = new HashMap<>();
        map.put("express_name", name);
        map.put("express_no", no);
        RetrofitClient.createApi(ApiStore.class).shipOrder(item.getId(), map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("发货成功");
                        refreshLayout.autoRefresh();
                    }
                });
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Offset is 0 on refresh and otherwise the number of rows shown. For example, with 20 rows
        // loaded, the next page asks for offset 20 with DEFAULT_PAGE_SIZE as the limit.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        // type is captured so that a response for a tab the user has already left is dropped, not
        // shown under the new tab.
        int requested = type;
        RetrofitClient.createApi(ApiStore.class).soldOrders(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<OrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<OrderBean> list) {
                        // A dropped response skips setEnd too, leaving the load state to the
                        // request started by the tab switch.
                        if (requested != type) return;
                        setEnd(list);
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // On failure the rows already shown stay, and finishLoad ends the pending
                        // load.
                        finishLoad();
                    }
                });
    }
}
