/*
 * Shows an about screen: one text view gets the about text from the stored config, another gets
 * the app's version name, and two rows are wired to clear the cache directory and to run the app
 * update check. The @BindView fields are filled by ButterKnife binding, and initData and
 * initListener read them, so both must run only after binding.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.apkupdate.ApkUpdateUtils;
import com.example.common.utils.AppUtil;
import com.example.common.utils.FileUtils;

public class AboutHtActivity extends BaseActivity {


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.rl_banben)
    RelativeLayout rlBanben;
    @BindView(R.id.rl_hauncun)
    RelativeLayout rl_hauncun;
    @BindView(R.id.tv_huancun)
    TextView tv_huancun;
    @Override
    public void initUi() {
        base_title.setDefalutTtitle("关于我们");

    }

    @Override
    public void initData() {

        // getConfigTxt() is dereferenced directly, so a stored config must exist before this
        // screen fills its views.
        tvName.setText(KsstoreSp.getConfigTxt().getAbout());
        tvBanben.setText(AppUtil.getVersionName(mActivity));

    }

    @Override
    public void initListener() {

        rl_hauncun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size label is reset and the message shown only when deleteDir reports
                // success; if it fails, nothing on screen changes.
                if (FileUtils.deleteDir(FileUtils.getCacheFile(mActivity.getApplicationContext(), false))) {
                    showMessage("嘿，清除完毕请验收～");
                    tv_huancun.setText("0.0B");
                }
            }
        });
        rlBanben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on the version row starts the update helper again with this activity.
                ApkUpdateUtils.appUpdate(mActivity, true);

            }
        });

    }





    
    
    
    @Override
    public int getContentLayout() {
        return R.layout.activity_about_ht;
    }
}
