/*
 * Shows a centred share card for a StoreInfoBean (store name, poster picture, logo and a QR code
 * for its wap_link). Tapping tv_sure renders the same content into an off-screen view_store_share
 * layout and saves a snapshot. The poster drawable fetched by Glide in initView is cached in
 * posterImg for that copy, while the logo is loaded again each time. The capture is posted 400 ms
 * after the newly generated QR code is set.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

public class ShareStoreDialog extends BaseDialog {

    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;
    /**
     * The store logo goes into iv_shop both on the card and in the saved copy.
     */
    @BindView(R.id.iv_shop)
    RoundedImageView iv_shop;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;

    @BindView(R.id.img_code)
    ImageView img_code;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Set only when the Glide load in initView completes; it stays null for an empty pics value or
     * a load still in flight.
     */
    private Drawable posterImg;

    /**
     * Target Activity for saveBitmap; the unqualified context is inherited.
     */
    private Activity mContext;
    private StoreInfoBean storeInfoBean;

    public ShareStoreDialog(Activity context, StoreInfoBean storeInfoBean) {
        super(context, Gravity.CENTER);
        mContext = context;
        this.storeInfoBean = storeInfoBean;
    }

    @Override
    protected void initView() {
        iv_close.setOnClickListener(view -> {
            dismiss();
        });

        // Nothing happens without a bean, because saveSingleUrl reads storeInfoBean fields
        // unguarded.
        tv_sure.setOnClickListener(view -> {
            if (storeInfoBean == null) {
                return;
            }
            saveSingleUrl();
        });

        // With no bean the card keeps its layout defaults and only the listeners are active.
        if (storeInfoBean == null) {
            return;
        }

        tv_store_name.setText(storeInfoBean.name);

        // Here pics is a single path string, not a list.
        String posterUrl = storeInfoBean.pics;
        if (!StringUtils.isEmpty(posterUrl)) {
            // A relative path such as "shop/p.jpg" becomes QnUrl() + "shop/p.jpg"; values
            // beginning with "http" or "https" are left alone.
            if (posterUrl != null && !posterUrl.startsWith("http")) {
                posterUrl = DefalutSp.QnUrl() + posterUrl;
            }
            // This drawable is cached only for the saved copy.
            Glide.with(context).load(posterUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    posterImg = drawable;
                }
            });
        }

        // The visible poster uses loadImage with a drawable resource argument, while the saved
        // copy uses loadImagePlace.
        GlideUtil.loadImage(iv_poster, storeInfoBean.pics, context, R.drawable.ic_default_window_bg);

        GlideUtil.loadImagePlace(context, storeInfoBean.logo, iv_shop);

        KsstoreSp.getUserBean();

        // The card's QR code is filled when the bitmap for wap_link is emitted.
        ZXingUtils.createCodePic(storeInfoBean.wap_link, context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
            }
        });
    }


    /**
     * Each tap inflates a new view_store_share view, fills name, poster and logo, lays it out at
     * screen size, and saves a snapshot after the QR code is set.
     */
    private void saveSingleUrl() {

        View view = LayoutInflater.from(context).inflate(R.layout.view_store_share, null);
        // These locals shadow the bound fields, so only the off-screen view is changed.
        RoundedImageView iv_poster = view.findViewById(R.id.iv_poster);
        RoundedImageView iv_shop = view.findViewById(R.id.iv_shop);

        TextView tv_store_name = view.findViewById(R.id.tv_store_name);

        ImageView img_code = view.findViewById(R.id.img_code);

        KsstoreSp.getUserBean();

        tv_store_name.setText(storeInfoBean.name);
        // The cached poster appears immediately; without it the picture is requested again and may
        // still be loading at capture.
        if (posterImg != null) {
            iv_poster.setImageDrawable(posterImg);
        } else {
            GlideUtil.loadImagePlace(context, storeInfoBean.pics, iv_poster);
        }
        // No cached logo exists, so this reload races the 400 ms capture.
        GlideUtil.loadImagePlace(context, storeInfoBean.logo, iv_shop);

        int width = DeviceUtils.getScreenWidth(context);
        // For a 1080-pixel width: 667 * 1080 = 720360, and integer division by 375 gives 1920.
        int height = 667 * width / 375;

        // Without this measure and layout pass, the parentless view would have no size to draw.
        BitmapUtils.layoutView(view, DeviceUtils.getScreenWidth(context), DeviceUtils.getScreenHeight(context), 0);

        ZXingUtils.createCodePic(storeInfoBean.wap_link, context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
                // Give the off-screen view time to show its images before it is captured
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Runs on the main looper 400 ms after the QR code is set, half the delay used
                    // by the goods dialogs.
                    Bitmap bitmap1 = BitmapUtils.loadBitmapFromView(view);
                    // Saved through the Activity passed at construction.
                    BitmapUtils.saveBitmap(mContext, bitmap1);
                }, 400);

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share_store;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
