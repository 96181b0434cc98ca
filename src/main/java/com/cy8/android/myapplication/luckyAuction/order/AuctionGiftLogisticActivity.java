/*
 * Shows shipment tracking for one order. starter packs the order id, express number and express
 * name into Intent extras. initUi reads them back, shows the number and name, and sets up a
 * vertical list backed by LogisticAdapter. initData then sends the order id to logisticsInfo and
 * fills that list with the logistics entries found under the response's address. initData writes
 * into the adapter that initUi creates, so initUi has to run first.
 */
package com.cy8.android.myapplication.luckyAuction.order;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.mall.order.LogisticAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单物流详情
 */
public class AuctionGiftLogisticActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;
    /**
     * Read from the "orderId" extra; becomes 0 when the extra is absent, and that 0 is still sent
     * as order_id.
     */
    private int orderId;
    private String express_no;
    private String express_name;
    LogisticAdapter adapter;

    /**
     * The three extra keys written here must match the ones initUi reads, or the screen shows
     * empty values.
     */
    public static void starter(Context context, int orderId, String express_no, String express_name) {
        Intent intent = new Intent(context, AuctionGiftLogisticActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("express_no", express_no);
        intent.putExtra("express_name", express_name);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("物流详情");
        orderId = getIntent().getIntExtra("orderId", 0);
        express_no = getIntent().getStringExtra("express_no");
        // Both strings are null if the caller passed none, and the text views then show nothing.
        express_name = getIntent().getStringExtra("express_name");

        tvNumber.setText(express_no);
        tvStyle.setText(express_name);
        // A LinearLayoutManager with no orientation argument lays entries out top to bottom.
        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LogisticAdapter(R.layout.item_logistic);
        logisticList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // The only request parameter is order_id; express number and name are display-only and are
        // not sent.
        params.put("order_id", orderId);
        RetrofitClient.createApi(LuckyAuctionApi.class).logisticsInfo(params).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<FGOrderDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(FGOrderDetailBean bean) {
                        // setNewData replaces whatever the list held with the logistics entries of
                        // the returned order's address.
                        adapter.setNewData(bean.getAddress().getLogistics());
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_logistic;
    }

    @Override
    public void initListener() {

    }
}
