/*
 * A phone-number registration screen: it reads optional navigation extras from the launching
 * intent and keeps the submit button enabled only while the phone and code fields are non-empty
 * and the agreement box is ticked. Tapping the get-code view opens a captcha dialog, and its
 * result is sent with the phone to request an SMS code. Submitting first checks the typed code
 * with getAuthCheck, then calls doRegister. That saves the returned token, posts a login event and
 * loads user info, then opens MainActivity with the stored extras and closes the login activity.
 */
package com.cy8.android.myapplication.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.captcha.CaptchaUtils;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.UIUtils;
import com.example.common.utils.DefaultWacher;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The views are injected through the bound ids; the click handler for the get-code and log views
 * is onViewClicked.
 */
public class RegisterFragment extends BaseFragment {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_invite_code)
    EditText edtInviteCode;
    @BindView(R.id.bt_reset)
    Button btReset;

    @BindView(R.id.tv_log)
    TextView tv_log;

    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    /**
     * These are filled from the launching intent in initUi and forwarded to MainActivity after
     * registration; each is null when its extra is absent.
     */
    private String goodsId, storeId, videoId, inviteCode, sku_id, tb_id;
    /**
     * Starts unchecked, so the submit button stays disabled until the agreement icon is tapped.
     */
    public boolean isCheck = false;
    private String auctionGoodsId; // 竞拍商品id

    @Override
    public void initUi() {
        // Needs the fragment to be attached, because getActivity() is dereferenced directly.
        goodsId = getActivity().getIntent().getStringExtra("goodsId");
        storeId = getActivity().getIntent().getStringExtra("storeId");
        videoId = getActivity().getIntent().getStringExtra("videoId");
        sku_id = getActivity().getIntent().getStringExtra("sku_id");
        tb_id = getActivity().getIntent().getStringExtra("tb_id");
        inviteCode = getActivity().getIntent().getStringExtra("inviteCode");
        auctionGoodsId = getActivity().getIntent().getStringExtra("auctionGoodsId");
    }

    @Override
    public void initData() {
        UIUtils.setColorSpanAtColor(tv_log, tv_log.getText().toString(), "立即登录", R.color.price_color);
        // Each watcher recomputes the button state after every edit; checkStatus reads only phone,
        // code and isCheck, so invite-code edits re-run it without changing the result.
        edtPhone.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        edtCode.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        edtInviteCode.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
    }

    @Override
    public void initListener() {
        // Flips the agreement flag, swaps the icon to match, and re-evaluates whether submit is
        // allowed.
        iv_check.setOnClickListener(v -> {
            isCheck = !isCheck;
            if (isCheck) {
                iv_check.setImageResource(R.drawable.ic_friend_check);
            } else {
                iv_check.setImageResource(R.drawable.ic_friend_uncheck);
            }
            checkStatus();
        });

        tv_agreement.setOnClickListener(v -> {
            WebActivity.startToWEBActivity(mActivity, "https://app.mall.example/agreement", "用户协议");
        });
        tv_privacy.setOnClickListener(v -> {
            WebActivity.startToWEBActivity(mActivity, "https://app.mall.example/privacy-policy", "隐私政策");
        });

        // Submitting is two requests in sequence: the typed code is checked under scene
        // "register", and only a positive answer leads to doRegister.
        btReset.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String phonenum = edtPhone.getText().toString();
                final String code = edtCode.getText().toString();
                // This local shadows the inviteCode field; the typed value goes to the server,
                // while the field keeps the intent value for forwarding.
                final String inviteCode = edtInviteCode.getText().toString();

                Map<String, Object> map = new HashMap<>();
                map.put("scene", "register");
                map.put("code", code);
                map.put("phone", phonenum);
                RetrofitClient.createApi(ApiStore.class)
                        .getAuthCheck(map)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mActivity, false))
                        .subscribe(new BaseObserver<Map<String, Object>>(rxManager) {
                            @Override
                            protected void onSuccess(Map<String, Object> data) {
                                // Boolean.parseBoolean is true only for the text "true", ignoring
                                // case; any other value ends the flow silently and leaves the
                                // button enabled.
                                if (Boolean.parseBoolean(data.get("ok").toString())) {
                                    doRegister(phonenum, code, inviteCode);
                                }
                            }

                        });
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_register;
    }


    @OnClick({R.id.tv_get_code, R.id.tv_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phone = edtPhone.getText().toString().trim();
                // The trimmed phone must be exactly 11 characters; a 10-character entry shows the
                // error message and no captcha dialog opens.
                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                CaptchaUtils.showDialog(new BaseCallback<String>() {
                    @Override
                    public void response(String captchaResult) {
                        // The captcha result fills both parameters, but doGetCode sends only the
                        // first, as "token".
                        doGetCode(captchaResult, captchaResult);
                    }
                }, mActivity);

                break;

            case R.id.tv_log:  //立即登录
                ((LoginWithRegisterActivity) getActivity()).change(0);
                break;
        }
    }

    private void doRegister(String phone, String code, String inviteCode) {
        // Disabled for the whole request; only onFailure re-enables it, because on success this
        // activity finishes.
        btReset.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // The typed invite code is sent even when it is an empty string.
        map.put("invite_code", inviteCode);
        RetrofitClient.createApi(ApiStore.class)
                .register(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, String>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        // The token is stored before the login event is posted and before user
                        // info is requested.
                        DefalutSp.putToken(data.get("token"));
                        EventBus.getDefault().post(new KSEventBusBean.LoginSuccess());
                        CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                            @Override
                            public void getUserInfo(UserBean userInfo) {
                                // The MainActivity intent carries only the extras that were
                                // non-empty at launch.
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                if (!TextUtils.isEmpty(goodsId)) {
                                    intent.putExtra("goodsId", goodsId);
                                }
                                if (!TextUtils.isEmpty(storeId)) {
                                    intent.putExtra("storeId", storeId);
                                }
                                if (!TextUtils.isEmpty(videoId)) {
                                    intent.putExtra("videoId", videoId);
                                }
                                // The doRegister parameter hides the field, so the invite code
                                // read from the launching intent is reached through the outer
                                // instance.
                                if (!TextUtils.isEmpty(RegisterFragment.this.inviteCode)) {
                                    intent.putExtra("inviteCode", RegisterFragment.this.inviteCode);
                                }
                                // sku_id and tb_id are forwarded only as a pair; if either is
                                // empty, both are dropped.
                                if (!TextUtils.isEmpty(sku_id) && !TextUtils.isEmpty(tb_id)) {
                                    intent.putExtra("sku_id", sku_id);
                                    intent.putExtra("tb_id", tb_id);
                                }
                                if (!TextUtils.isEmpty(auctionGoodsId)) {
                                    intent.putExtra("auctionGoodsId", auctionGoodsId);
                                }
                                startActivity(intent);
                                // Removes LoginWithRegisterActivity from ActivityHandler's list
                                // and then finishes the current activity.
                                ActivityHandler.getInstance().removeActivity(LoginWithRegisterActivity.class);
                                mActivity.finish();
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String message, int errorCode) {
                        super.onFailure(message, errorCode);
                        btReset.setEnabled(true);
                    }
                });
    }

    private void doGetCode(String token, String token2) {
        // Only emptiness is rechecked here; the 11-character rule is enforced by the caller before
        // the captcha step.
        String phone = edtPhone.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("scene", "register");
        map.put("token", token);

        RetrofitClient.createApi(ApiStore.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("验证码已经发送到您的手机");
                        // The get-code view is handed to IdentifyCodeTool.startTime only after the
                        // send succeeds, so a failed request leaves it untouched.
                        IdentifyCodeTool.startTime(tvGetCode);
                    }
                });
    }


    /**
     * For example, phone "1", code "2" and a ticked box enable the button, while clearing either
     * field or unticking the box disables it; the phone is not trimmed here.
     */
    public void checkStatus() {
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        if (EmptyUtils.isEmpty(phone) || EmptyUtils.isEmpty(code) || !isCheck) {
            btReset.setEnabled(false);
        } else {
            btReset.setEnabled(true);
        }
    }
}
