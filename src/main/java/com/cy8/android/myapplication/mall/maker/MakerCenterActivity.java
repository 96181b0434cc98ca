/*
 * Hosts three bottom tabs in one container. Each radio button id maps to its own fragment in a
 * SparseArray. initData shows the home fragment first. After that, each checked change sets the
 * title and swaps fragments by hiding the current one and showing the new one. lastNavId is the
 * shared state that records which tab is visible. The array must be filled before any checked
 * change arrives, or the lookups return null.
 */
package com.cy8.android.myapplication.mall.maker;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;

public class MakerCenterActivity extends BaseActivity {
    @BindView(R.id.bottom_navigation)
    RadioGroup bottom_navigation;

    /**
     * Keyed by radio button id. Each id holds a separate MakerHomeFragment instance, so hidden
     * tabs keep their own state.
     */
    private SparseArray<Fragment> fSparesArray = new SparseArray<>();

    /**
     * Id of the tab on screen. changeFragment compares against it so that reselecting a tab does
     * nothing.
     */
    private int lastNavId;

    /**
     * The title is set before the fragment switch. An id outside the three cases leaves the title
     * unchanged.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = ((group, checkedId) -> {
        switch (checkedId) {
            case R.id.rd_home:
                base_title.setDefalutTtitle("创客中心");
                break;
            case R.id.rd_train:
                base_title.setDefalutTtitle("训练营");
                break;
            case R.id.rd_my:
                base_title.setDefalutTtitle("我的");
                break;
            default:
                break;
        }
        changeFragment(checkedId);
    });

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("创客中心");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MakerCenterActivity.class));
    }

    @Override
    public void initData() {
        initFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_maker_center;
    }

    @Override
    public boolean blackTitle() {
        return true;
    }

    /**
     * The first fragment goes in with replace, which clears the container. Later switches use add
     * and hide, so fragments that have been shown stay attached.
     */
    private void initFragment() {
        fSparesArray.put(R.id.rd_home, new MakerHomeFragment());
        fSparesArray.put(R.id.rd_train, new MakerHomeFragment());
        fSparesArray.put(R.id.rd_my, new MakerHomeFragment());

        this.lastNavId = R.id.rd_home;
        Fragment fragment = this.fSparesArray.get(this.lastNavId);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container,
                    fragment).show(fragment).commit();
        }
    }

    private void changeFragment(int newNavId) {
        // When the id is the same, nothing happens, so the visible fragment is not hidden and then
        // shown again.
        if (this.lastNavId != newNavId) {

            this.changeFragment(this.lastNavId, newNavId);
            // Updated only after the transaction is queued, so the hide above targets the old tab.
            this.lastNavId = newNavId;
        }
    }

    private void changeFragment(int lastNavId, int newNavId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //先将上一个Fragment隐藏
        ft.hide(this.fSparesArray.get(lastNavId));
        //判断新的Fragment是否被add
        if (!fSparesArray.get(newNavId).isAdded()) {
            // A fragment is added only the first time it is selected. Later selections just show
            // it again.
            ft.add(R.id.main_container, fSparesArray.get(newNavId));
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved. If the state is later restored, this transaction may be lost.
        ft.show(fSparesArray.get(newNavId)).commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        bottom_navigation.setOnCheckedChangeListener(changeListener);
    }
}
