/*
 * Shows one coupon transfer order: payee account, amount, the uploaded voucher image and the
 * review state. initData requests the detail with a progress dialog. onSuccess stores the result
 * in detailBean and fills every view, using a switch to pick the icon and texts for each status.
 * Tapping the account number copies it once detailBean is loaded, and otherwise requests the
 * detail again.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.CouponOrderDetailBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 幸运拍优惠券转账订单详情: 收款账户、金额、上传的凭证和审核状态(2 审核中, 1 成功, -1 失败).
 */
public class AuctionCouponDetailActivity extends BaseActivity {
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.iv_voucher)
    RoundedImageView ivVoucher;
    /**
     * Taken from the order_id extra and sent as-is in every detail request.
     */
    private String orderId;
    /**
     * Null until the first successful response; the copy tap depends on it.
     */
    private CouponOrderDetailBean detailBean;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, AuctionCouponDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details_fg_coupon;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initData() {
        couponOrderDetail();
    }

    @Override
    public void initListener() {
        tvAccountNum.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before the detail arrives there is nothing to copy, so the tap retries the
                // request instead.
                if (detailBean == null) {
                    couponOrderDetail();
                    return;
                }
                StringUtils.copyText(mActivity, detailBean.getBank().account_number);
            }
        });
    }

    /**
     * Used both by initData and by the retry in the copy tap; each run goes through
     * requestWithDlg.
     */
    private void couponOrderDetail() {
        Map<String, Object> data = new HashMap<>();
        data.put("order_id", orderId);
        RetrofitClient.createApi(LuckyAuctionApi.class).couponOrderDetail(data)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CouponOrderDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(CouponOrderDetailBean bean) {
                        // Kept for the copy tap; each successful reload replaces it.
                        detailBean = bean;
                        tvAccountNum.setText(bean.getBank().account_number);
                        tvAccountName.setText(bean.getBank().account_name);
                        tvBankName.setText(bean.getBank().bank);
                        // The amount gets a yuan sign prefix, so a pay_amount of 100 shows as
                        // ¥100.
                        tvOrderAmount.setText("¥" + bean.getInfo().getPay_amount());
                        GlideUtil.loadUserImage(ivVoucher, bean.getInfo().getPay_image(), mActivity);
                        // Only statuses 2, 1 and -1 are handled. Any other value leaves the icon,
                        // title and reason as the layout defines them.
                        switch (bean.getInfo().getStatus()) {
                            case 2:
                                ivStatus.setImageResource(R.drawable.ic_status_review);
                                // Under review, the status text comes from the server; the other
                                // two cases use fixed texts.
                                tvStatus.setText(bean.getInfo().getStatus_str());
                                tvReason.setVisibility(View.VISIBLE);
                                tvReason.setText("审核中请耐心等待审核结果");
                                break;
                            case 1:
                                ivStatus.setImageResource(R.drawable.ic_status_success);
                                tvStatus.setText("审核成功");
                                tvReason.setVisibility(View.VISIBLE);
                                tvReason.setText("您购买的优惠券已到账");
                                break;
                            case -1:
                                ivStatus.setImageResource(R.drawable.ic_status_fail);
                                tvStatus.setText("审核失败！请重新提交！");
                                tvReason.setVisibility(View.VISIBLE);
                                // An empty or missing fail reason shows 暂无 in its place.
                                tvReason.setText(StringUtils.isEmpty(bean.getInfo().getFail_reason()) ? "暂无" : bean.getInfo().getFail_reason());
                                break;
                        }
                    }
                });
    }
}
