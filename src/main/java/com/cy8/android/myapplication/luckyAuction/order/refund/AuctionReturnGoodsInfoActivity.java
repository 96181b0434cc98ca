/*
 * Lets the buyer enter return shipping details for an auction order. initData reads the order
 * passed through start and requests the return address, which onSuccess stores in addressBean and
 * shows in the address views. The courier chosen in ExpressCompanyDialog and the number typed into
 * ed_express_no both feed checkBtnStatus, which enables commit only when both are non-empty.
 * Tapping the name, phone or address copies that field, or requests the address again if it has
 * not loaded yet. Commit sends the order id, courier name and number, then posts two refresh
 * events and closes the screen.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.mall.data.OrderAddressBean;
import com.cy8.android.myapplication.mall.order.refund.ExpressCompanyDialog;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写退货物流信息
 */
public class AuctionReturnGoodsInfoActivity extends BaseActivity {

    /**
     * 用户名称
     */
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    /**
     * 用户电话
     */
    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;

    /**
     * 退货地址
     */
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * 复制地址
     */
    @BindView(R.id.iv_copy_address)
    ImageView iv_copy_address;

    /**
     * 退货说明
     */
    @BindView(R.id.tv_explain)
    TextView tv_explain;

    /**
     * 物流公司
     */
    @BindView(R.id.tv_express_company)
    TextView tv_express_company;

    /**
     * 物流单号
     */
    @BindView(R.id.ed_express_no)
    EditText ed_express_no;

    /**
     * 确认
     */
    @BindView(R.id.btn_commit)
    Button btn_commit;


    //订单信息
    private AuctionOrderDetailBean orderBean;
    //地址信息
    private OrderAddressBean addressBean;
    //快递公司
    private String expressName;
    //快递公司编号
    private String expressCode;


    /**
     * Passes the order as a Serializable extra under "orderBean"; initData reads it back with the
     * same key, so the two keys must match.
     */
    public static void start(Context context, AuctionOrderDetailBean orderBean) {
        Intent intent = new Intent(context, AuctionReturnGoodsInfoActivity.class);
        intent.putExtra("orderBean", orderBean);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_return_goods_info;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("退货");

    }

    @Override
    public void initData() {
        // Must run before getAddressInfo, which reads the order id; starting this screen without
        // the "orderBean" extra leaves orderBean null.
        orderBean = (AuctionOrderDetailBean) getIntent().getSerializableExtra("orderBean");
        getAddressInfo();
    }

    @Override
    public void initListener() {
        tv_express_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ExpressCompanyDialog dialog = new ExpressCompanyDialog(mActivity);
                // The callback stores both name and code, shows the name, and rechecks the button
                // because the company label has just changed.
                dialog.setOnClick((name, code) -> {
                    expressName = name;
                    expressCode = code;
                    tv_express_company.setText(name);
                    checkBtnStatus();
                });
                dialog.show();
            }
        });
        tv_address_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Codes 1, 2 and 3 select consignee, phone and address in copyTxt; the address
                // text and the copy icon both use 3.
                copyTxt(1);
            }
        });

        tv_address_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(2);
            }
        });

        tv_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(3);
            }
        });

        iv_copy_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(3);
            }
        });

        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refund();
            }
        });

        ed_express_no.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the after-change hook is used, so every edit of the tracking number
                // re-evaluates whether commit is allowed.
                checkBtnStatus();
            }
        });
    }


    /**
     * Reads the shown company label rather than expressName, e.g. a company picked but the number
     * cleared to "" disables commit, and typing one character enables it again.
     */
    private void checkBtnStatus() {
        String companyText = tv_express_company.getText().toString();
        String txt = ed_express_no.getText().toString();
        if (StringUtils.isEmpty(companyText) || StringUtils.isEmpty(txt)) {
            btn_commit.setEnabled(false);
        } else {
            btn_commit.setEnabled(true);
        }
    }

    /**
     * 复制内容
     *
     * @param type 类型
     */
    private void copyTxt(int type) {
        // If the address request has not finished or has failed, the tap starts a new request
        // instead of copying, and the user must tap again once it loads.
        if (addressBean == null) {
            getAddressInfo();
            return;
        }

        // Any type other than 1, 2 or 3 matches no case and copies nothing.
        switch (type) {
            case 1: {
                StringUtils.copyText(mActivity, addressBean.getConsignee());
            }
            break;

            case 2: {
                StringUtils.copyText(mActivity, addressBean.getTel());
            }
            break;

            case 3: {
                StringUtils.copyText(mActivity, addressBean.getAddress());
            }
            break;
        }
    }


    private void getAddressInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());
        RetrofitClient.createApi(LuckyAuctionApi.class).refundAddress(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderAddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderAddressBean bean) {
                        // Caching the bean lets copyTxt copy later taps without another request.
                        addressBean=bean;
                        tv_address_name.setText(bean.getConsignee());
                        tv_address_phone.setText(bean.getTel());
                        tv_address.setText(bean.getAddress());
                        tv_explain.setText(bean.getRefund_remark());
                    }
                });
    }


    /**
     * 提交退货物流
     */
    private void refund() {
        // Sends the courier name from the dialog and the current text of the number field; while
        // the button is enabled, checkBtnStatus has seen both as non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());
        map.put("express_name", expressName);
        map.put("express_no", ed_express_no.getText().toString());

        RetrofitClient.createApi(LuckyAuctionApi.class).refundLogistics(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        showMessage("填写物流成功");
                        // Two events are posted so listeners elsewhere can reload the order before
                        // this screen closes.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        EventBus.getDefault().post(new KSEventBusBean.PostExpressOrder());
                        finish();
                    }
                });
    }


}
