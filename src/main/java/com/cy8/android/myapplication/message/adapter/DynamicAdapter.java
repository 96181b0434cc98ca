/*
 * Renders each post in a feed list: author avatar and name, time, text, an image grid, a like
 * toggle and the comment count. convert binds one DynamicBean per row and attaches listeners that
 * read and change that same bean, so the like state, like count and expanded-text flag survive
 * recycling and rebinding. Likes are sent to the server, and the row is updated only after
 * success. Tapping the comment count opens a comment dialog through the FragmentManager given to
 * the constructor, and the constructor's RxManager is handed to each like request's observer.
 */
package com.cy8.android.myapplication.message.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.DynamicBean;
import com.cy8.android.myapplication.message.dynamic.DynamicCommentDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pictureviewer.ImagePagerActivity;
import pictureviewer.PictureConfig;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {


    private RxManager rxManager;
    /**
     * Used only to show DynamicCommentDialog; the grid layout manager built inside convert is a
     * local of the same name and does not touch this field.
     */
    private FragmentManager manager;

    public DynamicAdapter(RxManager rxManager, FragmentManager manager) {
        super(R.layout.item_dynamic);
        this.rxManager = rxManager;
        this.manager = manager;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        RoundedImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivLike = helper.getView(R.id.iv_like);
        GlideUtil.loadImage(ivHead, item.user.avatar, mContext);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_more = helper.getView(R.id.tv_more);
        TextView tvLikeNum = helper.getView(R.id.tv_like_num);
        TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
        helper.setText(R.id.tv_name, item.user.name)
                .setText(R.id.tv_time, item.created_at)
                .setText(R.id.tv_comment_num, item.comment_num + "");
        if (item.is_like) {
            ivLike.setImageResource(R.drawable.ic_message_like_select);
        } else {
            ivLike.setImageResource(R.drawable.ic_message_like_default);
        }
        tvLikeNum.setText(item.like_num+"");
        RecyclerView rvImg = helper.getView(R.id.rv_img);
        // A null or empty image list hides the grid. Otherwise a new child adapter and a
        // three-column, non-scrolling grid are set on every bind, so a recycled row does not keep
        // the previous post's images.
        if (item.images != null && item.images.size() > 0) {
            rvImg.setVisibility(View.VISIBLE);
            DynamicChildImageAdapter adapter = new DynamicChildImageAdapter();
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
            manager.setScrollEnabled(false);
            rvImg.setLayoutManager(manager);
            // The RecyclerView is reused across binds and keeps its decorations, so the spacing is
            // added only once; without this check each rebind would stack another gap.
            if (rvImg.getItemDecorationCount() == 0) {
                rvImg.addItemDecoration(new GridDecoration(false, 5, 3));
            }
            rvImg.setAdapter(adapter);
            adapter.addData(item.images);
            // A tap opens the full-screen viewer over the whole image list, starting at the tapped
            // position, with the page number shown and downloading turned off.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                PictureConfig config = new PictureConfig.Builder()
                        .setListData((ArrayList) item.images)
                        .setPosition(position)
                        .setDownloadPath("pictureviewer")
                        .setIsShowNumber(true)
                        .needDownload(false)
                        .setPlacrHolder(R.drawable.ic_default_img)
                        .build();
                ImagePagerActivity.startActivity(mContext, config);
            });
        } else {
            rvImg.setVisibility(View.GONE);
        }

        // The line limit and text are reset on every bind because the TextView is recycled and may
        // still hold another post's expanded state.
        tv_content.setMaxLines(7);
        tv_content.setText(item.content);
        if (item.showMore) {
            tv_more.setText("收起");
            tv_content.setMaxLines(50);
            tv_more.setVisibility(View.VISIBLE);
        } else {
            // Collapsed posts are measured just before drawing, once laid out. More than six lines
            // clips the text to six and shows the 更多 toggle, so 9 lines shows it while 4 lines
            // hides it.
            ViewTreeObserver vto = tv_content.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes it run once per bind instead of on every
                    // frame, and returning true lets this draw go ahead.
                    tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    int line = tv_content.getLineCount();
                    Log.e("http", "行数：" + line);
                    if (line > 6) {
                        tv_content.setMaxLines(6);
                        tv_more.setText("更多");
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
        }
        // Flips item.showMore and the line limit together: 6 lines when collapsing and 100 when
        // expanding. The flag lives on the bean, so a rebind restores the state through the branch
        // above.
        tv_more.setOnClickListener(v -> {
            if (item.showMore) {
                item.showMore = false;
                tv_content.setMaxLines(6);
                tv_content.setText(item.content);
                tv_more.setText("更多");
            } else {
                item.showMore = true;
                tv_content.setMaxLines(100);
                tv_content.setText(item.content);
                tv_more.setText("收起");
            }
        });
        ivLike.setOnClickListener(v->{
            // The request body carries only the post id, and is_like decides whether cancelLike or
            // like is called.
            Map<String,Object>map=new HashMap<>();
            map.put("dynamic_id",item.id);
            if(item.is_like){
                RetrofitClient.createApi(ApiStore.class).cancelLike(map)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mContext, false))
                        .subscribe(new BaseObserver<Object>(rxManager,false) {
                            @Override
                            protected void onSuccess(Object o) {
                                // The icon, flag and count change only in onSuccess, so a failed
                                // request leaves the row as it was; like_num 3 becomes 2 after a
                                // successful cancel.
                                ivLike.setImageResource(R.drawable.ic_message_like_default);
                                item.is_like = false;
                                item.like_num--;
                                tvLikeNum.setText(item.like_num+"");
                            }
                        });
            }else {
                RetrofitClient.createApi(ApiStore.class).like(map)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mContext, false))
                        .subscribe(new BaseObserver<Object>(rxManager,false) {
                            @Override
                            protected void onSuccess(Object o) {
                                ivLike.setImageResource(R.drawable.ic_message_like_select);
                                item.is_like = true;
                                item.like_num++;
                                tvLikeNum.setText(item.like_num+"");
                            }
                        });

            }



        });

        tv_comment_num.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog receives the whole bean as a Serializable argument.
                DynamicCommentDialog dialog=new DynamicCommentDialog();
                Bundle bundle=new Bundle();
                bundle.putSerializable("dynamicBean",item);
                dialog.setArguments(bundle);
                dialog.show(manager,"");
                // The Integer passed back is not read; the label is refreshed from
                // item.comment_num as it stands when the callback fires.
                dialog.setCallback(new BaseCallback<Integer>() {
                    @Override
                    public void response(Integer data) {
                        tv_comment_num.setText(item.comment_num+"");
                    }
                });
            }
        });



    }
}
