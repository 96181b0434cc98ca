/*
 * Shows a centered dialog for a store-upgrade task in which the user copies a configured share
 * text, picks one screenshot, uploads it and submits it for review. initView fills the text from
 * the KsstoreSp config and builds the progress dialog, and onViewClicked routes taps on close,
 * picture, copy and confirm. A picked file goes to uploadImg, which uploads it with
 * QnUploadHelper, then calls CommonContrl.upDataUserInfo with an empty map. Only inside that
 * callback does it show the image and store its full URL in mPicUrl. Confirm submits only when
 * mPicUrl is set, and a successful store_submit_wx notifies the StoreUpgradeInterface and closes
 * the dialog.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeInterface;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreUpgradeTaskFriendCycleDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_1_txt)
    TextView tv1Txt;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_bg)
    ConstraintLayout ivBg;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.view_content)
    LinearLayout viewContent;
    @BindView(R.id.tv_2_txt)
    TextView tv2Txt;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_3_txt)
    TextView tv3Txt;
    private StoreUpgradeInterface storeUpgradeInterface;
    private Dialog mProgressDialog;

    public StoreUpgradeTaskFriendCycleDialog(Context context,StoreUpgradeInterface storeUpgradeInterface) {
        super(context, Gravity.CENTER);
        this.storeUpgradeInterface = storeUpgradeInterface;
    }

    @Override
    protected void initView() {
        // Must run before any upload, because uploadImg both shows and dismisses this progress
        // dialog.
        mProgressDialog = Dialogs.progress(context);
        tvContent.setText(KsstoreSp.getConfig().store_task.share_wx_info);
    }

    @OnClick({R.id.iv_close, R.id.iv_pic, R.id.tv_copy, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_pic:
                PhotoPickUtils.pickSingle((Activity) context, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used, and its compressed path rather than
                        // the original is uploaded.
                        MyLogUtils.e("path = " + result.get(0).getCompressPath());
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_copy:
                StringUtils.copyText(context,tvContent.getText().toString());
                break;
            case R.id.tv_confirm:
                // mPicUrl stays null until an upload has finished, so tapping confirm before that
                // only shows a toast. A later pick replaces the URL, so only the last uploaded
                // screenshot is sent.
                if (!TextUtils.isEmpty(mPicUrl)){
                    store_submit_wx(new String[]{mPicUrl});
                } else {
                    ToastUtils.show("请上传朋友圈打卡截图");
                }
                break;
        }
    }
    /**
     * Full URL of the last uploaded screenshot; null until uploadImg's inner callback sets it.
     */
    private String mPicUrl;
    private void uploadImg(String path) {
        mProgressDialog.show();
        //七牛上传图片url
        QnUploadHelper.uploadPic(path, url -> {
            // An empty result only hides the progress dialog, leaving mPicUrl and the shown image
            // unchanged.
            if (EmptyUtils.isNotEmpty(url)) {
                Map<String, Object> map = new HashMap<>();
                // The image is shown and recorded only after this user-info call reports back; the
                // progress dialog is hidden there too.
                CommonContrl.upDataUserInfo(null, map, userInfo -> {
                    mProgressDialog.dismiss();
                    //拼接完整图片地址并显示
                    String logoUrl = url;
                    // A relative key such as "a/b.jpg" becomes DefalutSp.QnUrl() + "a/b.jpg",
                    // while a value starting with "http" is kept as it is.
                    if (!url.startsWith("http")) {
                        logoUrl = DefalutSp.QnUrl() + url;
                    }
                    Glide.with(context).load(logoUrl).placeholder(R.drawable.ic_default_img).error(R.drawable.ic_default_img).centerInside().into(ivPic);
                    mPicUrl = logoUrl;
                });
            } else {
                mProgressDialog.dismiss();
            }
        });
    }
    private void store_submit_wx(String [] images ){
        Map<String,Object> map = new HashMap<>();
        // The server receives the screenshot URLs under "images"; confirm always passes a
        // one-element array.
        map.put("images",images);
        RetrofitClient.createApi(ApiStore.class).store_submit_wx(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context,false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object obj) {
                        ToastUtils.show("打卡成功，请等待系统工作人员审核");
                        // The caller is notified before the dialog closes, so it can refresh its
                        // task state.
                        storeUpgradeInterface.task_upload();
                        dismiss();
                    }
                });

    }
    @Override
    protected int getContentView() {
        // This layout must contain every id the binding class looks up, or binding throws.
        return R.layout.dialog_store_upgrade_task_friend_cycle;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
