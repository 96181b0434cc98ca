package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.LogisticBean;
import com.cy8.android.myapplication.mall.order.LogisticAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 橱窗订单物流详情
 */
public class WindowLogisticActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;

    private LogisticAdapter adapter;

    /**
     * type 0: 橱窗订单 (the only kind so far)
     */
    public static void starter(Context context, String orderId, String express_no, String express_name, int type) {
        Intent intent = new Intent(context, WindowLogisticActivity.class);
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
        tvNumber.setText(getIntent().getStringExtra("express_no"));
        tvStyle.setText(getIntent().getStringExtra("express_name"));
        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LogisticAdapter(R.layout.item_logistic);
        logisticList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("orderId"));
        RetrofitClient.createApi(ApiStore.class).windowLogistics(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LogisticBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LogisticBean> list) {
                        adapter.setNewData(list);
                    }
                });
    }

    @Override
    public void initListener() {
    }
}
