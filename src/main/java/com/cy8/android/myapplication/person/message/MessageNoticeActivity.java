/*
 * Paged list of notices of one type, fetched with getMes. getAdapter reads type and title from the
 * Intent and creates the adapter, so it must run before loadListData, which reads both. A refresh
 * asks from offset 0 and replaces the data; loading more uses the current item count as the offset
 * and appends. Every successful refresh posts RefreshMessage on the default EventBus.
 */
package com.cy8.android.myapplication.person.message;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一类通知的列表(follow、like、"comment,reply"、system...), 分页; 读过后通知消息页刷新未读数
 */
public class MessageNoticeActivity extends BaseListActivity {
    /**
     * Set in getAdapter. Subclasses may read it only after calling super.getAdapter().
     */
    protected String type;
    protected MessageNoticeAdapter mAdapter;

    public static void toMessageNoticeActivity(String type, Context context, String title) {
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        type = getIntent().getStringExtra("type");
        titlebar.setDefalutTtitle(getIntent().getStringExtra("title"));
        mAdapter = new MessageNoticeAdapter(rxManager);
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("types", type);
        map.put("limit", DEFAULT_PAGE_SIZE);
        // Example: with a page size of 20 and 40 items shown, loading more asks for offset 40. A
        // refresh always asks for 0.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).getMes(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<MessageNoticeItem.NewestBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<MessageNoticeItem.NewestBean> list) {
                        // setEnd receives the raw page on both refresh and load-more, before the
                        // adapter is updated.
                        setEnd(list);
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                            // Posted only after a refresh, not after load-more, so listeners
                            // recount unread notices once per page open or pull.
                            EventBus.getDefault().post(new KSEventBusBean.RefreshMessage());
                        } else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Runs after the base failure handling and ends the loading state, which
                        // would otherwise stay on.
                        finishLoad();
                    }
                });
    }
}
