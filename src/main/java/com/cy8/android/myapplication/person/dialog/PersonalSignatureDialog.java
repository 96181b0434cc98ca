/*
 * Dialog for editing the user's signature. initView fills the EditText from the cached UserBean.
 * The left button closes the dialog. The right button sends the trimmed text as the "signature"
 * field through CommonContrl.upDataUserInfo. On success it shows a toast, posts RefreshUserInfo on
 * the default EventBus and dismisses. The dialog owns its RxManager, and every dismiss
 * unsubscribes it after closing.
 */
package com.cy8.android.myapplication.person.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

import com.base.core.net.RxManager;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个性签名: 带出当前签名, 保存成功后更新缓存的用户并发 RefreshUserInfo
 */
public class PersonalSignatureDialog extends BaseDialog {
    /**
     * Used only by this dialog's update request, and unsubscribed in dismiss.
     */
    private final RxManager rxManager = new RxManager();

    public PersonalSignatureDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_personal_signature;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        EditText et = findViewById(R.id.et);
        UserBean user = KsstoreSp.getUserBean();
        // With no cached user or no signature, the field starts empty.
        if (user != null && user.getSignature() != null) {
            et.setText(user.getSignature());
            // Places the cursor after the existing text.
            et.setSelection(et.getText().length());
        }
        findViewById(R.id.bt_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_right).setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            // Nothing here checks the input, so a blank or whitespace-only entry is sent as an
            // empty string.
            map.put("signature", et.getText().toString().trim());
            CommonContrl.upDataUserInfo(rxManager, map, userBean -> {
                ToastUtils.show("签名修改成功");
                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                dismiss();
            });
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, including the one after a successful save.
        rxManager.unSubscribe();
    }
}
