/*
 * Lets the user pay a coupon order by bank transfer and submit proof of payment. initData fetches
 * the order detail to show the bank account and amount. Tapping the voucher picks one image, which
 * QnUploadHelper uploads, and the returned path is kept in voucherPath and shown. The pay button
 * sends order_id and pay_image to uploadVoucher, then shows a message and closes the screen on
 * success. The upload has to finish before submitting, because voucherPath is null until an upload
 * returns a non-empty path.
 */
package com.cy8.android.myapplication.fightGroup;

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
import com.cy8.android.myapplication.FGApiStore;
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

public class FGCouponUploadActivity extends BaseActivity {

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
   * Path returned by the image upload and sent as pay_image. It is replaced on each non-empty
   * upload response.
   */
  private String voucherPath;
  /**
   * Last successful detail response, null until the first fetch succeeds. The account-number copy
   * handler depends on it.
   */
  private CouponOrderDetailBean detailBean;

  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, FGCouponUploadActivity.class);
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
        PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(List<LocalMedia> result) {
            // A single pick returns one item, and its compressed path is what gets uploaded.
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
        uploadVoucher();
      }
    });
    tvAccountNum.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // While the detail is still missing, a tap fetches it again instead of copying, so
        // getBank() is never called on a null bean.
        if (detailBean == null) {
          couponOrderDetail();
          return;
        }
        StringUtils.copyText(mActivity, detailBean.getBank().account_number);
      }
    });
  }

  /**
   * Same request as the detail screen, but only the bank fields and amount are shown. The status
   * and earlier image are not used on this screen.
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
                detailBean = couponOrderDetailBean;
                tvAccountNum.setText(couponOrderDetailBean.getBank().account_number);
                tvAccountName.setText(couponOrderDetailBean.getBank().account_name);
                tvBankName.setText(couponOrderDetailBean.getBank().bank);
                tvOrderAmount.setText("¥" + couponOrderDetailBean.getInfo().getPay_amount());


              }
            });
  }

  /**
   * The order id and the uploaded image path are sent together. On failure BaseObserver's default
   * handling applies and the screen stays open, so the user can retry.
   */
  private void uploadVoucher() {
    Map<String, Object> data = new HashMap<>();
    data.put("order_id", orderId);
    data.put("pay_image", voucherPath);
    RetrofitClient.createApi(FGApiStore.class).uploadVoucher(data)
            .compose(RxHelper.handleResult())
            .compose(RxHelper.requestWithDlg(mActivity, false))
            .subscribe(new BaseObserver<Object>(rxManager) {
              @Override
              protected void onSuccess(Object o) {
                // finish returns the user to the screen that started this activity.
                showMessage("提交成功请等待审核");
                finish();
              }
            });
  }

  /**
   * The local file is uploaded, and the view is only updated when the callback returns a non-empty
   * path. An empty response leaves the previous voucherPath, image and button state as they were.
   */
  private void uploadImg(String path) {
    QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
      @Override
      public void response(String responseInfo) {
        if (EmptyUtils.isNotEmpty(responseInfo)) {
          voucherPath = responseInfo;
          // The pay button is enabled here, once a usable path exists, so submitting can include
          // the image.
          tvPay.setEnabled(true);
          GlideUtil.loadUserImage(ivVoucher, responseInfo, mActivity);
        }
      }
    });
  }
}
