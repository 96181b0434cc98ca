/*
 * A bottom sheet with one text box that sends either a new comment on a post or a reply to a
 * comment, then passes the server's result to the caller. The three-argument constructor leaves
 * targetId at 0, which selects the comment request, while the four-argument one with a non-zero
 * targetId selects the reply request. In both cases commentId is the id that is sent, as
 * dynamic_id or as comment_id. A callback must be set through setCallback for a successful send to
 * clear the box and close the dialog.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.example.common.utils.DefaultWacher;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论
 */
public class DynamicReplyDialog extends BaseDialog {
    /**
     * Sent as dynamic_id when targetId is 0, and as comment_id otherwise.
     */
    int commentId; //动态id or 评论id
    /**
     * Only compared with 0 to choose between comment and reply; its value is not sent.
     */
    int targetId;
    String hint;
    BaseCallback<DynamicCommentBean> callback;

    public DynamicReplyDialog(Context context, int commentId, String hint) {
        super(context, Gravity.BOTTOM);
        this.commentId = commentId;
        this.hint = hint;
    }

    public DynamicReplyDialog(Context context, int commentId, String hint, int targetId) {
        super(context, Gravity.BOTTOM);
        this.commentId = commentId;
        this.hint = hint;
        this.targetId = targetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full screen width
        // and is only as tall as its content.
        params.width = -1;
        params.height = -2;
        getWindow().setAttributes(params);
    }


    @Override
    protected void initView() {
        EditText edt_comment = findViewById(R.id.edt_comment);
        edt_comment.setHint(hint);
        // Focus moves straight to the input when the views are built.
        edt_comment.requestFocus();

        TextView tv_send = findViewById(R.id.tv_send);
        edt_comment.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Send is enabled only while the box holds text, and it is checked again on every
                // edit.
                tv_send.setEnabled(EmptyUtils.isNotEmpty(s.toString()));
            }
        });
        tv_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, Object> formData = new HashMap<>();
                // The text is trimmed before it is sent.
                formData.put("content", edt_comment.getText().toString().trim());

                // Non-zero targetId means a reply, so the request uses the reply endpoint with
                // comment_id; otherwise it falls through to a new comment with dynamic_id.
                if (targetId != 0) {
                    formData.put("comment_id", commentId);
                    RetrofitClient.createApi(ApiStore.class).replyComment(formData)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.requestWithDlg(context, false))
                            .subscribe(new BaseObserver<DynamicCommentBean>(null) {
                                @Override
                                protected void onSuccess(DynamicCommentBean data) {
                                    // The box is cleared and the dialog closed only when a
                                    // callback is set; without one, the dialog stays open with the
                                    // text.
                                    if (callback != null) {
                                        callback.response(data);
                                        edt_comment.setText("");
                                        dismiss(); //评论成功
                                    }
                                }
                            });
                } else {
                    formData.put("dynamic_id", commentId);
                    RetrofitClient.createApi(ApiStore.class).publishComment(formData)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.requestWithDlg(context, false))
                            .subscribe(new BaseObserver<DynamicCommentBean>(null) {
                                @Override
                                protected void onSuccess(DynamicCommentBean data) {
                                    if (callback != null) {
                                        callback.response(data);
                                        edt_comment.setText("");
                                        dismiss(); //评论成功
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; DynamicDetailActivity sets it again each time it shows the
     * dialog.
     */
    public void setCallback(BaseCallback<DynamicCommentBean> callback) {
        this.callback = callback;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_reply;
    }
}
