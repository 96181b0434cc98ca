/*
 * Shows a full-width, centered preview card for a parsed share token, with an optional picture.
 * onCreate sets up the window, binds the views, then chooses which views to show and what text to
 * fill in from bean.type. Tapping the card opens the detail screen for the same type, with the
 * same codes as the display switch, and dismisses the dialog. A type with no matching case leaves
 * the layout's own defaults on screen, and a tap on the card then does nothing. The close icon
 * always dismisses.
 */
package com.cy8.android.myapplication.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MouthTokenParseBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.H5VideoDetailActivity;
import com.cy8.android.myapplication.live.ui.LiveRoomActivity;
import com.cy8.android.myapplication.luckyAuction.AuctionGoodsDetailActivity;
import com.cy8.android.myapplication.mall.FilGoodsDetailActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.SecGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Bound through MouthTokenDialog_ViewBinding, which wires both the view fields and the
 * onViewClicked handler.
 */
public class MouthTokenDialog extends Dialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;
    private MouthTokenParseBean bean;
    /**
     * Picture for ivImg. When it is null, ivImg keeps whatever the layout gives it.
     */
    private Drawable drawable;

    public MouthTokenDialog(@NonNull Context context, MouthTokenParseBean bean, Drawable drawable) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.drawable=drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mouth_token);
        // Binding has to follow setContentView so the ids resolve inside the inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // Width is set to match the parent after the content is set, so the card spans the screen
        // while its height wraps its content.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        // These last two calls override the earlier setCanceledOnTouchOutside(true). Back and
        // outside taps no longer close the dialog, so only the close icon or a handled card tap
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The drawable goes through Glide with centerCrop, and a failed load shows ic_default_img
        // instead.
        if(drawable!=null)
            Glide.with(context).load(drawable)
                    .error(R.drawable.ic_default_img)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivImg);

        // 1-短视频, 2-集市商品, 3-店铺, 4-秒杀商品, 5-橱窗, 6-直播, 8-拍卖
        switch (bean.type) {
            // Type 1 shows the intro text with the play overlay and hides the price and the author
            // row.
            case 1: {
                tvContent.setText(bean.data.intro);

                tvMoney.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
           break;
            // Type 2 shows the price with a "¥ " prefix, for example price 12.5 displays as "¥
            // 12.5", and uses the name as content.
            case 2: {

                tvMoney.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);

                tvMoney.setText("¥ " + bean.data.price);
                tvContent.setText(bean.data.name);
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            break;
            // Type 3 shows only the name. Every optional view is hidden.
            case 3: {
                tvContent.setText(bean.data.name);

                tvMoney.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            break;
            // Type 4 reads price and name from data.spus rather than from data itself.
            case 4: {

                tvMoney.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);

                tvMoney.setText("¥ " + bean.data.spus.getPrice());
                tvContent.setText(bean.data.spus.getName());
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            break;
            // Type 5 reads price and name from data.spu.
            case 5: {

                tvMoney.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);

                tvMoney.setText("¥ " + bean.data.spu.getPrice());
                tvContent.setText(bean.data.spu.getName());
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            break;
            // Type 6 shows the host's avatar, name and title instead of a price.
            case 6: {
                tvMoney.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                ivHead.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                // A status of zero or below shows the "host on the way" text. Any positive status
                // shows the "live now" text.
                if(bean.data.status<=0){
                    tvContent.setText("主播正在赶来的路上…");
                }else{
                    tvContent.setText("正在直播快去看看…");
                }
                // The avatar is only loaded when non-empty, so an empty value leaves ivHead as the
                // layout draws it.
                if (!TextUtils.isEmpty(bean.data.user.getAvatar()))
                    GlideUtil.loadImagePlace(context, bean.data.user.getAvatar(), ivHead);
                tvName.setText(bean.data.user.getName());
                tvTitle.setText(bean.data.title);

            }
            break;
            // Type 8 shows group_price, not price, under the same "¥ " prefix.
            case 8: {
                tvMoney.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);

                tvMoney.setText("¥ " + bean.data.group_price);
                tvContent.setText(bean.data.name);
                ivHead.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            break;
        }
    }


    /**
     * Handles both the close icon and the card container (view_parent).
     */
    @OnClick({R.id.iv_close, R.id.view_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
//            1-短视频, 2-集市商品, 3-店铺, 4-秒杀商品, 5-橱窗,6-直播
            case R.id.view_parent:
                // Each handled type opens its screen and then dismisses. An unhandled type, such
                // as 7, leaves the dialog open.
                switch (bean.type){
                    case 1:{
                        H5VideoDetailActivity.starter(context, bean.data.id + "");
                        dismiss();
                    }
                    break;
                    case 2:{
                        // When the sharing user's code equals the logged-in user's code, an empty
                        // code is passed. Otherwise the sharer's code is passed. For example,
                        // sharer "A1" and viewer "B2" passes "A1".
                        if (bean.user.getCode().equals(KsstoreSp.getUserBean().getCode())) {
                            GoodsDetailActivity.start(context, bean.data.id, "");
                        } else {
                            GoodsDetailActivity.start(context, bean.data.id, bean.user.getCode());
                        }
                        dismiss();
                    }
                    break;
                    case 3:{
                        WindowStoreActivity.start(context, bean.data.user_id);
                        dismiss();
                    }
                    break;
                    case 4:{
                        if (bean.user.getCode().equals(KsstoreSp.getUserBean().getCode())) {
                            // Seckill detail needs both sku_id and tb_id, with the same own-code
                            // rule as type 2.
                            SecGoodsDetailActivity.start(context, bean.data.sku_id,bean.data.tb_id, "");
                        } else {
                            SecGoodsDetailActivity.start(context, bean.data.sku_id,bean.data.tb_id, bean.user.getCode());
                        }
                        dismiss();
                    }
                    break;
                    case 5:{
                        // A data.user_id of exactly 1 routes to FilGoodsDetailActivity with the
                        // goods id and user id, and skips the code comparison.
                        if (bean.data.user_id == 1) {
                            FilGoodsDetailActivity.start(context, bean.data.id,bean.data.user_id);
                        } else {
                            if (bean.user.getCode().equals(KsstoreSp.getUserBean().getCode())) {
                                WindowGoodsDetailActivity.start(context, bean.data.id, "");
                            } else {
                                WindowGoodsDetailActivity.start(context, bean.data.id, bean.user.getCode());
                            }
                        }
                        dismiss();
                    }
                    break;
                    // Opens the live room keyed by data.user_id, not data.id.
                    case 6:{
                        //主播id
                        LiveRoomActivity.start(context, bean.data.user_id);
                        dismiss();
                    }
                    break;
                    case 8:{
                        // Auction detail is keyed by data.id only.
                        AuctionGoodsDetailActivity.start(context, bean.data.id);
                        dismiss();
                    }
                    break;
                }
                break;
        }
    }



}
