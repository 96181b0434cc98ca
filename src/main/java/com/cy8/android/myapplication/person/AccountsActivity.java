/*
 * Shows the signed-in user's profile (name, phone, avatar, gender and signature) from the locally
 * stored user record, and lets the user change the avatar, nickname and gender on the server. The
 * avatar path runs picker, then upload helper, then a profile update with the string the upload
 * returns. Nickname changes run dialog, then profile update. Gender runs bottom list, then
 * changeSex, which saves the returned user and posts RefreshUserInfo. onEvent catches that event
 * and reruns initData, so the views redraw from the saved record. Every onStop posts MenuBean(2).
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.config.MenuBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.person.dialog.NichenDialog;
import com.cy8.android.myapplication.person.dialog.PersonalSignatureDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.widgets.BottomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AccountsActivity extends BaseActivity {


    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_num)
    TextView rlNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_autograph)
    TextView tvAutograph;
    @BindView(R.id.rl_autograph)
    RelativeLayout rlAutograph;

    @Override
    public int getContentLayout() {
        return R.layout.activity_accounts;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("账号管理");

    }

    @Override
    public void initData() {

        // The stored user is read twice. When none is stored, no view is filled and the layout's
        // defaults stay.
        if (KsstoreSp.getUserBean() != null) {
            UserBean userBean = KsstoreSp.getUserBean();
            tvName.setText(userBean.getName());
            tvNum.setText(userBean.getPhone());
            GlideUtil.loadUserImage(imgHead, userBean.getAvatar(), mActivity);
            tvSex.setText(userBean.getSexName());
            tvAutograph.setText(userBean.getSignStr());
        }

    }

    @Override
    public void initListener() {

        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        // Only the first picked item is used, and its compressed path is taken
                        // rather than its original path.
                        String picturePaths = result.get(0).getCompressPath();
                        uploadImg(picturePaths);

                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
        });
        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NichenDialog dialog = new NichenDialog(mActivity);
                dialog.show();
                dialog.setLister(new BaseCallback<String>() {
                    @Override
                    public void response(String s) {
                        // The label shows the new nickname before the request is sent, without
                        // waiting for the result.
                        tvName.setText(s);
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", s);
                        CommonContrl.upDataUserInfo(rxManager, map, new BaseCallback() {
                            @Override
                            public void response(Object o) {
                                showMessage("昵称修改成功");
                            }
                        });

                    }
                });


            }
        });
        rlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list order sets the value that is sent. The tapped position (0, 1 or 2) goes
                // to changeSex as the gender code, so tapping the second entry sends gender 1, and
                // reordering these strings changes what gets stored.
                List<String> stringList = new ArrayList<>();
                stringList.add("保密");
                stringList.add("男");
                stringList.add("女");

                BottomDialog dialog = new BottomDialog(mActivity, stringList);
                dialog.show();
                dialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void itemClick(int position, String bean) {
                        dialog.dismiss();
                        changeSex(position);
                    }
                });


            }
        });

        rlAutograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No callback is attached to this dialog, so tvAutograph changes only when
                // initData runs again.
                PersonalSignatureDialog dialog = new PersonalSignatureDialog(mActivity);
                dialog.show();

            }
        });
    }

    /**
     * Sends the position as "gender" directly to the user-info endpoint. On success the returned
     * UserBean replaces the stored one and RefreshUserInfo is posted. This activity's onEvent
     * receives that event and redraws every field, so tvSex then shows the server's getSexName.
     */
    public void changeSex(int limt) {


        Map<String, Object> map = new HashMap<>();
        map.put("gender", limt);
        RetrofitClient.createApi(ApiStore.class).upDateUserInfo(map).
                compose(RxHelper.handleResult()).subscribe(new BaseObserver<UserBean>(rxManager) {
            @Override
            protected void onSuccess(UserBean response) {
                showMessage("性别修改成功");
                KsstoreSp.saveUserBean(response);
                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
            }
        });
    }

    /**
     * Any RefreshUserInfo event, whether from changeSex or from elsewhere, reloads every field
     * from KsstoreSp. Other events go only to the base handling.
     */
    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof KSEventBusBean.RefreshUserInfo) {
            initData();

        }
    }


    /**
     * Uploads the local file first, then stores the string from the callback as the "avatar"
     * field. An empty or null result ends the chain: no profile update is sent and no message
     * appears. The new image loads only inside the update callback, and it loads from the uploaded
     * string, not from the local file.
     */
    private void uploadImg(String filePaths) {
        QnUploadHelper.uploadPic(filePaths, new BaseCallback<String>() {
            @Override
            public void response(String response) {
                if (EmptyUtils.isNotEmpty(response)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("avatar", response);
                    CommonContrl.upDataUserInfo(rxManager, map, new BaseCallback() {
                        @Override
                        public void response(Object o) {
                            GlideUtil.loadUserImage(imgHead, response, mActivity);
                            showMessage("头像修改成功");
                        }
                    });
                }
            }
        });


    }

    /**
     * Runs whenever the activity stops, including when it only goes to the background, not just
     * when it closes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().post(new MenuBean(2));
    }
}
