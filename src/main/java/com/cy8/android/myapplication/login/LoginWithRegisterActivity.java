/*
 * Hosts the login and register screens as two pages of one ViewPager and switches between them
 * with change. initUi fills the page list in order, with LoginFragment at 0 and RegisterFragment
 * at 1, so any position passed to change must follow that order.
 */
package com.cy8.android.myapplication.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class LoginWithRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_welcome_txt)
    TextView tv_welcome_txt;

    @BindView(R.id.vp_login)
    ViewPager vpLogin;


    @Override
    public int getContentLayout() {
        return R.layout.activity_login_with_register;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // The order of these two adds fixes the page indices that change and the register link
        // rely on.
        loginfragment = new LoginFragment();
        fragments.add(loginfragment);
        fragments.add(new RegisterFragment());

        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpLogin.setAdapter(commonPagerAdapter);

        vpLogin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        getSwipeBackLayout().setEnableGesture(false);

    }

    /**
     * Initialised when the activity object is built, so the list already exists when initUi adds
     * to it.
     */
    List<Fragment> fragments = new ArrayList<>();
    private LoginFragment loginfragment;
    CommonPagerAdapter commonPagerAdapter;


    /**
     * Position 0 sets the login welcome text, and any other value sets the register text. The page
     * then changes at once, without a scrolling animation.
     */
    public void change(int position) {
        if (position == 0) {
            tv_welcome_txt.setText("欢迎登录 空域城邦");
        } else {
            tv_welcome_txt.setText("欢迎注册 空域城邦");

        }
        vpLogin.setCurrentItem(position, false);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
