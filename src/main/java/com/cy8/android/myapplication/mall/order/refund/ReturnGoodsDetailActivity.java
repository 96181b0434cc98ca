/*
 * Extends the refund detail screen for returns. After the base setUi fills the shared views, it
 * draws a four-step progress bar from refund_status, shows any voucher images, and manages the
 * return shipment block. While refund_status is 2, the company and tracking number fields are
 * editable, the return address is fetched, and modify submits the picked company and number. In
 * any other status, modify reopens the return form for resubmission. The company picked in
 * ExpressCompanyDialog is held in expressName and expressCode until a submit succeeds; the screen
 * then posts refresh events and reloads through initData.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.data.OrderAddressBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货退款详情: 申请详情加四步进度、凭证图片; 商家同意(状态 2)后填写寄回的快递公司和单号, 之后显示已寄回的物流
 */
public class ReturnGoodsDetailActivity extends ApplyRefundDetailActivity {
    /**
     * Maps refund_status, clamped to at most 6, to the step drawn. Statuses 0 and 1 give step 0,
     * statuses 2 to 5 give steps 1 to 4, and status 6 also gives step 4.
     */
    private static final int[] STEP = {0, 0, 1, 2, 3, 4, 4};
    /**
     * Set only by the company dialog and not prefilled from refund_info. At status 2 the user must
     * pick a company on this screen before modify accepts the form.
     */
    private String expressName, expressCode;

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, ReturnGoodsDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void setUi() {
        super.setUi();
        OrderBean.RefundInfoBean info = orderBean.getRefund_info();
        // Without refund_info, the progress bar, images and shipment block are left as the base
        // class set them.
        if (info == null) return;
        view_progress.setVisibility(View.VISIBLE);
        // Example: refund_status 3 gives step 2, so dots 1 and 2 turn red, only label 2 is
        // highlighted, and only the first connector line is red.
        int step = STEP[Math.min(orderBean.getRefund_status(), 6)];
        int[] dots = {R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4};
        int[] texts = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};
        int[] lines = {R.id.view_line_1, R.id.view_line_2, R.id.view_line_3};
        // Dot i is red once reached (i <= step). Label i is highlighted only when it is the
        // current step. Line i joins dots i and i+1 and is red only when both ends are reached (i
        // < step). With step 0 everything stays gray.
        for (int i = 1; i <= 4; i++) {
            findViewById(dots[i - 1]).setBackgroundResource(i <= step ? R.drawable.bg_white_stroke_red_10 : R.drawable.bg_white_stroke_gray_10);
            ((TextView) findViewById(texts[i - 1])).setTextColor(getResources().getColor(i == step ? R.color.dark_red : R.color.color_333333));
            if (i < 4) findViewById(lines[i - 1]).setBackgroundColor(getResources().getColor(i < step ? R.color.dark_red : R.color.comm_line));
        }
        // Status 6 shares step 4 with status 5, so the last label's text is replaced to mark the
        // failure.
        if (orderBean.getRefund_status() == 6) ((TextView) findViewById(R.id.tv_4)).setText("退货/退款\n失败");
        // The voucher grid is built only when at least one image exists. The delete icon of the
        // shared grid item is hidden because the images are read-only here.
        if (info.getVouchers() != null && !info.getVouchers().isEmpty()) {
            view_img.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_image) {
                @Override
                protected void convert(BaseViewHolder helper, String url) {
                    helper.setGone(R.id.iv_del, false);
                    GlideUtil.loadImagePlace(mContext, url, helper.getView(R.id.iv_image));
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setNewData(info.getVouchers());
        }
        LinearLayout viewExpress = findViewById(R.id.view_express);
        TextView tvCompany = findViewById(R.id.tv_express_company);
        EditText edNo = findViewById(R.id.ed_express_no);
        int status = orderBean.getRefund_status();
        // The shipment block shows only for statuses 2 to 5, and only status 2 leaves it editable.
        // From status 3 on, it displays the company and number stored in refund_info.
        viewExpress.setVisibility(status >= 2 && status <= 5 ? View.VISIBLE : View.GONE);
        edNo.setEnabled(status == 2);
        tvCompany.setEnabled(status == 2);
        if (status > 2) {
            tvCompany.setText(info.getExpress_name());
            edNo.setText(info.getExpress_no());
        }
        // The return address is requested only while the shipment is still to be sent. Only
        // onSuccess is overridden here, so a failed request leaves the address view unchanged.
        if (status == 2) {
            RetrofitClient.createApi(ApiStore.class).refundAddress(orderBean.getId())
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<OrderAddressBean>(rxManager) {
                        @Override
                        protected void onSuccess(OrderAddressBean address) {
                            ((TextView) findViewById(R.id.tv_return_address)).setText("寄回：" + address.getConsignee() + " " + address.getTel() + " " + address.getAddress());
                        }
                    });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // A new dialog is created on each tap. Outside status 2 the company view is disabled in
        // setUi, so it delivers no clicks.
        findViewById(R.id.tv_express_company).setOnClickListener(v -> {
            ExpressCompanyDialog dialog = new ExpressCompanyDialog(mActivity);
            dialog.setOnClick((name, code) -> {
                expressName = name;
                expressCode = code;
                ((TextView) findViewById(R.id.tv_express_company)).setText(name);
            });
            dialog.show();
        });
    }

    @Override
    protected void modify() {
        // Outside status 2, this action means resubmitting the return form with isRecommit true,
        // not sending shipment data.
        if (orderBean.getRefund_status() != 2) {
            ReturnGoodsActivity.start(mActivity, orderBean, true);
            return;
        }
        String no = ((EditText) findViewById(R.id.ed_express_no)).getText().toString().trim();
        // Both a picked company and a non-blank tracking number are required; expressCode is sent
        // exactly as the dialog gave it.
        if (StringUtils.isEmpty(expressName) || StringUtils.isEmpty(no)) {
            showMessage("请选择快递公司并填写快递单号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("express_name", expressName);
        map.put("express_code", expressCode);
        map.put("express_no", no);
        RetrofitClient.createApi(ApiStore.class).refundExpress(orderBean.getId(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("提交成功");
                        // Both events go out so other open screens can update; initData then
                        // reloads this screen's order with its new status.
                        EventBus.getDefault().post(new KSEventBusBean.PostExpressOrder());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        initData();
                    }
                });
    }
}
