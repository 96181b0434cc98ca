/*
 * Shows the store's saved settlement details as a read-only summary and, once the agreement box is
 * ticked, lets the user pay for an upgrade order. start passes the info bean, a SeckillListBean
 * whose price appears in the payment dialog, and the order id; initUi closes the screen if the
 * info bean is missing. Pressing commit opens PayProductDialog, and confirming it calls orderPay,
 * which on success opens store management, posts an OrderSuccess event and finishes.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.cy8.android.myapplication.mall.productMall.ManagementStoreActivity;
import com.example.common.tool.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpgradeInfoActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    TextView edt_name;
    @BindView(R.id.edt_number)
    TextView edt_number;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.edt_introduce)
    TextView edt_introduce;
    @BindView(R.id.edt_address)
    TextView edt_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.view_area)
    View view_area;
    @BindView(R.id.view_industry)
    View view_industry;

    private SettlementInfoBean infoBean;
    /**
     * Used only for its price, which is shown in the payment dialog.
     */
    private SeckillListBean seckillListBean;
    /**
     * Sent as "id" in the orderPay request.
     */
    private String orderId;
    private boolean isCheck = false;

    public static void start(Context context, SettlementInfoBean infoBean, SeckillListBean seckillListBean,
                             String orderId) {
        Intent intent = new Intent(context, UpgradeInfoActivity.class);
        intent.putExtra("infoBean", infoBean);
        intent.putExtra("seckillListBean", seckillListBean);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Left empty because all setup, including reading the extras, happens in initUi.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("升级小店");
        infoBean = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
        seckillListBean = (SeckillListBean) getIntent().getSerializableExtra("seckillListBean");
        orderId = getIntent().getStringExtra("orderId");
        // Without the info bean there is nothing to show; return stops the code below from reading
        // the null bean.
        if (infoBean == null) {
            finish();
            return;
        }
        edt_name.setText(infoBean.getName());
        edt_number.setText(infoBean.getPhone());
        tv_industry.setText(infoBean.getIndustryStr());
        edt_introduce.setText(infoBean.getIntro());
        edt_address.setText(infoBean.getMaddresses());
        tv_area.setText(infoBean.getArea());
        // Commit starts disabled; only the agreement checkbox toggles it, since every field here
        // is display-only.
        bt_commit.setEnabled(false);
    }

    @Override
    public void initListener() {
        // Ticking the agreement directly enables or disables commit, with no other conditions to
        // check.
        iv_check.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                iv_check.setImageResource(R.drawable.ic_friend_check);
                bt_commit.setEnabled(true);
            } else {
                iv_check.setImageResource(R.drawable.ic_friend_uncheck);
                bt_commit.setEnabled(false);
            }
        });
        tv_agreement.setOnClickListener(view -> WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig().getSales_agreement(), "小店联盟商家销售协议"));
        // Each press builds a new payment dialog whose confirm callback starts orderPay; the price
        // is set after show().
        bt_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PayProductDialog dialog = new PayProductDialog(mActivity);
                dialog.setOnClick(() -> orderPay());
                dialog.show();
                dialog.setPrice(seckillListBean.price);
            }
        });
    }

    /**
     * Pays the order identified by orderId; a loading dialog is shown through requestWithDlg while
     * the request runs.
     */
    private void orderPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        RetrofitClient.createApi(ApiStore.class).orderPay(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("支付成功");
                        // After payment, store management is opened and an OrderSuccess event is
                        // posted before this screen closes.
                        ManagementStoreActivity.start(mActivity);
                        EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                        finish();
                    }
                });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_upgrade_info;
    }

}
