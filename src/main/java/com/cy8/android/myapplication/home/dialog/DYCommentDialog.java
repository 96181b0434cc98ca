/*
 * Comment sheet for one video, read from the "video" argument. onCreateView builds the list and
 * its wiring, shows the count and loads the first page; load-more fetches the next page by offset;
 * the send button posts the trimmed text, prepends the returned comment, raises the count on the
 * VideoBean and tells the callback. The sheet takes two thirds of the screen height through
 * getHeight.
 */
package com.cy8.android.myapplication.home.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频评论底部弹框: 参数 "video"(VideoBean), 每页 20 条, 底部输入框发表评论; 评论数变化时回调
 */
public class DYCommentDialog extends BaseBottomSheetDialog {
    /**
     * Its comment count is raised in place after each posted comment.
     */
    private VideoBean videoBean;
    private TextView tvCommentNum;
    private SmartRefreshLayout refreshLayout;
    private EditText edtComment;
    /**
     * Receives 1 per posted comment; null means no one is told.
     */
    private BaseCallback<Integer> callback;
    /**
     * Built at field init, so it exists before onCreateView attaches it to the list. convert reads
     * item.getUser() without a null check, so each comment must carry a user.
     */
    private final BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> adapter = new BaseQuickAdapter<DynamicCommentBean, BaseViewHolder>(R.layout.item_video_comment) {
        @Override
        protected void convert(BaseViewHolder helper, DynamicCommentBean item) {
            GlideUtil.loadUserImage(helper.getView(R.id.img_head), item.getUser().avatar, mContext);
            helper.setText(R.id.tv_name, item.getUser().name);
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, TimeUtils.convertTimeToFormat(item.getCreated_at()));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_comment, container, false);
        // Requires arguments with a "video" VideoBean; every later step reads videoBean without a
        // null check.
        videoBean = (VideoBean) getArguments().getSerializable("video");
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        edtComment = view.findViewById(R.id.edt_comment);
        RecyclerView rvComment = view.findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComment.setAdapter(adapter);
        ImageView imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_send).setOnClickListener(v -> sendComment());
        // Only load-more is wired; no refresh listener is set here, so the list reloads from the
        // start only when the sheet is created.
        refreshLayout.setOnLoadMoreListener(layout -> getComment(false));
        showNum();
        // The first page uses offset 0 and replaces the adapter data.
        getComment(true);
        return view;
    }

    private void showNum() {
        tvCommentNum.setText(videoBean.getComment_num() + "条评论");
    }

    private void getComment(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        // Offset is the count already shown: after two full pages of 20 the next request asks for
        // offset 40.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).videoComments(videoBean.getId(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<DynamicCommentBean>>(null) {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> comments) {
                        // Updates the load-more end state from the returned page before the
                        // removal check below.
                        UIUtils.setEnd(comments, refreshLayout, isRefresh);
                        // Stops a late reply from changing the list while the sheet is being
                        // removed.
                        if (isRemoving()) return;
                        // A refresh replaces the list even with null; load-more appends only a
                        // non-null page.
                        if (isRefresh) adapter.setNewData(comments);
                        else if (comments != null) adapter.addData(comments);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Stops the load-more spinner after an error so the user can try again.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void sendComment() {
        String content = edtComment.getText().toString().trim();
        // Whitespace-only input is ignored, with no request and no message.
        if (TextUtils.isEmpty(content)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        RetrofitClient.createApi(ApiStore.class).commentVideo(videoBean.getId(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<DynamicCommentBean>(null) {
                    @Override
                    protected void onSuccess(DynamicCommentBean comment) {
                        // Input is cleared and the keyboard hidden only after the server accepts,
                        // so a failed post keeps the typed text.
                        edtComment.setText("");
                        DeviceUtils.hideSoftKeyboard(getContext(), edtComment);
                        // Inserted at position 0 without refetching; it also adds one to the
                        // offset the next load-more sends.
                        adapter.addData(0, comment);
                        // The count goes up by exactly one per success, for example 12 becomes 13,
                        // and showNum redraws the header.
                        videoBean.setComment_num(videoBean.getComment_num() + 1);
                        showNum();
                        // The callback gets the change of 1, not the new total.
                        if (callback != null) callback.response(1);
                    }
                });
    }

    @Override
    protected int getHeight() {
        // Two thirds of the screen in pixels, multiplied before the integer division: 1920 gives
        // 3840 / 3 = 1280.
        return getResources().getDisplayMetrics().heightPixels * 2 / 3;
    }

    /**
     * Read only when a post succeeds, so it can be set at any time before that.
     */
    public void setCallback(BaseCallback<Integer> callback) {
        this.callback = callback;
    }
}
