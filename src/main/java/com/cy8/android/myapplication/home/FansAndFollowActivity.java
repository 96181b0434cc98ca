/*
 * Paged list of users for one user id, showing either fans or follows according to the type extra.
 * toFansAndFollowActivity puts type and userId into the Intent; getAdapter reads them the first
 * time it is called and builds the adapter, and initUi and loadListData rely on those fields.
 * loadListData picks the endpoint by type and pages by offset, replacing or appending the results.
 */
package com.cy8.android.myapplication.home;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.home.adapter.FansAndFollowAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某个用户的粉丝("fans")或关注列表("follow")
 */
public class FansAndFollowActivity extends BaseListActivity {
    private FansAndFollowAdapter adapter;
    private String type;
    private int userId;

    public static void toFansAndFollowActivity(Context context, String type, int userId) {
        Intent intent = new Intent(context, FansAndFollowActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Extras are read only on the first call; type and userId stay null and 0 until this has
        // run.
        if (adapter == null) {
            type = getIntent().getStringExtra("type");
            userId = getIntent().getIntExtra("userId", 0);
            adapter = new FansAndFollowAdapter(type);
        }
        return adapter;
    }

    @Override
    public void initUi() {
        super.initUi();
        // Any type other than "fans", null included, gets the follows title.
        base_title.setDefalutTtitle("fans".equals(type) ? "粉丝" : "关注");
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Offset is the count already shown: with 40 rows loaded the next page asks for offset 40,
        // while a refresh starts at 0.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        ("fans".equals(type) ? api.getFans(userId, map) : api.getFollows(userId, map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<UserBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<UserBean> list) {
                        setEnd(list);
                        // A refresh replaces the list even with null; a load-more with null adds
                        // nothing.
                        if (isRefresh) adapter.setNewData(list);
                        else if (list != null) adapter.addData(list);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Ends the refresh or load-more indicator so the list does not stay in a
                        // loading state after an error.
                        finishLoad();
                    }
                });
    }
}
