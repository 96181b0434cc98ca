/*
 * Shows the saved user's name and opens a new MakerPayDialog on each tap of tv_open.
 */
package com.cy8.android.myapplication.mall.maker;

import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;

/**
 * 创客中心的页面: 当前用户和开通创客入口(支付弹窗)
 */
public class MakerHomeFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_open)
    TextView tv_open;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_maker_home;
    }

    @Override
    public void initUi() {
        UserBean user = KsstoreSp.getUserBean();
        // With no saved user the name is left empty instead of failing on null.
        tv_name.setText(user == null ? "" : user.getName());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The dialog is built with the host activity, mActivity, not with the fragment.
        tv_open.setOnClickListener(v -> new MakerPayDialog(mActivity).show());
    }
}
