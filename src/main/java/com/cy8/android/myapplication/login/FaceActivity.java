/*
 * Runs face verification as an on-device check between two server calls. A button tap fetches the
 * user's real-name record. startFace then sends name, ID number and device meta info to get a
 * bizId, and the ZIM SDK verifies that bizId on the device. approve reports bizId, zimId and the
 * entry type as scene, then refreshes the user before closing with RESULT_OK.
 */
package com.cy8.android.myapplication.login;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.AuthInfoBean;
import com.cy8.android.myapplication.bean.ZimData;
import com.cy8.android.myapplication.comon.utils.CommonContrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷脸认证(首次转赠 type 1、首次提出 type 2): 以实名信息发起人脸核验, 通过后服务器确认,
 * 刷新用户信息并以 RESULT_OK 返回
 */
public class FaceActivity extends BaseActivity {
    /**
     * Entry type from the intent, default 1; approve sends it as scene.
     */
    private int type;

    /**
     * The type is also the request code, so the caller's onActivityResult can tell type 1 from
     * type 2 by requestCode.
     */
    public static void start(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, FaceActivity.class).putExtra("type", type), type);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_face;
    }

    @Override
    public void initUi() {
        type = getIntent().getIntExtra("type", 1);
        base_title.setDefalutTtitle("刷脸认证");
        // Installed in initUi, ahead of the getMetaInfos and verify calls, which only happen after
        // a button tap.
        ZIMFacade.install(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.bt_start).setOnClickListener(v -> RetrofitClient.createApi(ApiStore.class).getSenior()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuthInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuthInfoBean info) {
                        // A missing record or a missing ser block means there is no real-name
                        // data, so the user is asked to complete it and face verification never
                        // starts.
                        if (info == null || info.getSer() == null) {
                            showMessage("请先进行实名认证");
                            return;
                        }
                        startFace(info.getSer());
                    }
                }));
    }

    private void startFace(AuthInfoBean.SerBean ser) {
        Map<String, Object> params = new HashMap<>();
        params.put("certName", ser.getReal_name());
        params.put("certNo", ser.getId_card());
        params.put("metainfo", ZIMFacade.getMetaInfos(mActivity));
        // The type in this request is always 1, whatever entry type the activity received.
        params.put("type", 1);
        RetrofitClient.createApi(ApiStore.class).senior(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ZimData>(rxManager) {
                    @Override
                    protected void onSuccess(ZimData data) {
                        ZIMFacadeBuilder.create(mActivity).verify(data.getBizId(), true, response -> {
                            // Only response code 1000 counts as a pass. A null response or any
                            // other code shows a failure message and skips the server
                            // confirmation.
                            if (response == null || response.code != 1000) {
                                showMessage("认证失败");
                            } else {
                                approve(data);
                            }
                            return true;
                        });
                    }
                });
    }

    private void approve(ZimData data) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", data.getBizId());
        params.put("zimId", data.getZimId());
        params.put("scene", type);
        RetrofitClient.createApi(ApiStore.class).approve(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("认证成功");
                        // RESULT_OK and finish wait for the user info refresh callback, so the
                        // caller resumes with the updated user.
                        CommonContrl.getUserInfo(rxManager, user -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                    }
                });
    }
}
