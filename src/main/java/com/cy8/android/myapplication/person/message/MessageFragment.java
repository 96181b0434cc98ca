/*
 * Lists notice categories as five rows built from a single getNotice response, in the fixed order
 * follow, like, comment, message, system. Data is fetched only while logged in, through three
 * paths: list load, the fragment becoming visible, and a RefreshMessage event. getAdapter creates
 * the adapter field that getData later fills, and hides the title bar.
 */
package com.cy8.android.myapplication.person.message;

import android.view.View;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.base.core.widget.BaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNotice;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseListFragment {

    @BindView(R.id.msg_title)
    BaseTitleBar msgTitle;
    MessageAdapter adapter;

    /**
     * The title text is set even though the bar is hidden. The adapter assigned here is the one
     * onSuccess fills, so it must exist before a response arrives.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        msgTitle.setVisibility(View.GONE);
        msgTitle.setDefalutTtitle("消息");
        return adapter = new MessageAdapter(getActivity());
    }

    @Override
    public void loadListData() {
        // When logged out no request is made and load-more is left unchanged.
        if (!DefalutSp.getIsLogin()) {
            return;
        }
        getData();
        // The notices form one fixed list, so paging is switched off after the request starts.
        refreshLayout.setEnableLoadMore(false);
    }


    public void getData() {
        RetrofitClient.createApi(ApiStore.class).getNotice().compose(RxHelper.handleResult()).subscribe(new BaseObserver<MessageNotice>(rxManager) {
            @Override
            protected void onSuccess(MessageNotice data) {
                // Ends the refresh indicator before the rows are replaced.
                finishLoad();
                List<MessageNoticeItem> list = new ArrayList<>();
                MessageNoticeItem follow = data.getFollow();
                MessageNoticeItem like = data.getLike();
                MessageNoticeItem system = data.getSystem();
                MessageNoticeItem comment = data.getComment();
                MessageNoticeItem message= data.getMessage();
                // Rows go in this order whatever order the getters were called in; a category the
                // response leaves null is still added as null.
                list.add(follow);
                list.add(like);
                list.add(comment);
                list.add(message);
                list.add(system);
                adapter.setNewData(list);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Refreshes each time the fragment becomes visible, bypassing loadListData, so the
        // load-more setting is not touched here.
        if (DefalutSp.getIsLogin()) {
            getData();
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Routed through loadListData, so the login check applies to event-driven refreshes too.
        if (event instanceof KSEventBusBean.RefreshMessage) {
            loadListData();
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_message;
    }

}
