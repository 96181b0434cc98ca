/*
 * Opens the logistics screen for a window order and fills its list from the window-order logistics
 * endpoint. starter packs four extras and launches the activity. initData sends the order id as
 * order_id and hands the returned records to the adapter inherited from GiftLogisticActivity,
 * using the inherited rxManager for the subscription.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.mall.data.LogisticBean;
import com.cy8.android.myapplication.mall.order.GiftLogisticActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 橱窗订单物流详情: the order logistics screen over the window order's track
 */
public class WindowLogisticActivity extends GiftLogisticActivity {

    /**
     * type 0: 橱窗订单 (the only kind so far)
     */
    public static void starter(Context context, String orderId, String express_no, String express_name, int type) {
        // Of these four extras, this class reads back only orderId.
        Intent intent = new Intent(context, WindowLogisticActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("express_no", express_no);
        intent.putExtra("express_name", express_name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The request map has one key, order_id, taken from the orderId extra; a missing extra
        // puts null under it.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("orderId"));
        RetrofitClient.createApi(ApiStore.class).windowLogistics(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LogisticBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LogisticBean> list) {
                        // Hands the whole response list to the inherited adapter in one call.
                        adapter.setNewData(list);
                    }
                });
    }
}
