/*
 * Lists the users returned by searchUser for a keyword, paged by offset, in a follow-style adapter
 * with the title bar hidden. setSearchKey stores the key. Once getAdapter has created the adapter,
 * it also reloads from the first page; before that, the key just waits for the first load. An
 * empty key ends loading without sending a request.
 */
package com.cy8.android.myapplication.home.search;

import android.text.TextUtils;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.home.adapter.FansAndFollowAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果: 名字含关键字的用户, 可直接关注
 */
public class SearchPersonFragment extends BaseListFragment<UserBean> {
    private String searchKey;
    private FansAndFollowAdapter adapter;

    public void setSearchKey(String key) {
        searchKey = key;
        // adapter is null until getAdapter runs, so an early call only stores the key.
        if (adapter != null) {
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        adapter = new FansAndFollowAdapter("follow");
        return adapter;
    }

    @Override
    public void loadListData() {
        if (TextUtils.isEmpty(searchKey)) {
            finishLoad();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", searchKey);
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts at 0. Loading more uses the number of rows already shown, e.g. 20 rows
        // give offset 20.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).searchUser(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<UserBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<UserBean> data) {
                        setEnd(data);
                        // A refresh replaces the whole list, even with a null page. Loading more
                        // appends only a non-null page.
                        if (isRefresh) adapter.setNewData(data);
                        else if (data != null) adapter.addData(data);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Failure runs the base handling and then finishLoad, the same call the
                        // empty-key path makes. The adapter's data is left as it was.
                        super.onFailure(msg, code);
                        finishLoad();
                    }
                });
    }
}
