/*
 * Collects a name and an ID number, and enables the submit button only while both fields are
 * non-blank after trimming. It posts them to the senior endpoint as a JSON body with type 3. On
 * success it sets the cached user's cer_status to 1 and stores the submitted name and number as
 * the user's cert info. It then saves the user, posts three refresh events so other screens
 * reload, and closes.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CreInfoBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.bean.ZimData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.utils.DefaultWacher;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RealNameActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameActivity.class));
    }

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("实名认证");
    }

    @Override
    public void initListener() {
        // Both fields share one watcher behaviour, so the button state is recomputed whenever
        // either field changes.
        etName.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkBt();
            }

        });
        etNum.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkBt();
            }

        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // senior takes the number first and the name second; both values are trimmed
                // before sending.
                senior(etNum.getText().toString().trim(), etName.getText().toString().trim());

            }
        });
    }

    private void senior(String certNo, String certName) {
        Map<String, Object> map = new HashMap<>();
        map.put("certName", certName);
        map.put("certNo", certNo);
        map.put("type", 3);
        // Only the success path is overridden here, so failures fall back to BaseObserver's
        // default handling and the screen stays open.
        RetrofitClient.createApi(ApiStore.class)
                .senior(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))

                .subscribe(new BaseObserver<ZimData>(rxManager) {
                    @Override
                    protected void onSuccess(ZimData data) {

                        showMessage("认证成功");
                        // The cached user is updated locally with the exact values that were sent,
                        // instead of being fetched again from the server.
                        UserBean userBean = KsstoreSp.getUserBean();
                        userBean.setCer_status(1);
                        CreInfoBean bean = new CreInfoBean();
                        bean.setIdcard_number(certNo);
                        bean.setName(certName);
                        userBean.setCer_info(bean);
                        KsstoreSp.saveUserBean(userBean);
                        // The events are posted after saveUserBean, so subscribers that read
                        // KsstoreSp on these events see the new cer_status.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshTask());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshProductReceive());
                        finish();
                    }
                });
    }

    /**
     * The button is disabled first and re-enabled only when both trimmed fields are non-empty,
     * e.g. a name of only spaces keeps it disabled.
     */
    private void checkBt() {
        btn.setEnabled(false);
        if (EmptyUtils.isNotEmpty(etName.getText().toString().trim()) &&
                EmptyUtils.isNotEmpty(etNum.getText().toString().trim())) {
            btn.setEnabled(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_real_name;
    }
}
