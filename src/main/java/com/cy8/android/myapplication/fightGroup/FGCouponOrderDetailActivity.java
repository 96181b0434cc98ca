/*
 * Shows the review outcome of one coupon order paid by bank transfer. start() puts the order id in
 * the "order_id" extra, and initUi reads it back. initData then fetches the order detail once, and
 * the success callback fills in the bank account, the paid amount, the uploaded payment image and
 * a status block. detailBean stays null until a fetch succeeds, so the account-number tap handler
 * checks it to decide between copying the number and fetching again. orderId must be read before
 * couponOrderDetail runs, or the request sends a null order id.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.CouponOrderDetailBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class FGCouponOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.view_1)
    LinearLayout view1;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_voucher)
    RoundedImageView ivVoucher;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.view_bank)
    LinearLayout viewBank;
    /**
     * Order id from the launching intent; it is null if the activity was started without the
     * "order_id" extra.
     */
    private String orderId;
    /**
     * Last successful detail response. It is null until the first fetch succeeds and is replaced
     * on every later success.
     */
    private CouponOrderDetailBean detailBean;

    /**
     * The extra key here must match the one read in initUi, or orderId stays null.
     */
    public static void start(Context context, String orderId){
        Intent intent = new Intent(context, FGCouponOrderDetailActivity.class);
        intent.putExtra("order_id",orderId);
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
                // If the detail has not loaded yet (pending or failed), a tap starts another fetch
                // instead of copying, so getBank() is never called on a null bean.
                if (detailBean == null) {
                    couponOrderDetail();
                    return;
                }
                StringUtils.copyText(mActivity, detailBean.getBank().account_number);
            }
        });

    }

    /**
     * Sends only the order id, unwraps the response through handleResult and shows a request
     * dialog. Only onSuccess is overridden, so failures get BaseObserver's default handling and
     * the views keep their layout values.
     */
    private void couponOrderDetail() {
        Map<String, Object> data = new HashMap<>();
        data.put("order_id", orderId);
        RetrofitClient.createApi(FGApiStore.class).couponOrderDetail(data)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CouponOrderDetailBean>(rxManager) {

                    @Override
                    protected void onSuccess(CouponOrderDetailBean couponOrderDetailBean) {
                        // Stored before the views are filled, so the copy handler works from the
                        // same data that is shown.
                        detailBean = couponOrderDetailBean;
                        tvAccountNum.setText(couponOrderDetailBean.getBank().account_number);
                        tvAccountName.setText(couponOrderDetailBean.getBank().account_name);
                        tvBankName.setText(couponOrderDetailBean.getBank().bank);
                        // The amount is joined after the currency sign by string concatenation, so
                        // a pay_amount of 100 shows as "¥100".
                        tvOrderAmount.setText("¥" + couponOrderDetailBean.getInfo().getPay_amount());
                        GlideUtil.loadUserImage(ivVoucher, couponOrderDetailBean.getInfo().getPay_image(), mActivity);
                        // Status 2 uses the review icon with the server's status_str, 1 uses the
                        // success icon with fixed text, and -1 uses the failure icon with the fail
                        // reason. Any other value leaves the status views as laid out in XML.
                        switch (couponOrderDetailBean.getInfo().getStatus()) {
                            case 2:
                                ivStatus.setImageResource(R.drawable.ic_status_review);
                                tvStatus.setText(couponOrderDetailBean.getInfo().getStatus_str());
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
                                // An empty or missing reason falls back to a fixed placeholder, so
                                // the reason line is never left blank.
                                if (StringUtils.isEmpty(couponOrderDetailBean.getInfo().getFail_reason())) {

                                    tvReason.setText("暂无");
                                } else {
                                    tvReason.setText(couponOrderDetailBean.getInfo().getFail_reason());
                                }

                                break;
                        }
                    }
                });
    }
}
