/*
 * A centered dialog in which the user submits a proof image for one task, identified by the id
 * passed to the constructor. Picking a photo starts uploadImg, which uploads the compressed file
 * through QnUploadHelper. After that it calls CommonContrl.upDataUserInfo with an empty map, and
 * only in that callback does it hide the progress dialog, show the image and store its full URL in
 * mPicUrl. Confirm posts that single URL with task_id and closes the dialog once the request
 * succeeds.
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
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.PhotoPickUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreUpgradeCardTaskDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_1_txt)
    TextView tv1Txt;
    @BindView(R.id.tv_2_txt)
    TextView tv2Txt;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_bg)
    ConstraintLayout ivBg;

    /**
     * This stays null until an upload chain completes. Confirm refuses to submit while it is
     * empty.
     */
    private String mPicUrl;

    /**
     * The progress dialog is created in initView, so uploadImg depends on initView having run
     * first.
     */
    private Dialog mProgressDialog;

    private int task_id;

    public StoreUpgradeCardTaskDialog(Context context, int id) {
        super(context, Gravity.CENTER);
        task_id = id;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_card_task;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        mProgressDialog = Dialogs.progress(context);
    }

    /**
     * ButterKnife routes clicks on all three ids to this one method, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.iv_close, R.id.iv_pic, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_pic:
                // The cast requires the dialog's context to be an Activity.
                PhotoPickUtils.pickSingle((Activity) context, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        MyLogUtils.e("path = " + result.get(0).getCompressPath());
                        // Only the first picked item is used, and it is uploaded from its
                        // compressed path.
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_confirm:
                if (!TextUtils.isEmpty(mPicUrl)) {
                    store_submit_sign(new String[]{mPicUrl});
                } else {
                    ToastUtils.show("请上传推荐好友截图或开业实体门店图片");
                }
                break;
        }
    }

    private void uploadImg(String path) {
        mProgressDialog.show();
        QnUploadHelper.uploadPic(path, url -> {
            // If the upload returns an empty URL, only the progress dialog is hidden, and mPicUrl
            // and the preview keep their previous values.
            if (EmptyUtils.isNotEmpty(url)) {
                Map map = new HashMap<>();

                CommonContrl.upDataUserInfo(null, map, result -> {
                    mProgressDialog.dismiss();

                    String imgUrl;
                    // A relative key gets the DefalutSp.QnUrl() prefix. For example, "a/b.jpg"
                    // becomes QnUrl() + "a/b.jpg". Anything that starts with "http", including
                    // "https", is kept as it is.
                    if (!url.startsWith("http")) {
                        imgUrl = DefalutSp.QnUrl() + url;
                    } else {
                        imgUrl = url;
                    }
                    Glide.with(context)
                            .load(imgUrl)
                            .placeholder(R.drawable.ic_default_img)
                            .error(R.drawable.ic_default_img)
                            .centerInside()
                            .into(ivPic);
                    // The absolute URL is stored, so the submission sends the same address that
                    // was loaded into the preview.
                    mPicUrl = imgUrl;
                });
            } else {
                mProgressDialog.dismiss();
            }
        });
    }

    private void store_submit_sign(String[] data) {
        Map<String, Object> map = new HashMap<>();
        // images is sent as an array, and here it always holds one URL.
        map.put("images", data);
        map.put("task_id", task_id);
        RetrofitClient.createApi(ApiStore.class).store_card_submit(map)
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtils.show("上传成功，请等待系统工作人员审核");
                        // The qualified this is needed because the call is inside the anonymous
                        // observer. The dialog closes only on success, so it stays open after a
                        // failed submission.
                        StoreUpgradeCardTaskDialog.this.dismiss();
                    }
                });
    }
}
