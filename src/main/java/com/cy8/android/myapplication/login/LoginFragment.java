/*
 * Runs the phone-number login screen, which has an SMS-code mode and a password mode that share
 * one input field, edtPassword. isSmslogin holds the mode and showPass holds whether typed text is
 * visible; onViewClicked changes both. The text watchers and the agreement checkbox call
 * checkStatus to decide whether the login button is enabled. A code request must first pass the
 * captcha dialog before doGetCode posts the phone number. doLogin validates the input, posts it,
 * stores the returned token and fetches user info before opening MainActivity with the extras this
 * screen was launched with.
 */
package com.cy8.android.myapplication.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.base.core.ui.BaseFragment;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.example.common.utils.UIUtils;
import com.example.common.utils.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_yanzhenma)
    TextView tv_yanzhenma;
    @BindView(R.id.tv_mima)
    TextView tv_mima;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_check)
    ImageView iv_check;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;

    /**
     * True while the shared field holds an SMS code. It picks the login type doLogin sends ("code"
     * or "pass") and decides whether the clear icon may show. It starts true to match the
     * code-mode layout set up in initUi.
     */
    public boolean isSmslogin = true;

    /**
     * Agreement checkbox state. While it is false, checkStatus keeps the login button disabled no
     * matter what has been typed.
     */
    public boolean isCheck = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    /**
     * Launch extras read in initUi and forwarded to MainActivity after a successful login; each
     * stays null when the launching Intent lacks that key.
     */
    private String goodsId;
    private String storeId;
    private String videoId;
    private String sku_id;
    private String tb_id;
    private String inviteCode;
    private String auctionGoodsId;

    @Override
    public void initUi() {
        goodsId = getActivity().getIntent().getStringExtra("goodsId");
        storeId = getActivity().getIntent().getStringExtra("storeId");
        videoId = getActivity().getIntent().getStringExtra("videoId");
        sku_id= getActivity().getIntent().getStringExtra("sku_id");
        tb_id= getActivity().getIntent().getStringExtra("tb_id");
        inviteCode=getActivity().getIntent().getStringExtra("inviteCode");
        auctionGoodsId=getActivity().getIntent().getStringExtra("auctionGoodsId");

        // Puts the screen into code mode, matching isSmslogin's initial true: the code tab is
        // highlighted (#333333), the password tab is muted (#8C97AC), the get-code link is shown,
        // and the clear and eye icons are hidden.
        tv_yanzhenma.setTextColor(Color.parseColor("#333333"));
        tv_mima.setTextColor(Color.parseColor("#8C97AC"));
        tvGetCode.setVisibility(View.VISIBLE);
        imgClear.setVisibility(View.GONE);
        imgEye.setVisibility(View.GONE);
        edtPassword.setHint("请输入验证码");
        edtPassword.setText("");

        tv_type.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.login_icon_validation), null, null, null);
        tv_type.setText("验证码");


        // Only the substring "立即注册" is coloured, but a tap anywhere on the text switches the host
        // pager to page 1. The cast requires the host activity to be LoginWithRegisterActivity;
        // any other host throws ClassCastException.
        UIUtils.setColorSpanAtColor(tv_register, tv_register.getText().toString(), "立即注册", R.color.price_color);
        tv_register.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ((LoginWithRegisterActivity) getActivity()).change(1);
            }
        });
    }


    @Override
    public void initData() {


        // The clear icon shows only in password mode with a non-blank phone, so "   " trims to
        // empty and hides it. Every edit then re-evaluates the login button.
        edtPhone.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isNotEmpty(edtPhone.getText().toString().trim()) && !isSmslogin) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
                checkStatus();
            }
        });
        // Any change to the code or password re-runs checkStatus, so the button tracks both
        // fields.
        edtPassword.addTextChangedListener(new DefaultWacher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        //获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This runs the same 11-character check as doLogin, so no captcha is shown for a
                // bad number: "13800000000" passes, and "1380000000" (10 characters) is rejected.
                String phone = edtPhone.getText().toString().trim();
                if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                // Only a completed captcha leads to doGetCode, which receives the dialog's randStr
                // and ticket; cancelling the dialog does nothing.
                CaptchaUtil.showCaptchaDialog(mActivity,CaptchaUtil.login_yanzheng_id,new CaptchaUtil.Vertifylistener() {
                            @Override
                            public void vertify(String ticket, String randStr) {
                                doGetCode(randStr,ticket);
                            }

                            @Override
                            public void cancle() {

                            }
                        });
            }
        });


        btLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Code mode leaves every input check to doLogin; password mode checks the phone
                // here before doLogin checks it again.
                if (isSmslogin) {//短信登录
                    doLogin("code","","");
                } else {//密码登录
                    String phone = edtPhone.getText().toString().trim();
                    if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
                        showMessage("请输入正确的手机号");
                        return;
                    }
                    doLogin("pass","","");
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Toggles the agreement flag and its icon, then re-evaluates the button, so ticking the
        // box can enable login without any retyping.
        iv_check.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                iv_check.setImageResource(R.drawable.ic_friend_check);
            } else {
                iv_check.setImageResource(R.drawable.ic_friend_uncheck);
            }
            checkStatus();
        });
        // Both links open a web page through WebActivity, titled with the document's name.
        tv_agreement.setOnClickListener(view -> {
            WebActivity.startToWEBActivity(mActivity, "https://app.mall.example/agreement", "用户协议");
        });
        tv_privacy.setOnClickListener(view -> {
            WebActivity.startToWEBActivity(mActivity, "https://app.mall.example/privacy-policy", "隐私政策");
        });
    }

    //验证码获取
    private void doGetCode(String randStr,String ticket) {
        // The phone is read again after the captcha instead of reusing the value checked before
        // the dialog, so the number sent is whatever the field holds now.
        final String phone = edtPhone.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }

        // The request body holds three keys: phone, scene and token.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);

        params.put("scene", "login");
        // The captcha's ticket goes as "token", as the register screen sends its captcha result.
        params.put("token", ticket);

        // handleResult and requestWithDlg are applied before subscribing. On success the user is
        // told the code was sent, and IdentifyCodeTool.startTime is called on the get-code link.
        RetrofitClient.createApi(ApiStore.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tvGetCode);
                    }
                });
    }


    /**
     * Receives the clicks that LoginFragment_ViewBinding wires for the clear icon, the eye icon
     * and the two mode tabs; the view id picks the branch.
     */
    @OnClick({R.id.img_clear, R.id.img_eye, R.id.tv_yanzhenma, R.id.tv_mima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                edtPhone.setText("");
                break;
            case R.id.img_eye:
                // The eye flips showPass and swaps between plain and masked text, then places the
                // cursor after the last character so typing continues at the end.
                showPass = !showPass;
                if (showPass) {
                    imgEye.setImageResource(R.drawable.login_icon_yanjing);
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.login_icon_hidden);
                }
                edtPassword.setSelection(edtPassword.getText().toString().length());
                break;
            // Entering password mode reapplies masking according to showPass, shows the eye, and
            // shows the clear icon only if the phone field has text.
            case R.id.tv_mima:
                isSmslogin = false;
                tv_mima.setTextColor(Color.parseColor("#333333"));
                tv_yanzhenma.setTextColor(Color.parseColor("#8C97AC"));
                tvGetCode.setVisibility(View.GONE);
                imgEye.setVisibility(View.VISIBLE);
                tv_type.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.login_icon_codedlock), null, null, null);
                tv_type.setText("密码");
                if (EmptyUtils.isNotEmpty(edtPhone.getText().toString())) {
                    imgClear.setVisibility(View.VISIBLE);
                }
                if (showPass) {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The field is cleared on every mode switch so a code is never carried over as a
                // password or the reverse. The clear fires the text watcher, which disables the
                // button until something is typed.
                edtPassword.setText("");
                edtPassword.setHint("请输入密码");
                break;
            case R.id.tv_yanzhenma:
                isSmslogin = true;
                tv_yanzhenma.setTextColor(Color.parseColor("#333333"));
                tv_mima.setTextColor(Color.parseColor("#8C97AC"));
                tvGetCode.setVisibility(View.VISIBLE);
                imgClear.setVisibility(View.GONE);
                imgEye.setVisibility(View.GONE);
                // Code mode always shows plain text and hides the eye, while showPass keeps its
                // value for the next switch to password mode.
                edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edtPassword.setHint("请输入验证码");
                edtPassword.setText("");
                tv_type.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.login_icon_validation), null, null, null);
                tv_type.setText("验证码");
                break;
        }
    }

    /**
     * Whether the password shows as plain text. It starts false and survives mode switches, so
     * returning to password mode restores the last eye state.
     */
    boolean showPass; //控制显示隐藏密码的

    /**
     * Validates in this order: phone format, a non-empty value (with a message matching the mode),
     * then a 6-character minimum that applies only to "pass". For example, "12345" is rejected as
     * a password but sent as a code.
     */
    private void doLogin(String type,String randStr,String ticket) {
        final String phone = edtPhone.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }

        if (EmptyUtils.isEmpty(password)) {
            if (type.equals("pass")){
                showMessage("请输入密码");
            }else {
                showMessage("请输入验证码");
            }
            return;
        }
        if (password.length() < 6 && type.equals("pass")) {
            showMessage("密码最少6位");
            return;
        }

        // The button is disabled before the request so another tap does not send a second login
        // while this one is pending. It is re-enabled on failure, when user info comes back null,
        // or by a later text edit through checkStatus.
        btLogin.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);

        // The single field's value goes under "password" or "code" depending on type, alongside
        // phone and type.
        if (type.equals("pass")){
            params.put("password",password);
        }else {
            params.put("code", password);
        }

        RetrofitClient.createApi(ApiStore.class)
                .login(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Map<String, Object>>(rxManager) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        super.onFailure(errorMsg, errorCode);
                        btLogin.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(Map<String, Object> data) {
                        // The token is stored and LoginSuccess is posted before user info is
                        // fetched, so both happen even if that fetch then yields null.
                        DefalutSp.putToken((String) data.get("token"));
                        EventBus.getDefault().post(new KSEventBusBean.LoginSuccess());
                        CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                            @Override
                            public void getUserInfo(UserBean userInfo) {
                                //获取用户信息失败，也当做登录失败处理
                                if (userInfo==null){
                                    btLogin.setEnabled(true);
                                    return;
                                }
                                // ActivityHandler's finishAllActivityEcepteCurrent is called
                                // before MainActivity starts; the host activity is finished last,
                                // after startActivity.
                                ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                // Each non-empty launch extra is forwarded under the same key.
                                // sku_id and tb_id go only as a pair, so one without the other is
                                // dropped.
                                if (!TextUtils.isEmpty(goodsId)){
                                    intent.putExtra("goodsId",goodsId);
                                }
                                if (!TextUtils.isEmpty(storeId)){
                                    intent.putExtra("storeId",storeId);
                                }
                                if (!TextUtils.isEmpty(videoId)){
                                    intent.putExtra("videoId",videoId);
                                }
                                if (!TextUtils.isEmpty(inviteCode)){
                                    intent.putExtra("inviteCode",inviteCode);
                                }
                                if (!TextUtils.isEmpty(sku_id) && !TextUtils.isEmpty(tb_id)){
                                    intent.putExtra("sku_id",sku_id);
                                    intent.putExtra("tb_id",tb_id);
                                }
                                if (!TextUtils.isEmpty(auctionGoodsId)){
                                    intent.putExtra("auctionGoodsId",auctionGoodsId);
                                }

                                startActivity(intent);
                                getActivity().finish();
                            }
                        });



                    }
                });
    }

    /**
     * Enables login only when both trimmed fields are non-empty and the agreement is ticked. It
     * checks neither the 11-digit phone nor the password length; doLogin enforces those on tap.
     */
    public void checkStatus() {
        String phone = edtPhone.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        if (EmptyUtils.isNotEmpty(phone) && EmptyUtils.isNotEmpty(password)
                && isCheck) {
            btLogin.setEnabled(true);
        } else {
            btLogin.setEnabled(false);
        }

    }


}
