/*
 * Runs the two-step identity verification screen: a basic real-name step and an advanced
 * face-recognition step. initData installs the face SDK and loads the current status with
 * getSenior, which fills infoBean and the labels. The second button calls senior, which posts the
 * stored name, ID number and device meta info; its reply feeds verify, which opens the SDK face
 * check. A passing check leads to faceVerify, which posts the returned ids for approval. A refresh
 * event from the event bus reloads the status.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.AuthInfoBean;
import com.cy8.android.myapplication.bean.ZimData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.example.common.tool.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

/***
 *身份认证
 */
public class IdAuthInfoActivity extends BaseActivity {
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_goto_auth_1)
    TextView tvGotoAuth1;
    @BindView(R.id.view_1)
    ConstraintLayout view1;
    @BindView(R.id.tv_goto_auth_2)
    TextView tvGotoAuth2;
    @BindView(R.id.view_2)
    ConstraintLayout view2;
    /**
     * Null until getSenior succeeds; both click handlers treat null as "not loaded yet" and
     * refetch instead of acting.
     */
    private AuthInfoBean infoBean;
    /**
     * Set only from senior's reply; faceVerify reads bizId and zimId from it, so faceVerify must
     * run after senior has succeeded, which the senior → verify → faceVerify chain ensures.
     */
    private ZimData mData;


    @Override
    public int getContentLayout() {
        return R.layout.activity_id_auth_info;
    }

    @Override
    public void initUi() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IdAuthInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        // The SDK is installed here, before any click can reach getMetaInfos or verify.
        ZIMFacade.install(this);
        getSenior();
    }

    @Override
    public void initListener() {
        tvGotoAuth1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (infoBean == null) { //如果 没拿到信息 重新拿一次
                    getSenior();
                    return;
                }
                // A non-null ser means the basic step is already done, so the tap does nothing.
                if (infoBean.getSer() != null) {
                    return;
                }
                RealNameActivity.start(mActivity);
            }
        });
        tvGotoAuth2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (infoBean == null) { //如果 没拿到信息 重新拿一次
                    getSenior();
                    return;
                }
                // The advanced step needs the basic record, because its name and ID number are
                // sent to senior.
                if (infoBean.getSer() == null) {
                    showMessage("请先进行初级实名认证");
                    return;
                }

                // A tap after success is ignored; faceVerify sets this flag locally, so no refetch
                // is needed.
                if (infoBean.isSenior()) {
                    return;
                }
                // Meta info about the device, taken from the SDK, is sent with the identity data
                // so the server can start a face session.
                String data = ZIMFacade.getMetaInfos(IdAuthInfoActivity.this.mActivity);
                senior(infoBean.getSer().getId_card(), infoBean.getSer().getReal_name(), data);
            }
        });

    }

    /**
     * Labels only ever move to the passed state here; nothing resets them, so a refetch after a
     * level was lost would leave the old text showing.
     */
    private void getSenior() {
        RetrofitClient.createApi(ApiStore.class)
                .getSenior()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuthInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuthInfoBean info) {
                        infoBean = info;
                        if (info.getSer() != null) {
                            tvGotoAuth1.setText("已认证");
                            ViewTools.setDrawableRight(tvGotoAuth1, 0, mActivity);
                            tvRealName.setText(info.getSer().getReal_name());
                            tvIdNumber.setText(info.getSer().getId_card());

                        }
                        if (info.isSenior()) {
                            tvGotoAuth2.setText("已认证");
                            ViewTools.setDrawableRight(tvGotoAuth2, 0, mActivity);
                        }
                    }
                });
    }

    /**
     * The keys certName, certNo, metainfo and type form the request body; type is always 1 from
     * this screen.
     */
    private void senior(String idCard, String name, String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("certName", name);
        params.put("certNo", idCard);
        params.put("metainfo", data);
        params.put("type", 1);
        RetrofitClient.createApi(ApiStore.class)
                .senior(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ZimData>(rxManager) {
                    @Override
                    protected void onSuccess(ZimData info) {
                        mData = info;
                        // The reply is kept in mData before the SDK starts, so the later approval
                        // can send its ids.
                        verify(info.getBizId());
                    }
                });
    }

    private void verify(String info) {
        ZIMFacadeBuilder.create(mActivity)
                .verify(info, true, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse response) {
                        // A null response or any code other than 1000 is shown as a failure; only
                        // code 1000 goes on to server approval.
                        if (response == null || 1000 != response.code) {
                            showMessage("认证失败");
                        } else {
                            // 人脸识别通过
                            faceVerify();
                        }
                        // The callback returns true on both branches.
                        return true;
                    }
                });
    }

    private void faceVerify() {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", mData.getBizId());
        params.put("zimId", mData.getZimId());
        RetrofitClient.createApi(ApiStore.class)
                .approve(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object info) {
                        showMessage("认证成功");
                        // The local flag is updated so the second button returns early without a
                        // new status fetch.
                        infoBean.setSenior(true);
                        tvGotoAuth2.setText("已认证");
                        ViewTools.setDrawableRight(tvGotoAuth2, 0, mActivity);
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean message) {
        super.onEvent(message);
        // Only this event type triggers a reload; every other event is left to the base class.
        if (message instanceof KSEventBusBean.RefreshProductReceive) {
            getSenior();
        }
    }

}
