/*
 * Pays for a store level unlock with a candy amount the user types, plus GLC for the rest of the
 * level price. start passes the store balances and the chosen level as intent extras, and initUi
 * reads them back. As the user types, afterTextChanged caps the candy amount at the price and
 * shows the GLC share in tvGlc. The pay button checks both shares against their balances, then
 * sends level id, pay type "mix" and the candy amount to store_unlock_tg. On success it posts a
 * StoreMessageEvent and closes.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMainData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMessageEvent;
import com.example.common.utils.InputFilterUtils;
import com.example.common.utils.StringUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 组合支付
 */
public class StoreUpgradeMixActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_glc)
    TextView tvGlc;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Read from the intent in initUi; initData and every handler dereference it, so it must be set
     * before them.
     */
    private StoreMainData mStoreMainData;
    /**
     * The level being unlocked; its price is the total that the candy and GLC shares must add up
     * to.
     */
    private StoreLevelData mStoreLevelData;


    @Override
    public void initUi() {
        base_title.setDefalutTtitle("组合支付");
        // The keys must match the ones start writes; a missing extra leaves the field null and
        // initData then fails.
        mStoreMainData = (StoreMainData) getIntent().getSerializableExtra("StoreMainData");
        mStoreLevelData = (StoreLevelData) getIntent().getSerializableExtra("StoreLevelData");
        etAmount.setFilters(InputFilterUtils.getInstance().getInputFilters());

    }

    /**
     * Puts both objects under the same keys initUi reads back, so the two methods must change
     * together.
     */
    public static void start(Context context, StoreMainData item, StoreLevelData itemBean) {
        Intent intent = new Intent(context, StoreUpgradeMixActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("StoreMainData", item);
        bundle.putSerializable("StoreLevelData", itemBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // tg_balance is a string here and is parsed as a double again in the pay check.
        tvAmount.setText("可用：" + mStoreMainData.tg_balance+"糖果");
        // Before any input, the whole price is shown as the GLC share.
        tvGlc.setText(mStoreLevelData.price + "");
    }

    @Override
    public void initListener() {
        etAmount.addTextChangedListener(this);
        tvPay.setOnClickListener(view -> {
            // Parses the typed text directly. afterTextChanged enables the button only while the
            // field holds text.
            if (Double.parseDouble(etAmount.getText().toString()) > Double.parseDouble(mStoreMainData.tg_balance)) {
                ToastUtils.show("糖果余额不足");
                return;
            }

            // Compares the GLC share now shown in tvGlc, not the full price. Example: price 100
            // with 30 candy shows 70.00, so glc_balance must be at least 70.
            if (Double.parseDouble(tvGlc.getText().toString()) > Double.parseDouble(mStoreMainData.glc_balance)) {
                ToastUtils.show("GLC余额不足");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("level", mStoreLevelData.id);
            map.put("pay_type", "mix");
            // Only the candy amount is sent; the GLC share is not put in the request.
            map.put("num", Double.parseDouble(etAmount.getText().toString()));

            RetrofitClient.createApi(ApiStore.class)
                    .store_unlock_tg(map)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.requestWithDlg(mActivity, false))
                    .subscribe(new BaseObserver<Object>(null) {
                        @Override
                        protected void onSuccess(Object o) {
                            ToastUtils.show("解锁成功");
                            // Tells subscribers elsewhere that the unlock went through before this
                            // screen closes.
                            EventBus.getDefault().post(new StoreMessageEvent());
                            finish();
                        }
                    });
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // An empty field disables paying and puts the full price back on the GLC side.
        if (!TextUtils.isEmpty(editable)) {
            tvPay.setEnabled(true);
            // Input above the price is clamped. setText fires this watcher again with the price
            // itself, so the nested call takes the else branch; the cursor move and "0.00" then
            // run after it returns.
            if (Double.parseDouble(editable.toString()) > mStoreLevelData.price) {
                etAmount.setText(mStoreLevelData.price + "");
                // setText puts the cursor at the start, so it is moved back to the end for further
                // typing.
                etAmount.setSelection(etAmount.getText().toString().length());
                tvGlc.setText("0.00");
            } else {
                // GLC share is price minus candy. Example: price 100, typed 30 gives
                // format2(70.0).
                tvGlc.setText(StringUtils.format2(mStoreLevelData.price * 1.00f - Double.parseDouble(editable.toString())));
            }
        } else {
            tvPay.setEnabled(false);
            tvGlc.setText(mStoreLevelData.price + "");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_store_upgrade_mix;
    }
}
