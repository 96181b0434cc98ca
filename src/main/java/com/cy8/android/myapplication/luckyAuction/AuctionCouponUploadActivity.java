/*
 * Lets the user pay for a coupon order by bank transfer and submit proof. initData loads the payee
 * account and the amount. Tapping the image picks one photo, uploads it, keeps the returned URL
 * and shows it; tapping pay submits the order id with that URL and closes the screen on success.
 * Tapping the account number copies it, or reloads the detail if it has not arrived yet.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.fightGroup.data.CouponOrderDetailBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 幸运拍优惠券银行卡转账: 显示收款账户与金额, 选图上传转账凭证后提交 (uploadVoucher), 等待审核.
 */
public class AuctionCouponUploadActivity extends BaseActivity {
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
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private String orderId;
    /**
     * Holds the URL returned by the upload helper, not the local file path. The pay tap refuses to
     * submit while it is empty.
     */
    private String voucherPath;
    /**
     * Null until the detail loads; only the account-number copy tap reads it.
     */
    private CouponOrderDetailBean detailBean;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, AuctionCouponUploadActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_coupon_upload;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("银行卡支付");
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initData() {
        couponOrderDetail();
    }

    @Override
    public void initListener() {
        ivVoucher.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A cancel does nothing, so the current voucher stays as it was.
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used, and its getCompressPath value is
                        // what gets uploaded.
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without an uploaded URL the server call is skipped and the user is asked to
                // upload a voucher.
                if (EmptyUtils.isEmpty(voucherPath)) {
                    showMessage("请上传转账凭证");
                    return;
                }
                uploadVoucher();
            }
        });
        tvAccountNum.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If the detail has not loaded yet, the tap reloads it instead of copying.
                if (detailBean == null) {
                    couponOrderDetail();
                    return;
                }
                StringUtils.copyText(mActivity, detailBean.getBank().account_number);
            }
        });
    }

    /**
     * Fills only the account fields and the amount; this screen shows no status or stored voucher.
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
                        detailBean = bean;
                        tvAccountNum.setText(bean.getBank().account_number);
                        tvAccountName.setText(bean.getBank().account_name);
                        tvBankName.setText(bean.getBank().bank);
                        tvOrderAmount.setText("¥" + bean.getInfo().getPay_amount());
                    }
                });
    }

    private void uploadVoucher() {
        Map<String, Object> data = new HashMap<>();
        data.put("order_id", orderId);
        // The remote URL from uploadImg is sent, not image data.
        data.put("image", voucherPath);
        RetrofitClient.createApi(LuckyAuctionApi.class).uploadVoucher(data)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("提交成功请等待审核");
                        // The screen closes only on success. Failures get BaseObserver's handling,
                        // and the user stays on the screen to try again.
                        finish();
                    }
                });
    }

    /**
     * Uploads the chosen file through QnUploadHelper and updates the screen in the callback.
     */
    private void uploadImg(String path) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                // An empty URL is ignored, so a failed upload keeps any earlier voucher and leaves
                // the pay button as it was.
                if (EmptyUtils.isNotEmpty(url)) {
                    voucherPath = url;
                    // The pay button is enabled only once a URL is held. Together with the check
                    // in the pay tap, this ties every submission to an uploaded image.
                    tvPay.setEnabled(true);
                    GlideUtil.loadUserImage(ivVoucher, url, mActivity);
                }
            }
        });
    }
}
