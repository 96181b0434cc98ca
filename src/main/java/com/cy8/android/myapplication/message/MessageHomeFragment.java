/*
 * Hosts the message tab: a two-page pager holding the dynamic feed and the message list, tied to a
 * tab indicator, plus a popup menu opened from the add icon. initUi builds the pages, the adapter
 * and the popup once. initListener then wires the icon to showPop, which places the popup relative
 * to the icon and the header frame. Each of the popup's three entries starts another screen and
 * then dismisses the popup.
 */
package com.cy8.android.myapplication.message;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.dynamic.DynamicFragment;
import com.cy8.android.myapplication.message.dynamic.DynamicSendActivity;
import com.cy8.android.myapplication.person.message.MessageFragment;
import com.example.common.indicator.TabUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.LogUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.widgets.popup.EasyPopup;
import com.example.common.widgets.popup.TriangleDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageHomeFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.fl)
    FrameLayout fl;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tabs and pages are paired by index, so this list and the fragments added in initUi must keep
     * the same length and order; index 1 is the message list.
     */
    List<String> tabs = Arrays.asList("动态", "消息");
    CommonPagerAdapter pagerAdapter;
    private EasyPopup addPop;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_message_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        TabUtils.getTab(mActivity, indicator, tabs, vpHome, R.color.color_999999, R.color.color_333333);

        fragments.add(DynamicFragment.getInstance(-1));
        fragments.add(new MessageFragment());
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        vpHome.setAdapter(pagerAdapter);
        vpHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i("position:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager opens on the message page without a scroll animation.
        vpHome.setCurrentItem(1, false);
        // The popup is built once and reused. The field is assigned as soon as apply returns,
        // before any entry can be clicked, so the addPop.dismiss calls inside the listeners see
        // the built popup.
        addPop = EasyPopup.create().setContext(mActivity).setContentView(R.layout.pop_message_add).setAnimationStyle(R.style.RightTop2PopAnim).setOnViewListener(new EasyPopup.OnViewListener() {
            @Override
            public void initViews(View view, EasyPopup popupWindow) {
                View vArrow = view.findViewById(R.id.v_arrow);
                vArrow.setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                view.findViewById(R.id.tv_send_dynamic).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        DynamicSendActivity.start(mActivity);
                        addPop.dismiss();
                    }
                });
                view.findViewById(R.id.tv_chat).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        FriendsListActivity.start(mActivity);
                        addPop.dismiss();
                    }
                });
                view.findViewById(R.id.tv_chat_group).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Starts the contact list with no chat and mode -1, unlike the modes 0 and
                        // 1 used from the group settings page.
                        ContactListActivity.start(mActivity, null, -1, null);
                        addPop.dismiss();
                    }
                });
            }
        }).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.5f).apply();
    }

    @Override
    public void initListener() {
        img_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showPop(v);
            }
        });

    }

    private void showPop(View anchor) {
        // xOffset is 20dp less half the icon's width, and yOffset is half the height the frame has
        // left around the icon. At 3 px per dp, a 48px icon in a 150px frame gives 60 - 24 = 36
        // and (150 - 48) / 2 = 51.
        int xOffset = ScreenUtils.dp2PxInt(mActivity, 20f) - anchor.getWidth() / 2;
        int yOffset = (fl.getHeight() - anchor.getHeight()) / 2;
        addPop.showAtAnchorView(anchor, 2, 4, xOffset, yOffset);
    }

}
