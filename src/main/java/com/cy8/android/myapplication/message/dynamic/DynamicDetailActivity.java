/*
 * Shows one dynamic post by id: it fetches the post's details, fills in the header, image grid and
 * like and comment counters, then loads its comments into a list page by page. The id arrives
 * through the intent extra written by start and is read back in initUi. When the request in
 * initData succeeds, it stores the result in bean and calls setUI, which builds the comment
 * adapter and loads the first page. The click and load-more handlers check bean or adapter for
 * null and refetch or close the footer instead, because both are set only after the detail request
 * succeeds. Liking, unliking and adding a comment change bean's counters locally and redraw the
 * text, while deleting posts a RefreshOrder event and closes the screen.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.SoftKeyboardStateHelper;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.message.adapter.DynamicChildImageAdapter;
import com.cy8.android.myapplication.message.adapter.DynamicCommentAdapter;
import com.cy8.android.myapplication.message.data.DynamicBean;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pictureviewer.ImagePagerActivity;
import pictureviewer.PictureConfig;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_comment_num_1)
    TextView tv_comment_num_1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_comment)
    RecyclerView recyclerView;
    @BindView(R.id.edt_comment)
    TextView edt_comment;

    /**
     * Read from the intent in initUi, and 0 when the extra is missing; it is sent as dynamic_id in
     * the detail, comment-list and reply-dialog requests.
     */
    private int dynamic_id; //动态id

    /**
     * Pass the post id here; it is the only extra this screen reads.
     */
    public static void start(Context context, int dynamic_id) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", dynamic_id);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        dynamic_id = getIntent().getIntExtra("dynamic_id", 0);
        base_title.setDefalutTtitle("动态详情");
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", dynamic_id);
        // On success the post is kept in bean and setUI draws it; on failure bean stays null, so
        // tapping the like button or the comment box calls this again.
        RetrofitClient.createApi(ApiStore.class).dynamicDetails(params).compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<DynamicBean>(rxManager) {
            @Override
            protected void onSuccess(DynamicBean data) {
                bean = data;
                setUI();
            }
        });
    }

    /**
     * Created in setUI, so it stays null until the detail request succeeds; the load-more listener
     * checks for that.
     */
    private DynamicCommentAdapter adapter;

    private void setUI() {

        // Only the post's author gets the delete icon in the title bar, and the delete request
        // runs from the confirmation dialog's click callback, not from the icon tap itself.
        if (bean.user_id == KsstoreSp.getUserBean().getId()) {
            base_title.setDefalutTtitle("动态详情", R.drawable.ic_message_delete_dynamic, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonTipDialog di = new CommonTipDialog(mActivity);
                    di.setOnClick(() -> {
                        deleteDynamic();
                    });
                    di.show();
                    di.setInfoTxt("删除该动态？");
                    di.setGiveUpTxt("取消");
                    di.setContinueTxt("删除");
                }
            });
        }
        GlideUtil.loadImage(iv_head, bean.user.avatar, mActivity);
        tv_name.setText(bean.user.name);

        tv_time.setText(bean.created_at);
        tv_comment_num.setText("" + bean.comment_num);
        tv_comment_num_1.setText(bean.comment_num + "条评论");
        if (bean.is_like) {
            iv_like.setImageResource(R.drawable.ic_message_like_select);
        } else {
            iv_like.setImageResource(R.drawable.ic_message_like_default);
        }
        tv_like_num.setText("" + bean.like_num);

        //九宫格图片
        if (bean.images != null && bean.images.size() > 0) {
            rv_img.setVisibility(View.VISIBLE);
            DynamicChildImageAdapter imgAdapter = new DynamicChildImageAdapter();
            // Three columns with scrolling turned off, so the image grid sits inside the page
            // instead of scrolling on its own.
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
            layoutManager.setScrollEnabled(false);
            rv_img.setLayoutManager(layoutManager);
            rv_img.addItemDecoration(new GridDecoration(false, 5, 3));
            rv_img.setAdapter(imgAdapter);
            imgAdapter.addData(bean.images);
            imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Tapping an image opens the full-screen pager over the whole image list, starting
                // at the tapped position, with downloading turned off.
                PictureConfig config = new PictureConfig.Builder().setListData((ArrayList) bean.images)
                        .setPosition(position)
                        .setDownloadPath("pictureviewer")
                        .setIsShowNumber(true)
                        .needDownload(false)
                        .setPlacrHolder(R.drawable.ic_default_img)
                        .build();
                ImagePagerActivity.startActivity(mActivity, config);
            });
        } else {
            rv_img.setVisibility(View.GONE);
        }

        tv_content.setText(bean.content);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter reports comment-count changes as a number that is added to comment_num; for
        // example, with comment_num 10, a report of 1 makes both counters read 11.
        adapter = new DynamicCommentAdapter(bean.id, bean.user_id, mActivity, new BaseCallback<Integer>() {
            @Override
            public void response(Integer integer) {
                bean.comment_num += integer;
                tv_comment_num_1.setText(bean.comment_num + "条评论");
                tv_comment_num.setText("" + bean.comment_num);
                if (callback != null) {
                    callback.response(1);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The first page is loaded only here, once the adapter exists, because both branches of
        // getComment end up writing into adapter.
        getComment(true);
    }


    /**
     * 获取评论列表
     *
     * @param isRefresh 是否刷新
     */
    public void getComment(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", dynamic_id);
        // Pages by cursor, not by count: a refresh, or a load-more on an empty list, sends offset
        // 0, and otherwise the id of the last loaded comment is sent; for example, if the last row
        // has id 57, the next request asks for up to 20 comments with offset 57.
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            List<DynamicCommentBean> list = adapter.getData();
            if (EmptyUtils.isEmpty(list)) {
                params.put("offset", 0);
            } else {
                params.put("offset", list.get(list.size() - 1).getId());
            }
        }
        params.put("limit", "20");
        RetrofitClient.createApi(ApiStore.class).comments(params).compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<DynamicCommentBean>>(rxManager) {
            @Override
            protected void onSuccess(List<DynamicCommentBean> list) {
                // The page and the refresh flag go to UIUtils.setEnd before the data is applied; a
                // refresh replaces the list, and a load-more appends to it.
                UIUtils.setEnd(list, refreshLayout, isRefresh);
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                // Ends the load-more state on the footer so it does not stay in its loading state
                // after a failed request.
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Null until the detail request succeeds; the like and comment-box handlers check it first,
     * and the other readers are reached only after setUI.
     */
    private DynamicBean bean;
    /**
     * If set, it is told 1 each time a comment is added here or the adapter reports a count
     * change.
     */
    private BaseCallback<Integer> callback;

    @Override
    public void initListener() {
        iv_like.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before the detail has loaded there is nothing to like, so the tap retries the
                // detail request instead.
                if (bean == null) {
                    initData();
                    return;
                }
                // The current is_like flag picks the request, and each success flips the flag, so
                // repeated taps alternate between like and unlike.
                if (bean.is_like) {
                    cancelLike();
                } else {
                    like();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A null adapter means the detail has not loaded yet, so the footer is closed
                // without sending a request.
                if (adapter == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                getComment(false);
            }
        });
        edt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    initData(); //动态详情为空 重新获取
                    return;
                }
                // The dialog is built once and reused on later taps, and its callback is set again
                // on every tap.
                if (dialog == null) {
                    dialog = new DynamicReplyDialog(mActivity, dynamic_id, "留下你精彩的评论吧~");
                }
                dialog.show();
                dialog.setCallback(new BaseCallback<DynamicCommentBean>() {
                    @Override
                    public void response(DynamicCommentBean data) {
                        // The new comment is inserted at the top of the list and both counters go
                        // up by one, without reloading the comments.
                        adapter.addData(0, data);
                        bean.comment_num += 1;
                        tv_comment_num_1.setText(bean.comment_num + "条评论");
                        tv_comment_num.setText("" + bean.comment_num);
                        if (callback != null) {
                            callback.response(1);
                        }
                    }
                }); //添加回调
            }
        });

        //监听软键盘弹起
        SoftKeyboardStateHelper keyboardStateHelper = new SoftKeyboardStateHelper(mActivity.llParent);
        // Closing the soft keyboard also dismisses the reply dialog, so the dialog and the
        // keyboard go away together.
        keyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (dialog != null) {
                    dialog.dismiss(); //软件盘关闭，回复框也关闭
                }
            }
        });
    }

    private DynamicReplyDialog dialog; //评论/回复弹框

    //点赞
    private void like() {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", bean.id);
        // The icon and the count change only after the server accepts the like; the count goes up
        // by one locally instead of being fetched again.
        RetrofitClient.createApi(ApiStore.class).like(params).compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object data) {
                showMessage("点赞成功");
                bean.is_like = true;
                bean.like_num += 1;
                iv_like.setImageResource(R.drawable.ic_message_like_select);
                tv_like_num.setText("" + bean.like_num);
            }
        });
    }

    //取消点赞
    private void cancelLike() {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", bean.id);
        // Mirrors like: on success the flag is cleared and the local count goes down by one.
        RetrofitClient.createApi(ApiStore.class).cancelLike(params).compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object data) {
                showMessage("取消点赞成功");
                bean.is_like = false;
                bean.like_num -= 1;
                iv_like.setImageResource(R.drawable.ic_message_like_default);
                tv_like_num.setText("" + bean.like_num);

            }
        });
    }

    //删除动态
    private void deleteDynamic() {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamic_id", bean.id);
        // After a successful delete, a RefreshOrder event is posted so that listeners such as
        // DynamicFragment reload from the start, and then this screen closes.
        RetrofitClient.createApi(ApiStore.class).deleteDynamic(params).compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object data) {
                showMessage("删除成功");
                EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        // The layout must contain every view id bound to the fields above.
        return R.layout.activity_dynamic_detail;
    }
}
