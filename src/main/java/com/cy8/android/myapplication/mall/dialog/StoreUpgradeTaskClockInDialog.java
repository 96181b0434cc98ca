/*
 * A centred dialog for a store clock-in task: the user picks one photo, it is uploaded, and
 * confirm sends its url to the server. The pick goes through PhotoPickUtils, then uploadImg
 * uploads the compressed file with QnUploadHelper, shows it in ivPic and records its full url in
 * mPicUrl. Confirm submits only once mPicUrl is set; a successful submission shows a toast, calls
 * task_upload on the interface and closes the dialog. The progress dialog created in initView must
 * exist before any upload begins.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseDialog;
import com.base.core.ui.Dialogs;
import com.bumptech.glide.Glide;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeInterface;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.PhotoPickUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreUpgradeTaskClockInDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_1_txt)
    TextView tv1Txt;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_2_txt)
    TextView tv2Txt;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_bg)
    ConstraintLayout ivBg;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;


    /**
     * Created in initView; uploadImg calls show on it, so initView has to run before any photo is
     * picked.
     */
    private Dialog mProgressDialog;
    /**
     * Null until an upload finishes; a later upload overwrites it, so confirm sends only the most
     * recent image.
     */
    private String mPicUrl;
    /**
     * Notified through task_upload once the server accepts the clock-in.
     */
    private StoreUpgradeInterface storeUpgradeInterface;

    public StoreUpgradeTaskClockInDialog(@NonNull Context context, StoreUpgradeInterface inter) {
        super(context, Gravity.CENTER);
        this.storeUpgradeInterface = inter;
    }

    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_task_clock_in;
    }

    @Override
    protected void initView() {
        mProgressDialog = Dialogs.progress(context);
    }

    @OnClick({R.id.iv_close, R.id.iv_pic, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_pic://图片
                // context is cast to Activity, so this dialog must be built with an Activity
                // context or the cast throws ClassCastException.
                PhotoPickUtils.pickSingle((Activity) context, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used; its compressed path is what gets
                        // uploaded.
                        MyLogUtils.e("path = " + result.get(0).getCompressPath());
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_confirm:
                // TextUtils.isEmpty treats both null and "" as empty, so confirming before any
                // upload has finished shows the toast instead of calling the server.
                if (!TextUtils.isEmpty(mPicUrl)) {
                    store_submit_sign(new String[]{mPicUrl});
                } else {
                    ToastUtils.show("请上传门店打卡图片");
                }
                break;
        }
    }

    private void uploadImg(String path) {
        mProgressDialog.show();
        // The upload has two steps: first the file is sent, then upDataUserInfo is called (the
        // photo is not the user's avatar, so no field is changed). The progress dialog is
        // dismissed in the inner callback, or at once when the upload returns no url.
        QnUploadHelper.uploadPic(path, url -> {
            if (EmptyUtils.isNotEmpty(url)) {
                Map<String, String> mm = new HashMap<>();
                CommonContrl.upDataUserInfo(null, mm, result -> {
                    mProgressDialog.dismiss();
                    String headUrl = url;
                    // A url that already starts with "http" is kept as it is; any other value,
                    // such as "a.jpg", becomes DefalutSp.QnUrl() + "a.jpg".
                    if (!url.startsWith("http")) {
                        headUrl = DefalutSp.QnUrl() + url;
                    }
                    Glide.with(context).load(headUrl)
                            .placeholder(R.drawable.ic_default_img)
                            .error(R.drawable.ic_default_img)
                            .centerInside()
                            .into(ivPic);
                    // mPicUrl is set only inside this inner callback, so a confirm tapped while
                    // the upload is still running still sees the previous value or null.
                    mPicUrl = headUrl;
                });
            } else {
                mProgressDialog.dismiss();
            }
        });

    }

    /**
     * Sends all given urls as one String array under the key "images"; here it is always called
     * with a single url.
     */
    private void store_submit_sign(String[] imgs) {
        Map<String, Object> mm = new HashMap<>();
        mm.put("images", imgs);
        RetrofitClient.createApi(ApiStore.class).store_submit_sign(mm)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtils.show("打卡成功，请等待系统工作人员审核");
                        storeUpgradeInterface.task_upload();
                        // The qualified this names the dialog from inside the anonymous observer.
                        StoreUpgradeTaskClockInDialog.this.dismiss();
                    }
                });
    }
}
