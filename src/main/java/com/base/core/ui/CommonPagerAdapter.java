/*
 * Feeds a ViewPager the fragments of the given list by position, keeping the caller's list itself,
 * so its size is the page count.
 */
package com.base.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With this behaviour the pager reports page changes through setUserVisibleHint instead of
        // capping lifecycle states.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    //页面换成一组新的 Fragment(重新 setAdapter)时, 按实例区分, 不复用旧页
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}
