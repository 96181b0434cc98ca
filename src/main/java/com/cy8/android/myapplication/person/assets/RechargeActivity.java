/*
 * Shows the deposit address from the "address" extra, draws it as a QR code and copies it on tap.
 * initData and initListener rely on initUi having read the address first. A null or empty address
 * shows a placeholder text, skips the QR code and turns the copy button into a no-op.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.StringUtils;

import butterknife.BindView;

/**
 * 充币: 显示本币种的充值地址和它的二维码, 可复制地址
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    /**
     * Set once in initUi. Null when the Intent had no extra.
     */
    private String address;

    public static void start(Context context, String address) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("充币");
        address = getIntent().getStringExtra("address");
        tv_address.setText(StringUtils.isEmpty(address) ? "暂无充值地址" : address);
    }

    @Override
    public void initData() {
        if (StringUtils.isEmpty(address)) return;
        // The code image is built asynchronously and set on success. Errors are swallowed, which
        // leaves the ImageView blank. The subscription goes into rxManager along with the
        // activity's other requests.
        rxManager.add(ZXingUtils.createCodePic(address, mActivity).subscribe(bitmap -> iv_code.setImageBitmap(bitmap), throwable -> {
        }));
    }

    @Override
    public void initListener() {
        tv_copy.setOnClickListener(v -> {
            // Repeats the empty check, because the listener is attached even when there is no
            // address.
            if (!StringUtils.isEmpty(address)) {
                StringUtils.copyText(mActivity, address);
            }
        });
    }
}
