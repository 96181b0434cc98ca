/*
 * Shows the courier name and tracking number handed over in the intent, then fetches the tracking
 * steps for the order id and lists them. The static starter fills four extras; initUi reads two of
 * them for display and builds the adapter, and initData requests getLogistics, whose result
 * replaces the adapter's data. The type extra is written by the starter but not read in this
 * class.
 */
package com.cy8.android.myapplication.mall.order;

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
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.LogisticBean;

import java.util.List;

/**
 * 订单物流详情: 快递公司、单号和物流轨迹
 */
public class GiftLogisticActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;
    /**
     * Created in initUi; initData's callback uses it, so it must exist before the reply arrives.
     */
    protected LogisticAdapter adapter;

    /**
     * type 0 为商城订单
     */
    public static void startGiftLogisticActivity(Context context, String orderId, String expressNo, String expressName, int type) {
        Intent intent = new Intent(context, GiftLogisticActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("express_no", expressNo);
        intent.putExtra("express_name", expressName);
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
        // A missing extra yields null, which TextView shows as empty text.
        tvNumber.setText(getIntent().getStringExtra("express_no"));
        tvStyle.setText(getIntent().getStringExtra("express_name"));
        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LogisticAdapter(R.layout.item_logistic);
        logisticList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only onSuccess is overridden here; a failed request leaves the list as it was, which is
        // empty on the first load.
        RetrofitClient.createApi(ApiStore.class).getLogistics(getIntent().getStringExtra("orderId"))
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
