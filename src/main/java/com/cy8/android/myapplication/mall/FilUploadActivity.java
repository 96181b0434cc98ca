/*
 * Payment-voucher screen opened after an order comes back with status 0. It shows the order
 * number, amount and bank account from the FilOrderBean in the Intent. The user picks one image,
 * QnUploadHelper uploads it, and the returned link is submitted with the order id. tv_pay stays
 * disabled until an upload returns a non-empty link, so voucherPath is set before uploadVoucher
 * can run. On success it opens the order list, posts OrderSuccess (which closes the confirmation
 * screen) and finishes.
 */
package com.cy8.android.myapplication.mall;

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
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.FilOrderBean;
import com.cy8.android.myapplication.mall.order.OrderActivity;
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

import org.greenrobot.eventbus.EventBus;

public class FilUploadActivity extends BaseActivity {

    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_account_num)
    TextView tv_account_num;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.iv_voucher)
    RoundedImageView iv_voucher;

    /**
     * Link of the most recent uploaded image; each later upload overwrites it.
     */
    private String voucherPath;

    private FilOrderBean orderBean;

    /**
     * Passes the order as a Serializable extra under "orderBean".
     */
    public static void start(Context mActivity, FilOrderBean bean) {
        Intent intent = new Intent(mActivity, FilUploadActivity.class);
        intent.putExtra("orderBean", bean);
        mActivity.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("支付订单");
        // The extra and its bank_info are read without checks, so starting this screen without
        // them throws here.
        orderBean= (FilOrderBean) getIntent().getSerializableExtra("orderBean");
        tv_order_number.setText(orderBean.order_no);
        tv_order_amount.setText("¥"+orderBean.order_price);

        tv_account_name.setText(orderBean.bank_info.account_name);

        tv_account_num.setText(orderBean.bank_info.account_number);

        tv_bank_name.setText(orderBean.bank_info.bank);

        // Submit is disabled until uploadImg gets a non-empty link back.
        tv_pay.setEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        iv_voucher.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> retObjects) {
                        // Only the first picked item is used, and its compressed path is the one
                        // uploaded.
                        String path = retObjects.get(0).getCompressPath();
                        uploadImg(path);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }
        });

        tv_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                uploadVoucher();
            }
        });

        tv_order_number.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the order number copies it through StringUtils.copyText.
                StringUtils.copyText(mActivity, orderBean.order_no);
            }
        });

        tv_account_num.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the account number copies it the same way.
                StringUtils.copyText(mActivity, orderBean.bank_info.account_number);
            }
        });
    }

    /**
     * Sends the order id as "id" and the uploaded link as "brank_pic".
     */
    private void uploadVoucher() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderBean.order_id);
        params.put("brank_pic", voucherPath);

        RetrofitClient.createApi(ApiStore.class)
                .uploadVoucher(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        showMessage("提交成功请等待审核");
                        OrderActivity.startOrderActivity(mActivity, 0);
                        EventBus.getDefault().post(new KSEventBusBean.OrderSuccess());
                        finish();
                    }
                });
    }


    private void uploadImg(String path) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String link) {
                // An empty link is ignored, so the submit state and previous voucher stay as they
                // were.
                if (EmptyUtils.isNotEmpty(link)) {
                    voucherPath = link;
                    tv_pay.setEnabled(true);
                    GlideUtil.loadUserImage(iv_voucher, link, mActivity);
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fil_upload;
    }
}
