/*
 * Settings screen: each row opens its own screen, and log out ends the session. initData reads the
 * cached user and fetches the text config, which it stores in KsstoreSp for other screens. Log out
 * clears the login flag, the token and the cached user before finishing every tracked activity and
 * opening login, so the new screen starts with no session.
 */
package com.cy8.android.myapplication.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiInfoTxtBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.person.AboutHtActivity;
import com.cy8.android.myapplication.person.AccountsActivity;
import com.cy8.android.myapplication.person.HelpCenterActivity;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;
import com.cy8.android.myapplication.person.RuleActivity;
import com.example.common.tool.NoDoubleClickListener;

public class SettingActivity extends BaseActivity {

    /**
     * Launches the screen with no extras; other screens use this as the entry point.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Filled from KsstoreSp in initData.
     */
    private UserBean userBean;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.tv_account_manage)
    TextView tv_account_manage;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_help_center)
    TextView tv_help_center;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.tv_about)
    TextView tv_about;
    @BindView(R.id.tv_server)
    TextView tv_server;
    @BindView(R.id.tv_log_out)
    TextView tv_log_out;


    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initUi() {
        // Sets the title on the base class's title bar.
        base_title.setDefalutTtitle("设置");
    }

    @Override
    public void initData() {
        userBean = KsstoreSp.getUserBean();
        // The fetched config is saved for other screens; nothing here reads it back.
        getApiConfigTxtInfo();

    }

    @Override
    public void initListener() {

        // Only this row goes through NoDoubleClickListener; the rows below use plain lambdas.
        tv_auth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                IdAuthInfoActivity.start(mActivity);
            }
        });

        tv_address.setOnClickListener(v -> {
            AddressManageActivity.toAdressManageActivity(mActivity, false, null);
        });
        tv_account_manage.setOnClickListener(v -> {
            mActivity.startNewActivity(AccountsActivity.class);
        });

        tv_protocol.setOnClickListener(v -> {

            // Opens the rule screen with the "用户" key.
            RuleActivity.toRuleActivity(mActivity, "用户");
        });

        tv_server.setOnClickListener(v -> {
            CommonContrl.toKefu(mActivity);
        });

        tv_about.setOnClickListener(v -> {
            mActivity.startNewActivity(AboutHtActivity.class);
        });

        tv_help_center.setOnClickListener(v -> {
            mActivity.startNewActivity(HelpCenterActivity.class);
        });

        tv_log_out.setOnClickListener(v -> {
            // Logs out at once, with no confirmation step.
            loginOut(mActivity);
        });
    }

    private void getApiConfigTxtInfo() {
        // The loading dialog and subscription are tied to the activity's rxManager; only success
        // writes to storage.
        RetrofitClient.createApi(ApiStore.class).getApiConfigTxtInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ApiInfoTxtBean>(rxManager) {
                    @Override
                    protected void onSuccess(ApiInfoTxtBean data) {
                        KsstoreSp.saveConfigTxt(data);

                    }
                });
    }

    private void loginOut(Context context) {
        // Session state is cleared before any activity closes, so nothing restarted afterwards
        // sees a logged-in user.
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
        KsstoreSp.saveUserBean(null);
        // Closes the whole tracked back stack, so Back from login cannot return to a logged-in
        // screen.
        ActivityHandler.getInstance().finishAllActivity();
        context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
    }
}
