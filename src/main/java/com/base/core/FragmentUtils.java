/*
 * Adds a fragment to a container view, tagged with its class name, using a commit that tolerates
 * state loss.
 */
package com.base.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    //把 fragment 添加到容器 containerId 中
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }
}
