/*
 * Binds replies under a comment into item_comment_reply rows, showing avatar, name with an author
 * badge, like count, content and formatted time. Tapping the like label calls the like or
 * cancel-like API, and on success updates the bean and the label in place without rebinding the
 * row. Tapping a row opens a reply dialog addressed to that reply's user; the new reply is
 * appended and the owner callback gets +1. Long-pressing one's own reply offers deletion; after
 * the server confirms, the callback gets -1 and the row is removed.
 */
package com.cy8.android.myapplication.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.util.VideoControl;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.cy8.android.myapplication.message.dynamic.DynamicReplyDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.BottomDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DynamicReplyAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {

    /**
     * Context given by the owner, used only to build the reply and delete dialogs; images and
     * requests use the adapter's own mContext.
     */
    Context context;

    int id;
    /**
     * Compared through isAuthor on each reply to decide whether the author badge is drawn after
     * the name.
     */
    int userId;
    /**
     * Receives count deltas for the owner: +1 after a reply is added here, -1 after a deletion is
     * confirmed.
     */
    BaseCallback<Integer> callback;
    public DynamicReplyAdapter(int userId,Context context, int id,BaseCallback<Integer> callback) {
        super(R.layout.item_comment_reply);
        this.context = context;
        this.id = id;
        this.userId=userId;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean item) {
        ImageView imgHead = helper.getView(R.id.img_head);
        TextView tv_like = helper.getView(R.id.tv_like);
        TextView tvName = helper.getView(R.id.tv_name);

        GlideUtil.loadUserImage(imgHead,item.getUser().avatar,mContext);
        helper.setText(R.id.tv_name, item.getUser().name);
        helper.setText(R.id.tv_like, item.getLike_num()+"");
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.convertTimeToFormat(item.getCreated_at()));
        // 是作者时在名字后显示作者标识
        if (item.isAuthor(userId)){
            tvName.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mContext,R.drawable.tips_author), null);
        }else {
            tvName.setCompoundDrawables(null, null, null, null);
        }


        // Both branches set the icon because rows are recycled, so a liked icon from an earlier
        // item must be overwritten.
        if (item.isIs_like()) {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_pre_mini), null, null);
        }else {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_default_mini), null, null);
        }
        // The like state is read at click time, not bind time, so after a successful like the next
        // tap on the same row sends cancel-like.
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("comment_id", item.getId());
                if (item.isIs_like()) {
                    //取消点赞
                    RetrofitClient.createApi(ApiStore.class)
                            .cancelLikeComment(map)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.requestWithDlg(mContext,false))
                            .subscribe(new BaseObserver<Object>(null,false) {
                                @Override
                                protected void onSuccess(Object user) {
                                    tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_default_mini), null, null);
                                    // The count is adjusted locally instead of refetched, e.g. 3
                                    // likes become 2 after a confirmed cancel.
                                    item.setLike_num(item.getLike_num() - 1);
                                    item.setIs_like(false);
                                    tv_like.setText(item.getLike_num() + "");
                                }
                            });
                } else {
                    //点赞
                    RetrofitClient.createApi(ApiStore.class)
                            .likeComment(map)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.requestWithDlg(mContext,false))
                            .subscribe(new BaseObserver<Object>(null,false) {
                                @Override
                                protected void onSuccess(Object user) {
                                    tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_pre_mini), null, null);
                                    item.setLike_num(item.getLike_num() + 1);
                                    item.setIs_like(true);
                                    tv_like.setText(item.getLike_num() + "");
                                }
                            });
                }

            }
        });




        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built with this reply's id and its user's id, and its hint text
                // starts with "回复@" and the user's name.
                DynamicReplyDialog dialog = new DynamicReplyDialog(context,item.getId(),"回复@" + item.getUser().name + "：",item.getUser().id);
                dialog.show();
                dialog.setCallback(new BaseCallback<DynamicCommentBean>() {
                    @Override
                    public void response(DynamicCommentBean value) {
                        // addData appends the new reply at the end of the list rather than under
                        // the tapped row.
                        addData(value);
                        notifyDataSetChanged();
                        if (callback != null)
                            callback.response(1);
                    }
                });
            }
        });
        helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only the reply's own author gets the delete menu; returning false leaves the
                // long press unconsumed.
                if (item.getUser().id != KsstoreSp.getUserBean().getId())
                    return false;
                BottomDialog dialog =new BottomDialog(context, Arrays.asList("删除评论"));
                dialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void itemClick(int position, String text) {
                        // Once the server confirms the deletion, the parent count is decremented
                        // and the item's row is removed.
                        VideoControl.deleteReply(item.getId(), new BaseCallback<Integer>() {
                            @Override
                            public void response(Integer value) {
                                callback.response(-1);
                                // The position is looked up when the server answers, since rows
                                // may have moved since binding; a negative index means the item is
                                // already gone, so nothing is removed.
                                int index = getData().indexOf(item);
                                if(index>=0){
                                    remove(index);
                                }
                            }
                        });

                    }
                });
                dialog.show();
                return true;
            }
        });

    }
}
