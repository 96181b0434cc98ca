/*
 * Bottom sheet listing comments on one dynamic, which it gets as a Serializable "dynamicBean"
 * argument. init reads the bean, sets up the list and the header count, loads the first page, and
 * loads further pages on load-more. A comment posted through the reply dialog is inserted at the
 * top and raises the count by one. Count changes reported by the adapter are added to the header.
 * Each change is also forwarded to the callback set through setCallback. Closing the soft keyboard
 * dismisses the reply dialog.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.SoftKeyboardStateHelper;
import com.cy8.android.myapplication.home.dialog.BaseBottomSheetDialog;
import com.cy8.android.myapplication.message.adapter.DynamicCommentAdapter;
import com.cy8.android.myapplication.message.data.DynamicBean;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.example.common.utils.UIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicCommentDialog extends BaseBottomSheetDialog {

    private View view;
    /**
     * Copied from the bean in init and sent as dynamic_id in both the list request and the
     * new-comment dialog.
     */
    int dynamic_id;

    SmartRefreshLayout refreshLayout;
    TextView tv_comment_num;
    /**
     * Its comment_num is changed in place by every added or removed comment, and the header text
     * is rebuilt from it.
     */
    DynamicBean dynamicBean;
    DynamicCommentAdapter adapter;
    /**
     * Optional listener for count deltas; it only receives changes made after setCallback is
     * called, and it is skipped while null.
     */
    BaseCallback<Integer> callback;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.dialog_comment, container);

        //软键盘弹起时不调整布局
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        init();
        return view;
    }

    /**
     * Created on the first tap of the input field and reused on later taps, so the same dialog
     * instance is shown each time.
     */
    DynamicReplyDialog dialog;
    private void init() {
        // init needs arguments carrying a DynamicBean under "dynamicBean"; without them the reads
        // below fail.
        dynamicBean = (DynamicBean) getArguments().getSerializable("dynamicBean");
        dynamic_id=dynamicBean.id;

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();

        tv_comment_num=view.findViewById(R.id.tv_comment_num);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        RecyclerView rvComment=view.findViewById(R.id.rv_comment);
        ImageView imgClose=view.findViewById(R.id.img_close);
        TextView edtComment=view.findViewById(R.id.edt_comment);

        tv_comment_num.setText(dynamicBean.comment_num+"条评论");
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports a signed delta that is added to comment_num, e.g. 5 comments and a
        // delta of -1 give a header of "4条评论".
        rvComment.setAdapter(adapter=new DynamicCommentAdapter(dynamicBean.id, dynamicBean.user_id, getContext(), new BaseCallback<Integer>() {
            @Override
            public void response(Integer value) {
                dynamicBean.comment_num+=value;
                tv_comment_num.setText(dynamicBean.comment_num+"条评论");
                if (callback != null)
                    callback.response(value);
            }
        }));

        getComment(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getComment(false);
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        edtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (dialog==null) {
                  dialog = new DynamicReplyDialog(getContext(), dynamic_id, "留下你精彩的评论吧~");
              }
              dialog.show();
              // The callback is set again on every tap; each time it replaces the previous one on
              // the reused dialog.
              dialog.setCallback(new BaseCallback<DynamicCommentBean>() {
                  @Override
                  public void response(DynamicCommentBean value) {
                      // Index 0 puts the user's new comment at the top of the list, ahead of the
                      // already loaded ones.
                      adapter.addData(0,value);
                      dynamicBean.comment_num+=1;
                      tv_comment_num.setText(dynamicBean.comment_num+"条评论");
                      if (callback != null)
                          callback.response(1);
                  }
              });

            }
        });

        // The cast needs the host activity to be a BaseActivity, whose llParent is watched for
        // keyboard changes.
        new SoftKeyboardStateHelper(((BaseActivity)getActivity()).llParent).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }
            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard also closes the input dialog, so it does not stay open
                // without a keyboard.
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });

    }
    /**
     * Pages by comment id rather than by count: a load-more sends the id of the last loaded
     * comment as offset with a limit of 20, so if the last comment's id is 873 the request asks
     * for offset=873.
     */
    public void getComment(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("dynamic_id", dynamic_id);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            List<DynamicCommentBean> data = adapter.getData();
            // With nothing loaded yet, a load-more acts like a refresh and starts from offset 0.
            if (EmptyUtils.isEmpty(data)) {
                map.put("offset", 0);
            } else {
                map.put("offset", data.get(data.size() - 1).getId());
            }
        }
        map.put("limit", "20");

        RetrofitClient.createApi(ApiStore.class)
                .comments(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<DynamicCommentBean>>(null) {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> comments) {

                        // The refresh layout's end state is updated before the isRemoving check,
                        // so it is set even when the list itself is not updated.
                        UIUtils.setEnd(comments,refreshLayout,isRefresh);
                        // Results that arrive while the dialog is being removed are dropped
                        // instead of being added to the adapter.
                        if (isRemoving()){
                            return;
                        }
                        if (isRefresh) {
                            adapter.setNewData(comments);
                        } else {
                            adapter.addData(comments);
                        }


                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Stops the load-more spinner so the user can retry after a failed
                        // request.
                        refreshLayout.finishLoadMore();
                    }
                });

    }

    @Override
    protected int getHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The sheet is the screen height minus 400 pixels, e.g. 2340 px becomes 1940 px.
        return dm.heightPixels-400;
    }

    public void setCallback(BaseCallback<Integer> callback) {
        this.callback = callback;
    }
}
