/*
 * Shows one order's tracking number and carrier, then fetches that order's logistics records and
 * lists them. The starter method packs the order id, express number, express name and a type into
 * the intent. initUi reads those extras back, fills the two header labels and builds an empty
 * list. initData posts the order id to one of two logistics endpoints, chosen by type, and
 * replaces the list's items with the returned records. initData's callbacks rely on the adapter
 * that initUi creates.
 */
package com.cy8.android.myapplication.fightGroup.order;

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
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.luckyBox.LuckyBoxApi;
import com.cy8.android.myapplication.mall.order.LogisticAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流详情
 */
public class FGGiftLogisticActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;
    private int orderId;
    private String express_no;
    private String express_name;
    private int type;//1：福利拼团订单 其他：盲盒
    LogisticAdapter adapter;
    /**
     * The extra keys used here must match the keys initUi reads back; type 1 selects the group-buy
     * endpoint and any other value selects the blind-box endpoint.
     */
    public static void starter(Context context, int orderId, String express_no, String express_name,int type) {
        Intent intent = new Intent(context, FGGiftLogisticActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("express_no", express_no);
        intent.putExtra("express_name", express_name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_logistic;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("物流详情");
        // A missing orderId extra becomes 0, and that 0 is still sent as order_id.
        orderId = getIntent().getIntExtra("orderId", 0);
        express_no = getIntent().getStringExtra("express_no");
        express_name = getIntent().getStringExtra("express_name");
        // The fallback of 1 means an intent without a type is treated as a group-buy order.
        type = getIntent().getIntExtra("type", 1);
        tvNumber.setText( express_no);
        tvStyle.setText(express_name);
        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts empty and is filled only when the request in initData succeeds.
        adapter = new LogisticAdapter(R.layout.item_logistic);
        logisticList.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // Both branches send the same map and read the same bean shape; only the API interface
        // differs.
        if (type==1){
            RetrofitClient.createApi(FGApiStore.class).logisticsInfo(map).compose(RxHelper.<FGOrderDetailBean>handleResult())
                    .subscribe(new BaseObserver<FGOrderDetailBean>(rxManager) {
                        @Override
                        protected void onSuccess(FGOrderDetailBean bean) {
                            // setNewData replaces the whole list; the records come from the
                            // address part of the bean, so getAddress() must be non-null here.
                            adapter.setNewData(bean.getAddress().getLogistics());
                        }
                    });
        }else {
            RetrofitClient.createApi(LuckyBoxApi.class).logisticsInfo(map).compose(RxHelper.<FGOrderDetailBean>handleResult())
                    .subscribe(new BaseObserver<FGOrderDetailBean>(rxManager) {
                        @Override
                        protected void onSuccess(FGOrderDetailBean bean) {
                            adapter.setNewData(bean.getAddress().getLogistics());
                        }
                    });
        }

    }
}
