/*
 * Binds a vertical feed of short videos to RecyclerView pages, with one VideoBean per page and a
 * single VideoView shared by every page. onBindViewHolder fills each page's labels and wires its
 * actions: like, comment, reward, share, follow, profile, shop window, goods card and background
 * music. Each of the comment, reward, share, follow, profile and like actions first checks login
 * and otherwise opens the login screen. Each bind queues a preload of the page's URL, and
 * onViewDetachedFromWindow removes it again. Callbacks from the page's TikTokView drive replay, a
 * goods card shown at most once per binding, and, for feed type 3, a watch request sent once per
 * video id in a row.
 */
package com.cy8.android.myapplication.home.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.bumptech.glide.Glide;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.WatchVideoBean;
import com.cy8.android.myapplication.home.dialog.DYCommentDialog;
import com.cy8.android.myapplication.home.dialog.RewardDialog;
import com.cy8.android.myapplication.home.dialog.WXVideoShareDialog;
import com.cy8.android.myapplication.home.music.MusicUseActivity;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.home.util.VideoControl;
import com.cy8.android.myapplication.home.widget.LikeView;
import com.cy8.android.myapplication.home.widget.ShowGoodsCallback;
import com.cy8.android.myapplication.home.widget.TikTokView;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.person.UserDetailActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.qiniu.shortvideo.app.cache.PreloadManager;
import com.qiniu.shortvideo.app.widgets.MyOnceTimeScrollTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class DouYinAdapter extends RecyclerView.Adapter<DouYinAdapter.ViewHolder> {

    /**
     * Held by reference exactly as passed to the constructor; adapter positions and holder layout
     * positions index straight into it.
     */
    private List<VideoBean> mVideoBeans;
    FragmentManager manager;
    /**
     * The single player shared by all pages, so the play/pause and replay callbacks act on it
     * whichever page fired them.
     */
    VideoView mVideoView;
    /**
     * Set true when the user pauses by tapping the page and false on resume; this class only
     * writes it, and it is public so other code can read it.
     */
    public boolean isUserPause = false;
    /**
     * Id of the last video whose TikTokView callback passed the taskStatus check; a repeat
     * callback for the same id returns early. Starts at -1.
     */
    private int mLastId = -1;

    /**
     * Feed type given by the host; 3 enables the watch request, and the value is passed on to the
     * share dialog.
     */
    private int tag;

    /**
     * Cleared once a watch response reports complete >= total, which stops every later watch
     * request from this adapter instance.
     */
    private boolean isNeedRequest = true;
    //是否开启拼团和拼单数的展示
    private boolean spellNumSwitch = false;

    /**
     * Stores its arguments without copying them; the FragmentManager is used only to show the
     * comment dialog.
     */
    public DouYinAdapter(List<VideoBean> videoBeans, FragmentManager manager, VideoView videoView, int tag) {
        this.mVideoBeans = videoBeans;
        this.manager = manager;
        this.mVideoView = videoView;
        this.tag = tag;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        // Reread from the stored config on each holder creation, not on each bind, so a changed
        // switch takes effect for the whole adapter once a new holder is created.
        spellNumSwitch = KsstoreSp.getConfig().getSgExtraSpellNumSwitch().equals("on");
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int mPosition) {

        Context context = holder.itemView.getContext();
        // The cast requires the RecyclerView to sit in an Activity context; the Activity is needed
        // for the class-name check in the like callbacks.
        Activity activity = (Activity) context;
        final VideoBean videoBean = mVideoBeans.get(mPosition);
        String playUrl = videoBean.getUrl();
        // Queued under the URL and position; onViewDetachedFromWindow removes it again by URL.
        PreloadManager.getInstance(context).addPreloadTask(playUrl, mPosition);
        UIUtils.setTopicUI(videoBean.getIntro(),holder.mTitle);
        Glide.with(context).load(videoBean.getCover()).into(holder.mThumb);
        // Labels show the *_w values; the handlers below change the *_num counts and then reread
        // the *_w values.
        holder.tv_like.setText(""+videoBean.getPraise_w());
        holder.tv_comment.setText(""+videoBean.getComment_w());
        holder.tv_shang.setText(""+videoBean.getReward_w());
        holder.tv_down.setText(""+videoBean.getDownload_w());
        holder.tv_name.setText(videoBean.getUser().getName());
        GlideUtil.loadUserImage(holder.img_head,videoBean.getUser().getAvatar(),context);
        // The goods label is shown only for an attached product with a non-empty name, and the
        // click handler repeats this check before opening the product.
        if(videoBean.getProduct_spu()!=null&&!StringUtils.isEmpty(videoBean.getProduct_spu().name)){
            holder.tv_good_name.setVisibility(View.VISIBLE);
            holder.tv_good_name.setText(videoBean.getProduct_spu().name);
        }else {
            holder.tv_good_name.setVisibility(View.GONE);
        }

        // merchant == 1 shows the shop-window entry, which opens the uploader's store by user id.
        if(videoBean.getMerchant()==1){
            holder.tv_window.setVisibility(View.VISIBLE);
        }else {
            holder.tv_window.setVisibility(View.GONE);
        }
        // Stays false when no user is stored, so a logged-out viewer never counts as the uploader.
        final boolean isOwn = KsstoreSp.getUserBean()!=null&&videoBean.getUser().getId()==KsstoreSp.getUserBean().getId();
        // The follow icon is INVISIBLE, keeping its space, when the uploader is already followed
        // or is the viewer; for example, followed false and own false gives VISIBLE.
        if(videoBean.getUser().isIs_follow()){
            holder.iv_follow.setVisibility(View.INVISIBLE);
        }else {
            if(isOwn){
                holder.iv_follow.setVisibility(View.INVISIBLE);
            }else {
                holder.iv_follow.setVisibility(View.VISIBLE);
            }
        }

        // Every listener below is a new instance per bind that captures this bind's videoBean and
        // holder, replacing the one left by the previous bind of a recycled holder.
        holder.tv_window.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WindowStoreActivity.start(context,videoBean.getUser_id());
            }
        });
        holder.tv_good_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(videoBean.getProduct_spu()!=null&&!StringUtils.isEmpty(videoBean.getProduct_spu().name)){
                    GoodsDetailActivity.start(context,videoBean.getProduct_spu().id,"");
                }
            }
        });
        holder.tv_shang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!DefalutSp.getIsLogin()){
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // A reward dialog is opened for this video; its callback fires with the chosen
                // gift.
                RewardDialog dialog = new RewardDialog(context,videoBean.getId(),"");
                dialog.show();
                dialog.setCallback(new BaseCallback<GiftBean>() {
                    @Override
                    public void response(GiftBean bean) {

                        // For a sent gift, this shows its icon in the banner, raises reward_num by
                        // one, refreshes the label and then fades the banner.
                        GlideUtil.loadImage(holder.img_shang,bean.getIcon(),context);
                        holder.ll_gift.setVisibility(View.VISIBLE);
                        videoBean.setReward_num(videoBean.getReward_num()+1);
                        holder.tv_shang.setText(""+videoBean.getReward_w());
                        // The banner stays fully opaque for 3000 ms, fades over 1000 ms and is set
                        // GONE at the end, about 4 s in all. The listener is added right after
                        // start() on the same thread, before any frame runs, so onAnimationEnd
                        // still arrives.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.ll_gift, "alpha", 1f, 0f);
                        animator.setDuration(1000);
                        animator.setStartDelay(3000);
                        animator.start();
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(@NonNull Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(@NonNull Animator animation) {
                                holder.ll_gift.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(@NonNull Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(@NonNull Animator animation) {

                            }
                        });
                    }
                });
            }
        });
        holder.tv_comment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!DefalutSp.getIsLogin()){
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // The dialog receives the bean in its arguments. The Integer its callback passes
                // is ignored, and the label is reread from this bound bean.
                DYCommentDialog dialog = new DYCommentDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", videoBean);
                dialog.setArguments(bundle);
                dialog.show(manager,"");
                dialog.setCallback(new BaseCallback<Integer>() {
                    @Override
                    public void response(Integer bean) {
                        holder.tv_comment.setText(""+videoBean.getComment_w());
                    }
                });
            }
        });

        // The LikeView like gesture only ever likes and never unlikes, and it posts no event-bus
        // message, unlike the tv_like toggle below. On success the icon, count and flag change
        // together.
        holder.likeview.setOnLikeListener(new LikeView.OnLikeListener() {
            @Override
            public void onLikeListener() {
                if(!DefalutSp.getIsLogin()){
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                VideoControl.like(videoBean.getId(), "like:video", new BaseCallback() {
                    @Override
                    public void response(Object bean) {
                        holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context,R.drawable.home_icon_like_pre),null,null);
                        videoBean.setPraise_num(videoBean.getPraise_num()+1);
                        videoBean.setIs_like(true);
                        holder.tv_like.setText(""+videoBean.getPraise_w());
                    }
                });
            }
        });



        // The icon is set from the bound state on every bind, because a recycled holder may still
        // show the previous video's icon.
        if(videoBean.isIs_like()){
            holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context,R.drawable.home_icon_like_pre),null,null);
        }else {
            holder.tv_like.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context,R.drawable.home_icon_like_default),null,null);
        }

        // A tap toggles the shared player. On pause, the music icon's animation is started and
        // then stopped with false; on resume, it is started again.
        holder.likeview.setOnPlayPauseListener(() -> {
            if(mVideoView.isPlaying()){
                isUserPause = true;
                mVideoView.pause();
                holder.ivMusic.startAnimation();
                holder.ivMusic.stopAnimation(false);
            }else {
                isUserPause = false;
                mVideoView.resume();
                holder.ivMusic.startAnimation();
            }
        });
        // Toggles the like based on the current flag. In each branch the icon, count and flag
        // change only inside the server callback, never before the request.
        holder.tv_like.setOnClickListener(v -> {
            if(!DefalutSp.getIsLogin()){
                context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                return;
            }
            // Liked, so this branch unlikes: it lowers praise_num by one, for example from 10 to
            // 9, and clears the flag.
            if(videoBean.isIs_like()){
                VideoControl.unlike(videoBean.getId(), "like:video", new BaseCallback() {
                    @Override
                    public void response(Object bean) {
                        holder.tv_like.setCompoundDrawables(null,UIUtils.getCompoundDrawables(context,R.drawable.home_icon_like_default),null,null);

                        videoBean.setPraise_num(videoBean.getPraise_num()-1);
                        videoBean.setIs_like(false);
                        holder.tv_like.setText(""+videoBean.getPraise_w());
                        MyLogUtils.e("name = "+activity.getComponentName().getShortClassName());
                        // The like change is posted on the event bus only when the host's
                        // class name equals this string.
                        if(activity.getComponentName().getClassName().equals("com.cy8.android.myapplication.home.VideoDetailActivity")){
                            EventBus.getDefault().post(new KSEventBusBean.DianZan(false,videoBean.getId()));
                        }
                    }
                });
            }else {
                // Not liked, so this branch likes: it raises praise_num by one, for example from 9
                // to 10, sets the flag and posts true under the same class-name check.
                VideoControl.like(videoBean.getId(), "like:video", new BaseCallback() {
                    @Override
                    public void response(Object bean) {
                        holder.tv_like.setCompoundDrawables(null,UIUtils.getCompoundDrawables(context,R.drawable.home_icon_like_pre),null,null);
                        videoBean.setPraise_num(videoBean.getPraise_num()+1);
                        videoBean.setIs_like(true);
                        holder.tv_like.setText(""+videoBean.getPraise_w());
                        if(activity.getComponentName().getClassName().equals("com.cy8.android.myapplication.home.VideoDetailActivity")){
                            EventBus.getDefault().post(new KSEventBusBean.DianZan(true,videoBean.getId()));
                        }
                    }
                });
            }
        });

        holder.tv_down.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!DefalutSp.getIsLogin()){
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // isOwn and tag are passed on unchanged. The download label is reread from the
                // bean when the dialog closes, so any change made to the bean while it was open is
                // shown.
                WXVideoShareDialog dialog = new WXVideoShareDialog(context, Gravity.BOTTOM,isOwn,videoBean,tag);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        holder.tv_down.setText(""+videoBean.getDownload_w());
                    }
                });
            }
        });
        holder.img_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!DefalutSp.getIsLogin()){
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // Opens the uploader's profile by user id, only after the login check.
                UserDetailActivity.toUserDetailActivity(context,videoBean.getUser().getId());
            }
        });
        holder.iv_follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!DefalutSp.getIsLogin()){
                    context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
                    return;
                }
                // On success, only the follow icon is hidden.
                UserControl.follow(videoBean.getUser().getId(), context, new BaseCallback() {
                    @Override
                    public void response(Object bean) {
                        holder.iv_follow.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
        // TikTokView reports playback events here. An Integer 1 replays the shared player; any
        // callback then goes on to the watch-request checks.
        holder.mTikTokView.setListener(new BaseCallback() {
            @Override
            public void response(Object object) {
                // 1 means the video finished and should replay
                if(object instanceof Integer){
                    if((int)object==1){
                        mVideoView.replay(true);
                    }
                }

                // The position is read from the holder when the callback fires, not captured at
                // bind, so the bean matches the video the holder currently shows.
                VideoBean bean = mVideoBeans.get(holder.getLayoutPosition());
                // A video whose taskStatus is set never triggers the request, and it does not
                // update mLastId.
                if(bean.isTaskStatus()){
                    return;
                }
                if(bean.getId()==mLastId){
                    return;
                }
                mLastId = bean.getId();
                MyLogUtils.e("spellNumSwitch:" + spellNumSwitch);
                // The request is sent only for feed type 3, while isNeedRequest holds and the
                // switch is on. For example, with tag 3 and the switch on, the first callback for
                // id 42 sends it, a second for 42 is stopped by mLastId, and a later one for 43
                // sends again.
                if(tag==3&&isNeedRequest&&spellNumSwitch){
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("tid",bean.getId());
                    // BaseObserver gets null and false as they stand. Each success shows a
                    // one-button tip dialog, and a result such as complete 5 of total 5 also stops
                    // all further requests.
                    RetrofitClient.createApi(FGApiStore.class)
                            .watchHandPick(map).compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<WatchVideoBean>(null,false) {
                                @Override
                                protected void onSuccess(WatchVideoBean o) {
                                    if(o.getComplete()>=o.getTotal()){
                                        isNeedRequest = false;
                                    }
                                    CommonTipDialog dialog = new CommonTipDialog(context);
                                    dialog.show();
                                    dialog.setInfoTxt("幸运购已开启，快去参与吧");
                                    dialog.setOnlyOneBtn("我知道了");
                                }
                            });
                }

            }
        });

        // The goods card uses holder.showType: 1 not yet shown, 2 shown, 3 closed by the user.
        holder.mTikTokView.setShowListener(new ShowGoodsCallback() {
            @Override
            public void response() {
                VideoBean bean = mVideoBeans.get(holder.getLayoutPosition());
                // The card appears only when it is hidden, showType is 1 and a named product
                // exists. A closed card therefore stays hidden for this holder until
                // onViewRecycled resets showType to 1.
                if(holder.viewGoods.getVisibility()!=View.VISIBLE&&holder.showType == 1&&bean.getProduct_spu()!=null&&!StringUtils.isEmpty(bean.getProduct_spu().name)){
                    // The card uses the first product picture and shows the price prefixed with ¥.
                    Glide.with(context).load(bean.getProduct_spu().pics.get(0)).into(holder.ivGoods);
                    holder.tvGoodsName.setText(bean.getProduct_spu().name);
                    holder.tvCurrentPrice.setText("¥"+bean.getProduct_spu().price);
                    // Closing sets showType to 3, so further show callbacks on this binding leave
                    // the card hidden.
                    holder.ivClose.setOnClickListener(v2 -> {
                        holder.showType = 3;
                        holder.viewGoods.setVisibility(View.GONE);
                    });
                    holder.tvBuy.setOnClickListener(v2 -> {
                        GoodsDetailActivity.start(context, videoBean.getProduct_spu().id,"");
                    });
                    holder.showType = 2;
                    holder.viewGoods.setVisibility(View.VISIBLE);
                }
            }
        });
        // With background music, the music label and spinning icon are shown, and tapping the icon
        // opens the music page for that bgm id. Otherwise both are GONE.
        if(videoBean.bgm!=null){
            holder.tv_music.setVisibility(View.VISIBLE);
            holder.ivMusic.setVisibility(View.VISIBLE);
            holder.ivMusic.startAnimation();
            holder.tv_music.setText(videoBean.bgm.singer+"-"+videoBean.bgm.name);
            holder.ivMusic.setOnClickListener(v->{
                MusicUseActivity.start(context,videoBean.bgm.id);
            });
        }else {
            holder.tv_music.setVisibility(View.GONE);
            holder.ivMusic.setVisibility(View.GONE);
        }
        // Recorded for code that reads the holder; onViewDetachedFromWindow overwrites it with the
        // layout position.
        holder.mPosition = mPosition;
    }

    /**
     * Resets the goods-card state so a reused holder can show the card again for its next video.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.showType = 1;
        holder.viewGoods.setVisibility(View.GONE);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The layout position can be -1 or past the end of the list after data changes; in those
        // cases no preload removal happens.
        holder.mPosition = holder.getLayoutPosition();
        if (holder.mPosition < 0 || holder.mPosition > mVideoBeans.size() - 1) {
            return;
        }
        String playUrl = mVideoBeans.get(holder.mPosition).getUrl();
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(playUrl);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    /**
     * Looks views up once per holder; the adapter later reads and writes its fields directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public TextView mTitle;
        /**
         * The bound video's position, written at bind time and again at detach.
         */
        public int mPosition;
        TextView tv_like,tv_comment,tv_down;
        public TextView tv_name;
        ImageView img_head;
        MyOnceTimeScrollTextView tv_music;
        SVGAImageView ivMusic;
        TextView tv_shang;
        LinearLayout ll_gift;
        ImageView img_shang;
        TextView tv_shang_num;
        LikeView likeview;
        public ImageView iv_follow;
        TextView tv_good_name,tv_window;
        /**
         * Goods-card state: 1 not yet shown, 2 shown, 3 closed by the user. onViewRecycled resets
         * it to 1.
         */
        public int showType = 1;
        public ConstraintLayout viewGoods;
        RoundedImageView ivGoods;
        TextView tvGoodsName,tvCurrentPrice,tvOldPrice,tvBuy;
        ImageView ivClose;


        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The title is looked up inside mTikTokView rather than the whole item view.
            mTitle = (TextView) mTikTokView.findViewById(R.id.tv_title);
            mPlayerContainer = itemView.findViewById(R.id.container);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_head = itemView.findViewById(R.id.img_head);
            tv_music = itemView.findViewById(R.id.tv_music);
            ivMusic = itemView.findViewById(R.id.iv_music);
            mThumb = itemView.findViewById(R.id.iv_thumb);
            tv_shang = itemView.findViewById(R.id.tv_shang);
            ll_gift = itemView.findViewById(R.id.ll_gift);
            img_shang = itemView.findViewById(R.id.img_shang);
            tv_shang_num = itemView.findViewById(R.id.tv_shang_num);
            likeview = itemView.findViewById(R.id.likeview);
            iv_follow = itemView.findViewById(R.id.iv_follow);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_window = itemView.findViewById(R.id.tv_window);
            // The goods card container, starting hidden after each recycle; the views below fill
            // it.
            viewGoods = itemView.findViewById(R.id.view_goods);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvCurrentPrice = itemView.findViewById(R.id.tv_price_current);
            tvOldPrice = itemView.findViewById(R.id.tv_price_old);
            tvBuy = itemView.findViewById(R.id.tv_buy);
            ivClose = itemView.findViewById(R.id.iv_close);
            //使用itemView.setTag
            itemView.setTag(this);
        }
    }
}
