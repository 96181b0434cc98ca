/*
 * Renders the comments under one post, each with its own nested list of replies that loads a page
 * at a time on request. convert binds a comment row with an author tag, a like toggle, a tap that
 * opens a reply dialog, a long press that offers deletion of the user's own comment, and a button
 * that calls getMoreReply. The constructor's callback is told +1 when a reply is added and -1 when
 * a comment is deleted, so the owner can keep its comment count in step. getMoreReply pages
 * replies by the number already shown and drops any that are already present.
 */
package com.cy8.android.myapplication.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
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
import com.example.common.widgets.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {
    Context context;
    /**
     * Receives +1 after a reply is posted and -1 after a comment is deleted. It may be null, and
     * both uses here check for that; it is also passed into each reply adapter.
     */
    BaseCallback<Integer>callback;
    /**
     * Compared through isAuthor to decide which comments get the author tag next to the name.
     */
    int uId;
    /**
     * The post these comments belong to; it is sent with each reply page request.
     */
    int dynamicId;
    public DynamicCommentAdapter(int dynamicId,int uId, Context context,BaseCallback<Integer> callback) {
        super(R.layout.item_comment);
        this.context=context;
        this.callback=callback;
        this.uId=uId;
        this.dynamicId=dynamicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean item) {
        ImageView imgHead = helper.getView(R.id.img_head);
        ImageView img_more = helper.getView(R.id.img_more);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        TextView tv_like = helper.getView(R.id.tv_like);
        TextView tvName=helper.getView(R.id.tv_name);
        RecyclerView rvReply = helper.getView(R.id.rv_reply);
        // The drawable is set or cleared on both branches because a recycled row would otherwise
        // keep the tag from an earlier comment.
        if(item.isAuthor(uId)){
            tvName.setCompoundDrawables(null,null,UIUtils.getCompoundDrawables(mContext,R.drawable.tips_author),null);
        }else {
            tvName.setCompoundDrawables(null,null,null,null);
        }
        rvReply.setLayoutManager(new LinearLayoutManager(mContext));
        rvReply.setNestedScrollingEnabled(false);
        // A new reply adapter is created on every bind and starts empty. Replies appear only after
        // the user opens them with the more button or posts one from this row's reply dialog.
        DynamicReplyAdapter adapter = new DynamicReplyAdapter(uId,context,item.getId(), callback);
        rvReply.setAdapter(adapter);
        adapter.setNewData(null);
        GlideUtil.loadUserImage(imgHead,item.getUser().avatar,mContext);
        helper.setText(R.id.tv_name,item.getUser().name);
        helper.setText(R.id.tv_like,""+item.getLike_num());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,TimeUtils.convertTimeToFormat(item.getCreated_at()));
        if(item.isIs_like()){
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_pre_mini),null,null);
        }else {
            tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_default_mini),null,null);
        }
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String,Object> map=new HashMap<>();
                map.put("comment_id",item.getId());
                // Follows the same pattern as the post feed: is_like decides whether the comment
                // id goes to likeComment or to cancelLikeComment, and the icon, count and flag
                // change only on success.
                if(item.isIs_like()){
                    RetrofitClient.createApi(ApiStore.class).cancelLikeComment(map)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.requestWithDlg(mContext, false))
                            .subscribe(new BaseObserver<Object>(null,false) {
                                @Override
                                protected void onSuccess(Object o) {
                                    tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_default_mini),null,null);
                                    item.setLike_num(item.getLike_num()-1);
                                    item.setIs_like(false);
                                    tv_like.setText(""+item.getLike_num());
                                }
                            });
                }else {
                    RetrofitClient.createApi(ApiStore.class).likeComment(map)
                            .compose(RxHelper .handleResult())
                            .compose(RxHelper.requestWithDlg(mContext, false))
                            .subscribe(new BaseObserver<Object>(null,false) {
                                @Override
                                protected void onSuccess(Object o) {
                                    tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(mContext,R.drawable.icon_like_pre_mini),null,null);
                                    item.setLike_num(item.getLike_num()+1);
                                    item.setIs_like(true);
                                    tv_like.setText(""+item.getLike_num());
                                }
                            });
                }


            }
        });

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply dialog is addressed to this comment's id and its author's id, with a
                // 回复@name： prompt.
                DynamicReplyDialog dialog =new DynamicReplyDialog(context,item.getId(),"回复@"+item.getUser().name+"：",item.getUser().id);
                dialog.show();
                dialog.setCallback(new BaseCallback<DynamicCommentBean>() {
                    @Override
                    public void response(DynamicCommentBean data) {
                        // A posted reply is appended locally without a refetch; re_num goes up by
                        // one and the more button becomes visible to match.
                        adapter.addData(data);
                        item.setRe_num(item.getRe_num()+1);
                        img_more.setVisibility(View.VISIBLE);
                        if(callback!=null){
                            callback.response(1);
                        }

                    }
                });
            }
        });
        rlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the signed-in user's own comments, matched by user id against the stored
                // user, get the delete menu. For all others, returning false leaves the long press
                // unconsumed.
                if(item.getUser().id!= KsstoreSp.getUserBean().getId()){
                    return false;
                }
                BottomDialog dialog = new BottomDialog(context, Arrays.asList("删除评论"));
                dialog.setItemClickListener(new BottomDialog.ItemClickListener() {
                    @Override
                    public void itemClick(int position, String string) {
                        VideoControl.deleteComment(item.getId(),new BaseCallback<Integer>() {
                            @Override
                            public void response(Integer data) {
                                if(callback!=null){
                                    callback.response(-1);
                                }
                                // The -1 callback fires first. The position is then looked up at
                                // delete time because earlier removals or inserts may have shifted
                                // it, and if the comment is already gone, indexOf gives -1 and
                                // nothing is removed.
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
        // The more button follows re_num from the server, so a comment with no replies shows it
        // only after a reply is posted here.
        if(item.getRe_num()>0){
            img_more.setVisibility(View.VISIBLE);
        }else {
            img_more.setVisibility(View.GONE);
        }
        img_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getMoreReply(item.getId(),adapter,img_more);
            }
        });
    }


    /**
     * Fetches up to six replies to the given comment, using the count already in the reply adapter
     * as the offset; with 6 replies shown, the next request starts at 6.
     */
    public void getMoreReply(int parentCommentId,DynamicReplyAdapter adapter,ImageView img_more){
            Map<String,Object>map=new HashMap<>();
            map.put("p_comment_id",parentCommentId);
            map.put("dynamic_id",dynamicId);
            map.put("limit",6);
            map.put("offset",adapter.getData().size());
            RetrofitClient.createApi(ApiStore.class).comments(map)
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<List<DynamicCommentBean>>(null) {
                        @Override
                        protected void onSuccess(List<DynamicCommentBean> list) {
                            List<DynamicCommentBean> comments = adapter.getData();
                            List<DynamicCommentBean> newComments=new ArrayList<>();
                            // keep only replies not already shown
                            for (DynamicCommentBean bean:list) {
                                // A page can hold replies that are already in the list, such as
                                // ones posted through the reply dialog, so each is checked by id
                                // against every shown reply.
                                boolean isFind = false;
                                for (DynamicCommentBean comment : comments) {
                                    if (comment.getId() == bean.getId()) {
                                        isFind = true;
                                    }
                                }
                                if (!isFind) {
                                    newComments.add(bean);
                                }
                            }
                            // An empty result after filtering, including an empty page, hides the
                            // more button, while any new reply keeps it visible.
                            if(EmptyUtils.isEmpty(newComments)){
                                img_more.setVisibility(View.GONE);
                            }else {
                                img_more.setVisibility(View.VISIBLE);
                            }
                            adapter.addData(newComments);
                        }
                    });
    }
}
