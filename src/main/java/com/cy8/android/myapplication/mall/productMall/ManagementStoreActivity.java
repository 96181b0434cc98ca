/*
 * Fetches the shop summary from myShop on each initData call. It writes the shop name, a review
 * status label, three profit figures and four order counts into bound text views. The window and
 * warehouse entries open their own screens.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ShopWindowBean;
import com.cy8.android.myapplication.mall.settlement.ShopWindowActivity;
import com.cy8.android.myapplication.mall.settlement.WarehouseActivity;

/**
 * 店铺管理: 店铺名与审核状态、收益和各类订单数, 入口到橱窗和仓库
 */
public class ManagementStoreActivity extends BaseActivity {
    /**
     * Indexed by shopstatus: 0 is under review, 1 is open for business, and 2 and 3 both show
     * review failed.
     */
    private static final String[] STATUS = {"审核中", "营业中", "审核失败", "审核失败"};
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_wait_profit)
    TextView tv_wait_profit;
    @BindView(R.id.tv_all_profit)
    TextView tv_all_profit;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.tv_window)
    TextView tv_window;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManagementStoreActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_management_store;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("店铺管理");
    }

    @Override
    public void initData() {
        RetrofitClient.createApi(ApiStore.class).myShop()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ShopWindowBean>(rxManager) {
                    @Override
                    protected void onSuccess(ShopWindowBean bean) {
                        tv_store_name.setText(bean.shopname);
                        // An out-of-range status shows an empty label instead of throwing; for
                        // example, shopstatus 4 or -1 gives "".
                        tv_status.setText(bean.shopstatus >= 0 && bean.shopstatus < STATUS.length ? STATUS[bean.shopstatus] : "");
                        // Profit values are appended unformatted, as the bean holds them.
                        tv_profit.setText("可用收益：" + bean.profit);
                        tv_wait_profit.setText("待结算收益：" + bean.wait_profit);
                        tv_all_profit.setText("累计收益：" + bean.all_profit);
                        // All four order counts share one text view, separated by two spaces.
                        tv_orders.setText("待发货 " + bean.wait_send + "  待收货 " + bean.wait_receipt + "  已完成 " + bean.finished + "  售后 " + bean.after_sales);
                    }
                });
    }

    @Override
    public void initListener() {
        // Both entries only navigate; nothing on this screen reloads when the user comes back.
        tv_window.setOnClickListener(v -> ShopWindowActivity.start(mActivity));
        tv_warehouse.setOnClickListener(v -> WarehouseActivity.start(mActivity));
    }
}
