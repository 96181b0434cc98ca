/*
 * Shows the bank transfer details for a store upgrade order and lets the user submit a photo of
 * the transfer as payment proof. start packs the bank data and the level data as Serializable
 * extras, and initUi reads them back to fill the views. Tapping the voucher image picks a photo
 * and passes its compressed path to QnUploadHelper.uploadPic, whose callback stores a full image
 * address in mUrl and previews it. Tapping pay sends order_id and mUrl through store_voucher. On
 * success it posts a StoreMessageEvent on the default EventBus and closes the screen.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreBankData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMessageEvent;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreUpgradeBankActivity extends BaseActivity {
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_voucher)
    RoundedImageView ivVoucher;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Read once in initUi and then dereferenced by the click handlers, so those handlers rely on
     * initUi having run first.
     */
    private StoreBankData mStoreBankData;
    /**
     * Stays null until an upload callback yields a non-empty address; the pay button checks it to
     * choose between submitting and asking for a voucher.
     */
    private String mUrl;//图片地址

    /**
     * The two extra keys must match the ones initUi reads back, and both objects travel through
     * putSerializable.
     */
    public static void start(Context context, StoreBankData mData, StoreLevelData mStoreLevelData) {
        Intent starter = new Intent(context, StoreUpgradeBankActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("StoreBankData", mData);
        bundle.putSerializable("StoreLevelData", mStoreLevelData);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_store_upgrade_bank;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("银行卡支付");
        // A missing extra leaves these references null, and the setText calls below then throw;
        // bank_info must also be non-null.
        mStoreBankData = (StoreBankData) getIntent().getSerializableExtra("StoreBankData");
        StoreLevelData mStoreLevelData = (StoreLevelData) getIntent().getSerializableExtra("StoreLevelData");

        tvStoreName.setText(mStoreLevelData.name);
        // The price is joined with a fixed unit by string concatenation, so an order_price of 100
        // shows as "100 糖果".
        tvOrderAmount.setText(mStoreBankData.order_price + " 糖果");
        tvPayAmount.setText(mStoreBankData.pay_price);
        tvBankAccount.setText(mStoreBankData.bank_info.account_name);
        tvBankName.setText(mStoreBankData.bank_info.bank);
        tvAccountNumber.setText(mStoreBankData.bank_info.account_number);

        // With no notice the label is hidden entirely rather than left blank.
        if (!TextUtils.isEmpty(mStoreBankData.notice)) {
            tvPayName.setText(mStoreBankData.notice);
        } else {
            tvPayName.setVisibility(View.GONE);
        }
        // Without code_desc, tv3 keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mStoreBankData.bank_info.code_desc)) {
            tv3.setText(mStoreBankData.bank_info.code_desc);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvAccountNumber.setOnClickListener(v -> {
            // Hands the same account number shown in tvAccountNumber to StringUtils.copyText.
            StringUtils.copyText(mActivity, mStoreBankData.bank_info.account_number);
        });
        ivVoucher.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    // Only the first item's compressed path is uploaded; an empty result list
                    // would make get(0) throw.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        //进行上传
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });

        // Submitting is blocked until an upload has set mUrl; a later upload overwrites it, so the
        // last picked photo is the one sent.
        tvPay.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                store_voucher(mStoreBankData.order_id, mUrl);
            }else{
                ToastUtils.show("请上传支付凭证");
            }
        });

    }

    /**
     * Sends the order id and image address under the keys id and brank_pic exactly as spelled. The
     * observer handles only success, so a failed request leaves the screen open for another try.
     */
    private void store_voucher(int id, String url) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("id", id);
        mMap.put("brank_pic", url);
        RetrofitClient
                .createApi(ApiStore.class)
                .store_voucher(mMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The event is posted before finish so any subscriber hears about the
                        // submitted voucher even though this screen then closes.
                        EventBus.getDefault().post(new StoreMessageEvent());
                        ToastUtils.show("提交成功请等待审核");
                        finish();
                    }
                });
    }

    /**
     * The lambda parameter shadows the field, hence this.mUrl for the field. A returned value not
     * starting with http gets DefalutSp.QnUrl() prepended: a key "a.jpg" becomes QnUrl() +
     * "a.jpg". An empty result leaves the earlier mUrl unchanged.
     */
    private void uploadImg(String compressPath) {
        QnUploadHelper.uploadPic(compressPath, mUrl -> {
            if (EmptyUtils.isNotEmpty(mUrl)) {
                this.mUrl = mUrl;
                if (!this.mUrl.startsWith("http")) {
                    this.mUrl = DefalutSp.QnUrl() + mUrl;
                }
                // The preview loads the same URL that will be submitted; a screen left meanwhile shows none.
                if (isDestroyed()) return;
                // centerInside keeps the whole voucher visible inside the rounded view, and
                // DiskCacheStrategy.ALL caches both the source and the resized image.
                Glide.with(mActivity)
                        .load(this.mUrl)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivVoucher);
            }
        });

    }
}
