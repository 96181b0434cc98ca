// Stand-in for viewpagerlib (com.zhengsr.viewpagerlib): no registry serves it.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener<T> {
    /** 页面视图已按布局建好，在这里填数据 */
    void getItemView(View view, T data);
}
